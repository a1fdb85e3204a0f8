/*
 * Sends info and error lines under one fixed tag to app.log.Logger; the Format variants first fill
 * {0}-style placeholders with MessageFormat, so ("loaded {0}", 3) becomes "loaded 3", and single
 * quotes in the pattern act as escapes.
 */
package app.ads.log2;

import app.strings.StringDecoder;

import java.text.MessageFormat;

import app.log.Logger;

/**
 * Logger
 */
public class AppLogger {

    private static final String TAG = StringDecoder.decode("");

    public static final void logInfo(String msg) {
        Logger.info(TAG, msg);
    }

    public static final void logInfoFormat(String format, Object... args) {
        logInfo(MessageFormat.format(format, args));
    }

    public static final void logError(String msg) {
        Logger.error(TAG, msg);
    }

    public static final void logErrorFormat(String format, Object... args) {
        logError(MessageFormat.format(format, args));
    }
}

/*
 * Prefixes push log lines with a shared TAG and forwards them to the app logger at error or info
 * level. The *Format variants expand their pattern with MessageFormat first, then pass through the
 * plain methods, so a message is formatted twice: once with params, then once more into the tagged
 * line.
 */
package app.push.util;

import java.text.MessageFormat;

import app.strings.StringDecoder;


public class Logger {

    public static final String TAG = StringDecoder.decode("");

    public static final void logError(String msg) {
        if (isLoggable()) {
            app.log.Logger.error(MessageFormat.format(StringDecoder.decode(""), TAG, msg));
        }
    }

    public static final void logErrorFormat(String format, Object... params) {
        // MessageFormat rules apply here: braces mark arguments and single quotes escape text.
        logError(MessageFormat.format(format, params));
    }

    public static final void logThrowable(Throwable err) {
        if (isLoggable()) {
            app.log.Logger.error(MessageFormat.format(StringDecoder.decode(""), TAG, err));
        }
    }

    public static final void logInfo(String msg) {
        if (isLoggable()) {
            app.log.Logger.info(MessageFormat.format(StringDecoder.decode(""), TAG, msg));
        }
    }

    public static final void logInfoFormat(String format, Object... params) {
        logInfo(MessageFormat.format(format, params));
    }

    private static boolean isLoggable() {
        // Constant true, so every call reaches the app logger.
        return true;
    }

}

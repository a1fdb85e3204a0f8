package app.ads.log;

import android.util.Log;

import app.util.HashUtils;

import app.strings.StringDecoder;

import java.text.MessageFormat;

public class Logger {
    public static final String TAG = StringDecoder.decode("");

    public static void logObjectInfo(Object obj, String priority, String tag, String format) {
        Log.i(TAG, MessageFormat.format(StringDecoder.decode(""), priority, tag, format, HashUtils.toIdString(obj)));
    }

    public static void logStringInfo(String priority, String tag, String format) {
        Log.i(TAG, MessageFormat.format(StringDecoder.decode(""), priority, tag, format));
    }

    public static void logObjectDetail(Object obj, String priority, String tag, String format) {
        Log.i(TAG, MessageFormat.format(StringDecoder.decode(""), priority, tag, format, HashUtils.toIdString(obj)));
    }

    public static void logStringDetail(String priority, String tag, String format) {
        Log.i(TAG, MessageFormat.format(StringDecoder.decode(""), priority, tag, format));
    }

    public static final void logError(String message) {
        Log.e(TAG, message);
    }

    public static final void logErrorFormat(String f, Object... args) {
        logError(MessageFormat.format(f, args));
    }

    public static final void logInfo(String message) {
        Log.i(TAG, message);
    }

    public static final void logInfoFormat(String f, Object... args) {
        logInfo(MessageFormat.format(f, args));
    }
}

/*
 * Static wrappers around android.util.Log that write under one decoded TAG unless a tag argument
 * is given. Formatted variants build their text with java.text.MessageFormat. Throwable variants
 * log Log.getStackTraceString, so the full stack trace lands in one entry. Several object variants
 * add the HashUtils.toIdString value for the given object as the fourth format argument.
 */
package app.log;

import android.util.Log;

import app.util.HashUtils;

import app.strings.StringDecoder;

import java.text.MessageFormat;

public class Logger {
    public static final String TAG = StringDecoder.decode("");

    public static void logObjectInfo(Object obj, String priority, String tag, String format) {
        // priority, tag and format are only format arguments here; the entry is always written at
        // info level under TAG.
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

    public static void logAdError(Object obj, String priority, String tag, String format) {
        // Same argument order as logObjectInfo, but written at error level.
        Log.e(TAG, MessageFormat.format(StringDecoder.decode(""), priority, tag, format, HashUtils.toIdString(obj)));
    }

    public static final void logError(Throwable throwable) {
        Log.e(TAG, Log.getStackTraceString(throwable));
    }

    public static final void logException(Throwable throwable) {
        // logException and logThrowable are aliases that both end in logError(Throwable).
        logError(throwable);
    }

    public static final void logThrowable(Throwable throwable) {
        logError(throwable);
    }

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    /**
     * Uses the caller's tag instead of TAG; debug(tag, msg) below behaves the same way.
     */
    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void print(String msg) {
        Log.i(TAG, msg);
    }

    public static void verbose(String msg) {
        Log.v(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String msg) {
        Log.w(TAG, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }

    public static void error(Throwable throwable) {
        Log.e(TAG, Log.getStackTraceString(throwable));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void error(String tag, Throwable throwable) {
        Log.e(tag, Log.getStackTraceString(throwable));
    }

    public static void d(String msg, Object... args) {
        // With no args the text is logged verbatim. With args, MessageFormat treats single quotes
        // as escapes, so d("it's {0}", 5) does not substitute 5, while d("it''s {0}", 5) logs it's
        // 5.
        Log.d(TAG, args.length == 0 ? msg : MessageFormat.format(msg, args));
    }
}

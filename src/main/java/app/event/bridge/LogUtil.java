/*
 * Logs through android.util.Log under one fixed tag. The Format variants build the text with
 * MessageFormat, filling {0}-style placeholders from args. errorThrowable logs only the throwable
 * at error level.
 */
package app.event.bridge;

import android.util.Log;

import app.strings.StringDecoder;

import java.text.MessageFormat;

public class LogUtil {

    private static final String TAG = StringDecoder.decode("");

    public static final void info(String msg) {
        Log.i(TAG, msg);
    }

    public static final void infoFormat(String format, Object... args) {
        info(MessageFormat.format(format, args));
    }

    public static final void error(String msg) {
        Log.e(TAG, msg);
    }

    public static final void errorFormat(String format, Object... args) {
        error(MessageFormat.format(format, args));
    }

    public static final void errorThrowable(Throwable tr) {
        Log.e(TAG, "", tr);
    }
}

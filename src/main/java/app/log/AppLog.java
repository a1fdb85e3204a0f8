/*
 * Static logging front end. info, error and debug pass the fixed TAG to Logger, the Format
 * variants run MessageFormat first, logThrowable is the same as error, and the two-argument debug
 * takes the caller's own tag.
 */
package app.log;

import app.strings.StringDecoder;

import java.text.MessageFormat;

import app.log.Logger;

public class AppLog {
    private final static String TAG = StringDecoder.decode("");

    public final static void info (String msg) {
        Logger.info(TAG, msg);
    }

    /**
     * params fill the {n} placeholders in msg, and MessageFormat treats single quotes in msg as
     * quoting.
     */
    public final static void infoFormat (String msg, Object... params) {
        info(MessageFormat.format(msg, params));
    }

    public final  static void error(Throwable throwable) {
        Logger.error(TAG, throwable);
    }

    public final static void debug (String msg) {
        Logger.debug(TAG, msg);
    }

    public final static void debugFormat (String msg, Object... params) {
        debug(MessageFormat.format(msg, params));
    }

    public final static void logThrowable(Throwable throwable) {
        error(throwable);
    }

    public final static void debug (String tag, String msg) {
        Logger.debug(tag, msg);
    }
}

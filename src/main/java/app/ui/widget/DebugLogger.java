/*
 * Forwards messages to Logger under a fixed tag only while enabled is true, which it is not until
 * setEnabled(true) is called. The format variants run MessageFormat before the flag is checked, so
 * formatting happens even when logging is off.
 */
package app.ui.widget;

import java.text.MessageFormat;

import app.strings.StringDecoder;

import app.log.Logger;

public class DebugLogger {

    private static final String TAG = StringDecoder.decode("");
    private boolean enabled;

    public final void log(String msg) {
        if (enabled) {
            Logger.info(TAG, msg);
        }
    }

    public final void logFormat(String pattern, Object... params) {
        log(MessageFormat.format(pattern, params));
    }

    public final void logException(Throwable e) {
        if (enabled) {
            Logger.error(TAG, e);
        }
    }
    public final void logDebug(String msg) {
        if (enabled) {
            Logger.debug(TAG, msg);
        }
    }

    public final void logDebugFormat(String pattern, Object... params) {
        logDebug(MessageFormat.format(pattern, params));
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}

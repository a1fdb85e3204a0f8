/*
 * Looks up the platform's status_bar_height dimension by name and returns it in pixels.
 */
package lib.common.utils;

import android.content.res.Resources;

import app.core.AppContext;

public class StatusBarUtils {

    /** The system status bar's height in pixels, 0 when the system names none. */
    public static int getStatusBarHeight() {
        Resources res = AppContext.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when no such resource exists, hence the fallback.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}

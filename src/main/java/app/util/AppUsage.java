/*
 * Returns the package name of the context it is given.
 */
package app.util;

import android.content.Context;

public class AppUsage {
    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}

/*
 * Reads this app's version code and name from the package manager, falling back to 0 or an empty
 * string when the package lookup throws.
 */
package base.android.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.core.AppContext;

public class AppInfo {

    private static PackageInfo packageInfo() throws PackageManager.NameNotFoundException {
        return AppContext.getContext().getPackageManager().getPackageInfo(AppContext.getPackageName(), 0);
    }

    public static int getVersionCode() {
        try {
            return packageInfo().versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static String getVersionName() {
        try {
            // String.valueOf turns a null version name into the text "null", not an empty string.
            return String.valueOf(packageInfo().versionName);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}

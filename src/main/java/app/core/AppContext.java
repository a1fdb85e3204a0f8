/*
 * A static front over AppHolder. Several aliases return the same context, application and
 * resources, and the remaining methods derive the package name, display name, channel and version
 * code from that context.
 */
package app.core;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import app.util.ChannelUtils;

public class AppContext {

    public static Context getContext() {
        return AppHolder.getContext();
    }

    public static Context get() {
        return getContext();
    }

    public static Context context() {
        return getContext();
    }

    public static Application getApplication() {
        return AppHolder.getApplication();
    }

    public static Application getApp() {
        return getApplication();
    }

    public static Resources getResources() {
        return AppHolder.getResources();
    }

    public static Resources resources() {
        return getResources();
    }

    public static String getPackageName() {
        return getContext().getPackageName();
    }

    public static String appName() {
        // Loads the label through the package manager on every call; nothing is cached.
        return getContext().getApplicationInfo().loadLabel(getContext().getPackageManager()).toString();
    }

    public static String getChannel() {
        return ChannelUtils.getChannel(getContext());
    }

    public static String currentChannel() {
        return getChannel();
    }

    public static int getAppCode() {
        try {
            // Reads the int versionCode of the app's own package, falling back to 0 if the lookup
            // throws NameNotFoundException.
            return getContext().getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}

package app.core;

import android.app.Application;
import android.content.Context;

import app.util.ChannelUtils;
import base.android.utils.AppInfo;

public class AppContext {

    public static Context getContext() {
        return AppHolder.getContext();
    }

    public static Application getApplication() {
        return AppHolder.getApplication();
    }

    public static String getPackageName() {
        return getContext().getPackageName();
    }

    public static String getChannel() {
        return ChannelUtils.getChannel(getContext());
    }

    public static int getAppCode() {
        return AppInfo.getVersionCode();
    }
}

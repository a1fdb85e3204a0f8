/*
 * Reads the channel string through the passed context. shouldShowPrivacy returns true whatever the
 * channel.
 */
package app.util;

import android.content.Context;

import com.weatherrada.adway.R;

/**
 * The channel the app was published through (res/values string app_channel).
 */
public class ChannelUtils {
    public static String getChannel(Context context) {
        return context.getString(R.string.app_channel);
    }

    public static boolean shouldShowPrivacy() {
        return true;
    }
}

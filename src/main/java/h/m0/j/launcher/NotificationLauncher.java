/*
 * Builds PendingIntents that open a named activity inside the calling app.
 */
package h.m0.j.launcher;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import app.strings.StringDecoder;

public class NotificationLauncher {
    public static final String action = StringDecoder.decode("");

    public static PendingIntent createActivityPendingIntent(Context context, Class<? extends Activity> clazz) {
        return createPendingIntentForName(context, clazz.getName());
    }

    public static PendingIntent createPendingIntentForName(Context context, String launcherName) {
        Intent intent = new Intent();
        // Package and component both point at this app, so the intent is explicit and starts only
        // the named class.
        intent.setPackage(context.getPackageName());
        intent.setComponent(new ComponentName(context.getPackageName(), launcherName));
        intent.setAction(action);
        // NEW_TASK lets the activity start from a context that is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Every call uses request code 0, so these PendingIntents differ only by component name.
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
    }
}

/*
 * Finds the Activity behind a Context by unwrapping ContextWrapper layers, and uses it to tell
 * whether that screen is still alive; it also asks the package manager whether an explicit
 * activity component can be resolved.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Build;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;

import app.core.AppHolder;

public class ContextUtils {

    public static Activity getActivity(@NonNull Context context){
        if (context == null)
            return null;

        Activity activity = null;
        Context it = context;
        if (context instanceof Activity) {
            return (Activity) context;
        }
        else if (it instanceof ContextWrapper){
            // Examines at most 17 contexts, the given one and up to 16 base contexts, so a wrapper
            // chain that never reaches an Activity cannot loop forever; a context that is neither
            // an Activity nor a wrapper yields null.
            int tries = 0;
            while (it != null && (it instanceof ContextWrapper)){
                if (it instanceof Activity){
                    activity = (Activity)it;
                    break;
                }
                if (tries > 15)
                    break;

                it = ((ContextWrapper)it).getBaseContext();
                tries++;
            }
        }
        return activity;
    }

    public static ComponentActivity getComponentActivity(@NonNull Context context){
        Activity activity = getActivity(context);
        if (activity == null || !(activity instanceof ComponentActivity))
            return null;
        return (ComponentActivity)activity;
    }
    public static boolean isActivityAlive(Activity activity){
        if (activity == null)
            return false;
        // isDestroyed exists only from API 17, so older devices check only isFinishing.
        if (Build.VERSION.SDK_INT >= 17){
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return !activity.isFinishing();
    }
    public static boolean isContextAlive(Context context){
        Activity activity = getActivity(context);
        // A context whose wrapper chain holds no Activity, such as an application context, counts
        // as not alive.
        if (activity == null)
            return false;
        return isActivityAlive(activity);
    }

    public static boolean isActivityResolvable(@NonNull String packageName, @NonNull String className) {
        Intent intent = new Intent();
        intent.setClassName(packageName, className);
        // All three package manager checks must succeed, and the first failing one stops
        // evaluation of the rest.
        return AppHolder.getContext().getPackageManager().resolveActivity(intent, 0) != null
                && intent.resolveActivity(AppHolder.getContext().getPackageManager()) != null
                && AppHolder.getContext().getPackageManager().queryIntentActivities(intent, 0).size() != 0;
    }
}

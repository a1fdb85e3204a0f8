/*
 * Reports whether the app may post notifications and opens a screen where the user can change
 * that. The check picks a method by API level: AppOps through reflection from KitKat up to before
 * Oreo, and a reflective call on the notification service from Oreo on. Opening settings first
 * tries a device-specific component chosen by the lowercase manufacturer name, then falls back to
 * startSettingsIntent, which builds a version-specific settings intent and, if that fails too, one
 * more generic intent. All method, field, action, extra and component names come from
 * StringDecoder at runtime.
 */
package app.util;

import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import androidx.core.app.NotificationManagerCompat;

import app.strings.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import app.log.Logger;
import app.core.callback.DismissCallback;

public class NotificationSettings {
    public NotificationSettings() {
    }

    // checks the notification op through AppOpsManager by reflection
    private static boolean isOpsAllowed(Context context) {
        // The names are decoded here; the reflective lookups below throw if they do not match a
        // public method taking (int, int, String) and a declared field.
        String methodName = StringDecoder.decode("");
        String fieldName = StringDecoder.decode("");
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(StringDecoder.decode(""));
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;

        try {
            Class<?> appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkMethod = appOpsClass.getMethod(
                    methodName, int.class, int.class, String.class);
            Field opField = appOpsClass.getDeclaredField(fieldName);

            // For a static field Field.get ignores its argument, so Integer.class only fills the
            // parameter; the value read is the op code passed to the check.
            int value = (Integer) opField.get(Integer.class);
            // Any exception, including a missing method, denied access or a null result failing to
            // unbox, makes the check report false.
            return (Integer) checkMethod.invoke(appOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            return false;
        }
    }

    private static boolean isNotificationEnabledByReflection(Context context) {
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;

        try {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode(""));
            // A no-argument method on the manager returns the underlying service object;
            // setAccessible lets a non-public method be invoked.
            Method getService = notificationManager.getClass().getDeclaredMethod(StringDecoder.decode(""));
            getService.setAccessible(true);
            Object service = getService.invoke(notificationManager);
            Class<?> stubClass = service.getClass();

            // getDeclaredMethod searches only the runtime class of the service object, not its
            // superclasses, and the target must take a String and a primitive int.
            Method areEnabled = stubClass.getDeclaredMethod(StringDecoder.decode(""), String.class, Integer.TYPE);
            areEnabled.setAccessible(true);
            return (boolean) areEnabled.invoke(service, pkg, uid);
        } catch (Exception e) {
            // Unlike isOpsAllowed, a reflection failure here falls back to the support-library
            // answer instead of false.
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        }
    }

    public static boolean isNotificationEnabled(Context context) {
        NotificationManagerCompat manage = NotificationManagerCompat.from(context);
        boolean isOpen = manage.areNotificationsEnabled();
        //系统版本
        int sdkInt = Build.VERSION.SDK_INT;
        //4.4以下不管
        if (sdkInt < Build.VERSION_CODES.KITKAT) {
            return true;
        }
        //4.4到8.0之前用AppOps检查
        else if (sdkInt < Build.VERSION_CODES.O) {
            // On API 23, for example, the result depends entirely on isOpsAllowed, so a reflection
            // failure there reads as notifications disabled.
            return isOpsAllowed(context);
        }
        //8.0以上用针对8.0的反射
        else {
            return isNotificationEnabledByReflection(context);
        }
    }

    //跳转到系统后台通知管理界面
    @Deprecated
    public static void openNotificationSettings(final Context context) {
        // Each manufacturer branch launches an explicit component with FLAG_ACTIVITY_NEW_TASK,
        // which a non-Activity context needs, and catches start failures so a missing component
        // ends in startSettingsIntent.
        Logger.info(StringDecoder.decode(""), StringDecoder.decode(""));
        String manufacturer = Build.MANUFACTURER;
        // Branches compare against decoded names, so at most one runs; an unmatched manufacturer
        // goes straight to the generic settings path.
        if (manufacturer.toLowerCase().equals(StringDecoder.decode(""))) {
            Logger.info(StringDecoder.decode(""), StringDecoder.decode(""));
            Intent intent = new Intent();
            ComponentName comp = new ComponentName(StringDecoder.decode(""), StringDecoder.decode(""));
            Bundle bundle = new Bundle();
            // The extras carry the app label read through labelRes, the package name and a third
            // decoded value.
            bundle.putString(StringDecoder.decode(""), context.getResources().getString(
                    context.getApplicationInfo().labelRes));
            bundle.putString(StringDecoder.decode(""), context.getPackageName());
            bundle.putString(StringDecoder.decode(""), StringDecoder.decode(""));
            intent.putExtras(bundle);
            intent.setComponent(comp);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (Exception e) {

                e.printStackTrace();
                startSettingsIntent(context, Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            return;
        } else if (manufacturer.toLowerCase().equals(StringDecoder.decode(""))) {
            Logger.info(StringDecoder.decode(""), StringDecoder.decode(""));
            // This branch has two stages: a component with an action plus package and name extras,
            // then a second bare component, and only if both fail does it use startSettingsIntent.
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(StringDecoder.decode("")
                    , StringDecoder.decode("")));
            intent.setAction(StringDecoder.decode(""));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(StringDecoder.decode(""), context.getPackageName());
            intent.putExtra(StringDecoder.decode(""), context.getApplicationInfo().name);
            try {
                context.startActivity(intent);
                Logger.info(StringDecoder.decode(""), StringDecoder.decode(""));
            } catch (Exception e) {
                Logger.info(StringDecoder.decode(""), StringDecoder.decode(""));
                intent = new Intent();
                ComponentName comp = new ComponentName(StringDecoder.decode("")
                        , StringDecoder.decode(""));
                Bundle bundle = new Bundle();
                intent.putExtras(bundle);
                intent.setComponent(comp);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(intent);
                    Logger.info(StringDecoder.decode(""), StringDecoder.decode(""));
                } catch (Exception e2) {
                    Logger.info(StringDecoder.decode(""), StringDecoder.decode(""));
                    startSettingsIntent(context, Intent.FLAG_ACTIVITY_NEW_TASK);
                }
            }
            return;
        }
        else if (manufacturer.toLowerCase().equals(StringDecoder.decode(""))) {
            Logger.info(StringDecoder.decode(""), StringDecoder.decode(""));
            Intent intent1 = new Intent();
            ComponentName comp = new ComponentName(StringDecoder.decode("")
                    , StringDecoder.decode(""));
            Bundle bundle = new Bundle();
            intent1.putExtras(bundle);
            intent1.setComponent(comp);
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent1);

            } catch (Exception e) {
                startSettingsIntent(context, Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            return;
        } else if (manufacturer.toLowerCase().equals(StringDecoder.decode(""))) {
            Logger.info(StringDecoder.decode(""), StringDecoder.decode(""));
            Intent intent1 = new Intent();
            ComponentName comp = new ComponentName(StringDecoder.decode("")
                    , StringDecoder.decode(""));
            Bundle bundle = new Bundle();
            intent1.putExtras(bundle);
            intent1.setComponent(comp);
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent1);

            } catch (Exception e) {
                startSettingsIntent(context, Intent.FLAG_ACTIVITY_NEW_TASK);
            }
        } else {
            Logger.info(StringDecoder.decode(""), StringDecoder.decode(""));
            //其他情况直接跳转到系统设置页面
            startSettingsIntent(context, Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
            }
        }, 500);

    }

    /**
     * Builds one intent whose action and extras depend on the API level, then starts it with the
     * caller's flags.
     */
    private static void startSettingsIntent(Context context, int flag) {
        Intent intent = new Intent();
        Logger.info(StringDecoder.decode(""), String.valueOf(Build.VERSION.SDK_INT));
        // Every API level matches exactly one branch: 26 and up, 21 to 25, 19, 9 to 20 except 19,
        // and 8 or lower. API 20, for example, is below Lollipop and not KitKat, so it takes the
        // fromParts branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(StringDecoder.decode(""));
            intent.putExtra(StringDecoder.decode(""), context.getPackageName());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            intent.setAction(StringDecoder.decode(""));
            intent.putExtra(StringDecoder.decode(""), context.getPackageName());
            // The 21 to 25 branch also passes the app's uid alongside the package name.
            intent.putExtra(StringDecoder.decode(""), context.getApplicationInfo().uid);

        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            intent.setAction(StringDecoder.decode(""));
            intent.addCategory(StringDecoder.decode(""));
            // The data URI is a decoded prefix followed directly by the package name.
            intent.setData(Uri.parse(StringDecoder.decode("") + context.getPackageName()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            intent.setAction(StringDecoder.decode(""));
            Uri uri = Uri.fromParts(StringDecoder.decode(""), context.getPackageName(), null);
            intent.setData(uri);
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            intent.setAction(StringDecoder.decode(""));
            intent.setClassName(StringDecoder.decode(""), StringDecoder.decode(""));
            intent.putExtra(StringDecoder.decode(""), context.getPackageName());
        }

        // setFlags replaces any flags already on the intent, so the caller's flag is the only one
        // set.
        intent.setFlags(flag);
        try {
            context.startActivity(intent);
            Logger.info(StringDecoder.decode(""), StringDecoder.decode(""));
        } catch (Exception e) {
            Logger.info(StringDecoder.decode(""), StringDecoder.decode(""));
            e.printStackTrace();
            // The fallback intent takes its action from the constructor and its data from the
            // package name, and a second failure is only logged.
            intent = new Intent(StringDecoder.decode(""));
            Uri uri = Uri.fromParts(StringDecoder.decode(""), context.getPackageName(), null);
            intent.setData(uri);
            intent.setFlags(flag);
            try {
                context.startActivity(intent);
                Logger.info(StringDecoder.decode(""), StringDecoder.decode(""));
            } catch (Exception ex) {
                Logger.info(StringDecoder.decode(""), StringDecoder.decode(""));
            }
        }
    }

    /**
     * Delegates with a null callback.
     */
    public static void openSettings(Context context) {
        openSettingsWithCallback(context,null);
    }
    public static void openSettingsWithCallback(Context context,DismissCallback callback){
        Logger.debug(StringDecoder.decode(""));
        openNotificationSettings(context);
    }
}

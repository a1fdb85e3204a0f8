/*
 * Initializes the GDTAction conversion SDK and reports startup, registration and purchase actions
 * to it. setup stores the app id in a static field, then initializes the SDK and reports startup
 * if a permission check passes or force is set. onPayment later reuses that stored id, so setup
 * must have run first or a null id is sent. startTracking logs a single action after its own
 * permission check, guarded by the initialized flag. Each SDK call is wrapped so that a thrown
 * exception is logged rather than propagated.
 */
package app.ads.sdk;

import android.app.Application;
import android.content.Context;

import com.qq.gdt.action.ActionUtils;
import com.qq.gdt.action.GDTAction;

import app.permission.PermissionChecker;
import app.strings.StringDecoder;

import app.log.Logger;
import app.log.AppLog;
import app.util.ChannelUtils;

public class GdtManager {
    private static String appId;
    private static boolean initialized;
    public static void start(Application app, String gdtAppId) {
        setup(app, gdtAppId, false);
    }

    public static void onAppStart(Context context) {
        // Initializes the SDK with the channel string as the last GDTAction.init argument, then
        // runs startTracking.
        initGdt(context, ChannelUtils.getChannel(context));
        startTracking(context);
    }

    public static void setup(Application app, String gdtAppId, boolean force) {
        appId = gdtAppId;
        boolean allow = PermissionChecker.isGranted(StringDecoder.decode(""));
        // appId is stored before this check, so onPayment still has an id when setup stops here.
        if (!force && !allow) return;

        checkAvailable(app, gdtAppId);

        initGdt(app, gdtAppId);
        reportStartup();
    }

    public static void startTracking(Context context) {
        // A denied permission returns before initialized is set, so a later call checks again;
        // once a call sets the flag, later calls return at once without logging.
        if (initialized) return;

        boolean allow = PermissionChecker.isGranted(StringDecoder.decode(""));
        if (!allow) {
            return;
        }

        initialized = checkAvailable(context, ChannelUtils.getChannel(context));

        GDTAction.logAction(StringDecoder.decode(""));
    }

    public static void onPayment(Context context) {
        onInit(appId);
        reportPurchase(appId);
    }

    public static void reportStartup() {
        onStart();
        reportRegister();
    }

    private static boolean checkAvailable(Context context, String appId) {
        return true;
    }

    private static void onInit(String appId) {
    }

    private static void onStart() {
    }

    private static final void initGdt(Context context, String appId) {
        try {
            GDTAction.init(context, StringDecoder.decode(""), StringDecoder.decode(""), appId);
            Logger.logInfoFormat(StringDecoder.decode(""), StringDecoder.decode(""));
        } catch (Exception e) {
            Logger.logErrorFormat(StringDecoder.decode(""), StringDecoder.decode(""));
            AppLog.logThrowable(e);
        }
    }

    private static void reportPurchase(String appId) {
        try {
            ActionUtils.onPurchase(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),1, appId, StringDecoder.decode(""),1, true);
            Logger.logInfoFormat(StringDecoder.decode(""), StringDecoder.decode(""));
        } catch (Exception e) {
            Logger.logErrorFormat(StringDecoder.decode(""), StringDecoder.decode(""));
            AppLog.logThrowable(e);
        }
    }

    private static void reportRegister() {
        try {
            ActionUtils.onRegister(StringDecoder.decode(""), true);
            Logger.logInfoFormat(StringDecoder.decode(""), StringDecoder.decode(""));
        } catch (Exception e) {
            Logger.logErrorFormat(StringDecoder.decode(""), StringDecoder.decode(""));
            AppLog.logThrowable(e);
        }
    }
}

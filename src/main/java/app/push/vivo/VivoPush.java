/*
 * Sets up the Vivo push channel in the main process and reports its registration id to the agoo
 * notification manager. It also registers a badge receiver. init stores the application context
 * and the receiver in static fields. stop reuses both, so it depends on an earlier init. The
 * logging helpers write each message to both the app logger and ALog.
 */
package app.push.vivo;

import android.content.Context;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.taobao.accs.utl.ALog;
import com.taobao.accs.utl.UtilityImpl;
import com.taobao.agoo.BaseNotifyClickActivity;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;

import app.strings.StringDecoder;
import app.push.util.Logger;

import org.android.agoo.control.NotifManager;
import org.android.agoo.vivo.VivoBadgeReceiver;
import org.android.agoo.vivo.VivoMsgParseImpl;

public class VivoPush {

    public static final String TAG = StringDecoder.decode("");

    private static VivoBadgeReceiver vivoBadgeReceiver;
    /**
     * Set by init and reused by stop, which has no context parameter of its own.
     */
    private static Context appContext;

    /**
     * The app logger gets only the raw format text; only ALog receives the arguments.
     */
    public static void logDebug(String tag, final String format, final Object... format_args) {
        Logger.logInfo(format);
        ALog.d(tag, format, format_args);
    }

    public static void logError(String tag, final String format, final Object... format_args) {
        Logger.logError(format);
        ALog.e(tag, format, format_args);
    }

    public static void logInfo(String tag, String format, final Object... format_args) {
        Logger.logInfo(format);
        ALog.i(tag, format, format_args);
    }

    public static void init(final Context context) {
        try {
            // A null context is logged and ignored instead of failing later.
            if (context == null) {
                Logger.logError(StringDecoder.decode(""));
                return;
            }
            // Stored before the process check, so it is set even when init returns early below.
            appContext = context.getApplicationContext();

            // Secondary processes return here, with no receiver and no Vivo client set up.
            if (!UtilityImpl.isMainProcess(context)) {
                logInfo(TAG, StringDecoder.decode(""));
                return;
            }

            // 判断是否支持PUSH
            if (PushClient.getInstance(context).isSupport()) {
                logDebug(TAG, StringDecoder.decode(""));
                // 解析NotifyMessage点击事件数据
                BaseNotifyClickActivity.addNotifyListener(new VivoMsgParseImpl());

                PushClient.getInstance(context).initialize();
                // 判断通知栏是否开启
                if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                    PushClient.getInstance(context).turnOnPush(new IPushActionListener() {
                        @Override
                        public void onStateChanged(final int state) {
                            VivoPush.logDebug(StringDecoder.decode(""), StringDecoder.decode(""),
                                    StringDecoder.decode(""), state);
                            String regId = null;
                            // Only state 0 leads to reading and reporting the registration id;
                            // other states are just logged.
                            if (state == 0) {
                                regId = PushClient.getInstance(context).getRegId();
                                // An empty or null id ends the callback without reporting
                                // anything.
                                if (TextUtils.isEmpty(regId)) {
                                    return;
                                }
                                final NotifManager notifManager = new NotifManager();
                                notifManager.init(context.getApplicationContext());
                                notifManager.reportThirdPushToken(regId, StringDecoder.decode(""),
                                        StringDecoder.decode(""), true);
                            }
                        }
                    });
                }
                // 注册广播
                vivoBadgeReceiver = new VivoBadgeReceiver();
                // The receiver listens on LocalBroadcastManager, so only broadcasts inside the app
                // reach it.
                IntentFilter filter = new IntentFilter();
                filter.addAction(StringDecoder.decode(""));
                LocalBroadcastManager.getInstance(context).registerReceiver(vivoBadgeReceiver, filter);

            } else {
                logError(TAG, StringDecoder.decode(""));
            }

        } catch (Throwable e) {
            // Any Throwable, including errors from the vendor client, is logged, and init returns
            // normally.
            logError(TAG, StringDecoder.decode(""), e, new Object[0]);
        }
    }

    public static void stop() {
        logInfo(TAG, StringDecoder.decode(""));
        // Unregisters only if init got as far as creating the receiver.
        if (vivoBadgeReceiver != null) {
            LocalBroadcastManager.getInstance(appContext).unregisterReceiver(vivoBadgeReceiver);
        }
        // Turning push off does not depend on whether the receiver existed; the result state is
        // only logged.
        PushClient.getInstance(appContext).turnOffPush(new IPushActionListener() {
            @Override
            public void onStateChanged(int state) {
                VivoPush.logDebug(StringDecoder.decode(""), StringDecoder.decode(""),
                        StringDecoder.decode(""), state);
            }
        });
    }
}

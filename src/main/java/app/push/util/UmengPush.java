/*
 * Runs the Umeng push setup in stages. initSdk sets up ACCS and pre-initialises. It then either
 * calls init directly or on a new thread, depending on the process and the async flag. init
 * finishes configuration and creates the shared PushTagManager. It registers for a device token
 * and, in the main process only, the vendor channels. The static pushManager is the only shared
 * state and stays null until init runs.
 */
package app.push.util;

import android.app.Application;
import android.content.Context;

import com.taobao.accs.ACCSClient;
import com.taobao.accs.AccsClientConfig;
import com.taobao.agoo.TaobaoRegister;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.utils.UMUtils;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import app.strings.StringDecoder;
import app.push.PushTagManager;
import app.util.ToastUtils2;

import java.text.MessageFormat;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

/**
 * 友盟初始化
 */

public class UmengPush {

    /**
     * Assigned in init; readers such as PushFacade must handle null before then.
     */
    private static PushTagManager pushManager;

    public static PushTagManager getPushManager() {
        return pushManager;
    }

    /**
     * 初始化友盟推送
     */
    public static void init(final Context context) {
        Logger.logInfo(StringDecoder.decode(""));
        UMConfigure.init(context, StringDecoder.decode(""), ChannelConfig.getChannel(context),
                UMConfigure.DEVICE_TYPE_PHONE, StringDecoder.decode(""));
        PushAgent mPushAgent = PushAgent.getInstance(context);
        // Created before registration, so tag syncing can start while the token request is still
        // pending.
        pushManager = new PushTagManager(mPushAgent);
        configurePush(context);
        //注册推送服务
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回device token
                Logger.logInfoFormat(StringDecoder.decode(""), deviceToken);
                // A successful registration also shows a toast containing the device token.
                ToastUtils2.INSTANCE.showToast(MessageFormat.format(StringDecoder.decode(""), deviceToken));
            }

            @Override
            public void onFailure(String code, String message) {
                Logger.logErrorFormat(StringDecoder.decode(""), code, message);
            }
        });
        // Vendor registrars are attached only in the main process, so secondary processes do not
        // register them again.
        if (isMainProcess(context)) {
            registerVendors(context);
        }
    }

    public static boolean isMainProcess(Context context) {
        return UMUtils.isMainProgress(context);
    }

    /**
     * 初始化SDK
     */
    public static void initSdk(final Context context, boolean async) {
        Logger.logInfo(StringDecoder.decode(""));
        // ACCS failures are caught and printed, so preInit and init still run without ACCS.
        try {
            AccsClientConfig config = new AccsClientConfig.Builder()
                    .setAppKey(StringDecoder.decode(""))
                    .setAppSecret(StringDecoder.decode(""))
                    .setTag(StringDecoder.decode("")).build();
            ACCSClient.init(context, config);
            TaobaoRegister.setAccsConfigTag(context, StringDecoder.decode(""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        UMConfigure.preInit(context, StringDecoder.decode(""), ChannelConfig.getChannel(context));
        // Non-main processes initialise at once on the calling thread. In the main process, init
        // runs here only when async is true.
        if (!isMainProcess(context)) {
            init(context);
        } else {
            if (async) {
                Logger.logInfo(StringDecoder.decode(""));
                // A plain thread with no join: initSdk returns before init finishes, and
                // pushManager may still be null right after.
                new Thread(() -> init(context)).start();
            } else {
                // Main process without async: only an error is logged; init must be reached
                // another way, such as PushFacade.initUmeng.
                Logger.logError(StringDecoder.decode(""));
            }
        }
    }

    private static void configurePush(final Context context) {
        PushAgent mPushAgent = PushAgent.getInstance(context);
        // A value of 0 is passed as the displayed-notification limit.
        mPushAgent.setDisplayNotificationNumber(0);
        mPushAgent.setMessageHandler(new UmengMessageHandler() {

            @Override
            public void dealWithNotificationMessage(Context context, UMessage msg) {
                // Each handler calls super first so the SDK's default handling still happens; the
                // raw message JSON is only logged after it.
                super.dealWithNotificationMessage(context, msg);
                Logger.logInfo(StringDecoder.decode("") + msg.getRaw().toString());

            }

            /**
             * 自定义消息的回调方法
             * */
            @Override
            public void dealWithCustomMessage(final Context context, final UMessage msg) {
                super.dealWithCustomMessage(context, msg);
                Logger.logInfo(StringDecoder.decode("") + msg.getRaw().toString());
            }
        });
        mPushAgent.setNotificationClickHandler(new UmengNotificationClickHandler() {

            @Override
            public void dismissNotification(Context context, UMessage msg) {
                super.dismissNotification(context, msg);
                Logger.logInfo(StringDecoder.decode("") + msg.getRaw().toString());
            }

            @Override
            public void launchApp(Context context, UMessage uMessage) {
                super.launchApp(context, uMessage);
                Logger.logInfo(StringDecoder.decode("") + uMessage.getRaw().toString());
            }

            @Override
            public void openActivity(Context context, UMessage uMessage) {
                super.openActivity(context, uMessage);
                Logger.logInfo(StringDecoder.decode("") + uMessage.getRaw().toString());
            }
        });
    }

    /**
     * 注册厂商推送
     */
    private static void registerVendors(final Context context) {
        Logger.logInfo(StringDecoder.decode(""));
        MiPushRegistar.register(context, StringDecoder.decode(""), StringDecoder.decode(""));

        // The Huawei registrar needs an Application, so the application context is cast; a context
        // of any other type would throw here.
        HuaWeiRegister.register((Application) context.getApplicationContext());

        OppoRegister.register(context, StringDecoder.decode(""), StringDecoder.decode(""));

        VivoRegister.register(context);
    }

}

/*
 * Static entry points for the push stack. They start the Umeng SDK in two stages: preInit, then
 * initUmeng (or startPush once the app starts). The tag and enable state lives in the
 * PushTagManager that UmengPush creates. Until UmengPush.init has run, isPushEnabled returns false
 * and syncTags does nothing. The deprecated init does the whole setup itself: it pre-initialises
 * on the calling thread and defers the rest to the main thread.
 */
package app.push;

import android.app.Application;
import android.content.Context;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.MessageSharedPrefs;
import com.umeng.message.PushAgent;

import app.strings.StringDecoder;
import app.push.util.Logger;
import app.push.util.UmengPush;
import app.push.vivo.VivoPush;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

import app.core.AppContext;
import app.core.MainThreadRunner;

import app.location2.CityInfo;

public class PushFacade {

    public static final int getRegisterTimes() {
        // Reads the register count kept in the SDK's own shared preferences, through the
        // application context held by AppContext.
        return MessageSharedPrefs.getInstance(AppContext.getContext()).getRegisterTimes();
    }

    @Deprecated
    public static final void init(final Application app, final String channel) {
        // preInit runs at once on the caller's thread, so only the later full init and
        // registration are deferred.
        UMConfigure.preInit(app, StringDecoder.decode(""), channel);
        // Everything in this block runs later on the main thread, in this order: full init, agent
        // setup, token registration, then vendor channels.
        MainThreadRunner.post(() -> {
            UMConfigure.init(app, StringDecoder.decode(""), channel, UMConfigure.DEVICE_TYPE_PHONE,
                    StringDecoder.decode(""));
            PushAgent mPushAgent = PushAgent.getInstance(app);
            mPushAgent.setResourcePackageName(app.getPackageName());
            PushAgent.DEBUG = PushConfig.DEBUG_ENABLED;

            // Registration is asynchronous; the outcome is only logged, either the device token or
            // the failure code and message.
            mPushAgent.register(new IUmengRegisterCallback() {
                @Override
                public void onSuccess(String deviceToken) {
                    Logger.logInfoFormat(StringDecoder.decode(""), deviceToken);
                }

                @Override
                public void onFailure(String code, String message) {
                    Logger.logErrorFormat(StringDecoder.decode(""), code, message);
                }
            });
            // 初始化PushTagManager
            new PushTagManager(mPushAgent);

            // xiaomi
            MiPushRegistar.register(app, StringDecoder.decode(""), StringDecoder.decode(""));

            // huawei
            HuaWeiRegister.register(app);

            //oppo
            OppoRegister.register(app, StringDecoder.decode(""), StringDecoder.decode(""));

            //vivo
            VivoPush.init(app);
        });
    }

    public static final void startPush(Context ctx, boolean exec) {
        PushAgent mPushAgent = PushAgent.getInstance(ctx);
        // Only forwards app-start to the agent; the exec flag does not change what happens.
        mPushAgent.onAppStart();
    }

    public static final void initUmeng(Context ctx) {
        UmengPush.init(ctx);
    }

    public static final void preInit(final Context ctx, final boolean async) {
        // Logging is switched from the same flag as PushAgent.DEBUG, so release builds keep SDK
        // logs quiet.
        UMConfigure.setLogEnabled(PushConfig.DEBUG_ENABLED);
        UmengPush.initSdk(ctx, async);
    }

    public static final boolean isPushEnabled() {
        // Null until UmengPush.init has built the manager, so an uninitialised SDK reads as
        // disabled.
        if (UmengPush.getPushManager() == null) {
            return false;
        }
        return UmengPush.getPushManager().isEnabled();
    }

    public static final void syncTags(CityInfo cityInfo) {
        // Calls made before UmengPush.init are dropped silently and not queued.
        if (UmengPush.getPushManager() != null) {
            UmengPush.getPushManager().syncTags(cityInfo);
        }
    }
}

package app.calendar.view;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.multidex.MultiDexApplication;

import app.strings.StringDecoder;
import core.sdk.base.common.app.AppCore;
import core.sdk.base.common.config.ConfigHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import sdk.log.hm.open.HMLogConfig;
import sdk.log.hm.open.LogSDK;

public abstract class BaseApplication extends MultiDexApplication {
    private static final String TAG = StringDecoder.decode("");

    private WeakReference<Activity> mCurrentActivity;

    private final List<WeakReference<ActiveActivityListener>> listWatchActiveActivity = new ArrayList<>();

    private final List<WeakReference<Activity>> mExistActivityList = new ArrayList<>();

    private static BaseApplication instance;

    private InitConfig initConfig;
    private LockConfig lockConfig;
    private UnLockConfig unLockConfig;
    private AdConfig adConfig;
    private ContentConfig contentConfig;
    private OutSceneConfig outSceneConfig;
    private LogConfig logConfig;
    private BatteryConfig batteryConfig;
    private PushNewsConfig pushNewsConfig;

    @Nullable
    public abstract OutSceneConfig getOutSceneConfig();

    @NonNull
    public abstract PushNewsConfig getPushNewsConfig();

    private String sdkClassName;

    public boolean checkAk() {
        try {
            sdkClassName = SdkLauncher.class.getName();
            System.out.println(sdkClassName);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return false;
        }
        return true;
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        if (!checkAk()) return;
        SdkLauncher.initApplicationAttachBaseContext(base, iInitConfig().getSecret());
    }

    private ContentConfig iAdContentSDKConfig() {
        if (contentConfig == null) {
            contentConfig = getContentConfig();
        }
        return contentConfig;
    }

    private AdConfig iAdSDKConfig() {
        if (adConfig == null) {
            adConfig = getAdConfig();
        }
        return adConfig;
    }

    private BatteryConfig iBatteryConfig() {
        if (batteryConfig == null) {
            batteryConfig = getBatteryConfig();
        }
        return batteryConfig;
    }

    private InitConfig iInitConfig() {
        if (initConfig == null) {
            initConfig = getInitConfig();
        }
        return initConfig;
    }

    private LockConfig iLockConfig() {
        if (lockConfig == null) {
            lockConfig = getLockConfig();
        }
        return lockConfig;
    }

    private UnLockConfig iUnLockConfig() {
        if (unLockConfig == null) {
            unLockConfig = getUnLockConfig();
        }
        return unLockConfig;
    }

    private LogConfig iLogConfig() {
        if (logConfig == null) {
            logConfig = getLogConfig();
        }
        return logConfig;
    }

    public PushNewsConfig iPushNewsConfig() {
        if (pushNewsConfig == null) {
            pushNewsConfig = getPushNewsConfig();
        }
        return pushNewsConfig;
    }

    public OutSceneConfig iOutSceneConfig() {
        if (outSceneConfig == null) {
            outSceneConfig = getOutSceneConfig();
        }
        return outSceneConfig;
    }

    private void initSDKNormal() {
        //Activity启动桥接
        try {
            SdkLauncher.setUpActivityBridge(new ActivityBridge());
        } catch (Throwable e) {
            e.printStackTrace();
        }
        SdkLauncher.initApplicationOnCreate(this, new SdkInitCallbacks() {
            @Override
            public void initHopeSDK() {
                initLogSDK();
                registerActivityListener();
                initBaseSDK();
                initTrackSDK();
                handleOldUserAgreePrivacy();

                SdkFacade.initHopeClubURL(BaseApplication.this, iInitConfig().getSdkConnectionURL());
                if (iLogConfig().enableStrategyPrint()) {
                    AppCore.getInstance().enableDebug(BaseApplication.this);
                }

                if (!isAgreePrivacy() && iInitConfig().enableAuditByServer()) {
                    SdkFacade.AuditServer.check(BaseApplication.this, new AuditCallbacks.OnAuditListener() {
                        @Override
                        public void onAudit() {
                            LogSDK.i(StringDecoder.decode(""));
                            isAuditByServer = true;
                        }

                        @Override
                        public void onNormal() {
                            LogSDK.i(StringDecoder.decode(""));
                            isAuditByServer = false;
                        }
                    });
                }
                if (isNeedInitAuditSdk()) {
                    initWhenAgreePrivacy();
                }
            }

            @Override
            public void initNewProcessSDK() {
                if (isNeedInitAuditSdk()) {
                    initNewProcessSDKWhenAgreePrivacy();
                }
                getInstance().initNewProcessSDK();
            }

            @Override
            public void initOtherSDK() {
                if (isNeedInitAuditSdk()) {
                    initOtherSDKWhenAgreePrivacy();
                }
                getInstance().initOtherSDK();
            }
        });
    }

    private void initSDKNotAk() {
        initLogSDK();
        //专门监听那些活的activity
        registerActivityListener();

        //基础SDK初始化
        initBaseSDK();

        initTrackSDK();
        //处理老用户同意隐私问题
        handleOldUserAgreePrivacy();
        getInstance().initOtherSDK();
        getInstance().initNewProcessSDK();
        //判断是否需要同意隐私才初始化SDK
        if (isNeedInitAuditSdk()) {
            //隐私同意了才初始化的SDK（如：广告等SDK）初始化
            initWhenAgreePrivacy();
            initOtherSDKWhenAgreePrivacy();
            initNewProcessSDKWhenAgreePrivacy();
        }
    }

    private void initSDK() {
        BaseSdk.init(this);
        if (!checkAk() || TextUtils.isEmpty(iInitConfig().getSecret())) {
            initSDKNotAk();
        } else {
            initSDKNormal();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        initSDK();
    }

    /**
     * 初始化日志sdk
     */
    private void initLogSDK() {
        Integer limitLogFileCount = iLogConfig().limitLogFileCount();
        Long maxLogFileSize = iLogConfig().maxLogFileSize();
        try {
            TrackSdk.setDebug(iLogConfig().enableStrategyPrint());
        } catch (Throwable e) {
            e.printStackTrace();
        }
        LogSDK.init(HMLogConfig.builder(this)
                .crashExceptionCapture(iLogConfig().crashExceptionCapture())
                .crashAutoRestart(iLogConfig().crashAutoRestart())
                .diskPath(iLogConfig().changeLogDiskPath())
                .strategyDisk(iLogConfig().enableStrategyDisk(), iLogConfig().strategyDiskPriorities())
                .strategyPrint(iLogConfig().enableStrategyPrint())
                .limitLogFileCount(limitLogFileCount == null ? 5 : limitLogFileCount)
                .maxLogFileSize(maxLogFileSize == null ? 1024 * 1024L : maxLogFileSize)
                .build());
    }

    /**
     * 初始化基础调用方法
     */
    private void initBaseSDK() {
        try {
            BaseSdkOptions options = new BaseSdkOptions.Builder()
                    .setAppId(iInitConfig().getAppId())
                    .setAppKey(initConfig.getAppKey())
                    .setChannel(initConfig.getChannel())
                    .build();
            BaseSdk.initInHopeSDK(getInstance(), options);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    private void initHopeSDKClub() {
        try {
            SdkFacade.init(getApplicationContext());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void initBattery() {
        try {
            if (iBatteryConfig() == null) {
                return;
            }
            SdkFacade.Lock.initBattery(iBatteryConfig().getUnitId());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private boolean isNeedInitAuditSdk() {
        if (isAgreePrivacy()) return true;
        if (iInitConfig().enableAuditByServer()) return false;
        return bootMode() == 0;
    }


    private void registerActivityListener() {
        this.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
                mExistActivityList.add(new WeakReference<>(activity));
                mCurrentActivity = new WeakReference<>(activity);
                rmNullWeakActiveActivityWatch();
                for (WeakReference<ActiveActivityListener> watcher : listWatchActiveActivity) {
                    if (watcher.get() != null) {
                        watcher.get().onActive(activity);
                    }
                }
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                mCurrentActivity = new WeakReference<>(activity);
                rmNullWeakActiveActivityWatch();
                for (WeakReference<ActiveActivityListener> watcher : listWatchActiveActivity) {
                    if (watcher.get() != null) {
                        watcher.get().onActive(activity);
                    }
                }
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @Nullable Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                Iterator<WeakReference<Activity>> iterator = mExistActivityList.iterator();
                while (iterator.hasNext()) {
                    Activity exist = iterator.next().get();
                    if (exist == null) {
                        iterator.remove();
                    } else {
                        if (exist == activity) {
                            iterator.remove();
                        }
                    }
                }
            }
        });
    }

    public void subscribeActiveActivity(ActiveActivityListener listener) {
        listWatchActiveActivity.add(new WeakReference<>(listener));
    }

    private void rmNullWeakActiveActivityWatch() {
        LogSDK.simple().i(StringDecoder.decode("") + listWatchActiveActivity.size());
        Iterator<WeakReference<ActiveActivityListener>> iterator = listWatchActiveActivity.iterator();
        while (iterator.hasNext()) {
            WeakReference<ActiveActivityListener> weakActiveActivity = iterator.next();
            if (weakActiveActivity.get() == null) {
                iterator.remove();
            }
        }
    }

    private void handleOldUserAgreePrivacy() {
        if (oldUserAgreePrivacy()) {
            ConfigHolder.getInstance().getPrivacy().setAgreePrivacy(true);
        }
    }

    //华丽锁屏
    @NonNull
    public abstract LockConfig getLockConfig();



    @NonNull
    public abstract AdConfig getAdConfig();

    @NonNull
    public abstract ContentConfig getContentConfig();

    @NonNull
    public abstract BatteryConfig getBatteryConfig();

    //初始化配置
    @NonNull
    public abstract InitConfig getInitConfig();

    @NonNull
    public abstract LogConfig getLogConfig();

    //华丽不锁屏活动用到的一些
    @NonNull
    public abstract UnLockConfig getUnLockConfig();

    //初始化华丽锁屏
    private void initLock() {
        try {
            SdkFacade.Lock.initLock(
                    iLockConfig().getLockUnitId(),
                    iLockConfig().getLockVideoUnitId(),
                    iLockConfig().getSplashUnitId(),
                    iLockConfig().getFloatViewUnitId(),
                    iLockConfig().getFullscreenUnitId(),
                    iLockConfig().getIntervalUnitId());

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    //初始化（华丽不锁屏SDK）
    private void initUnLock() {
        try {
            SdkFacade.Lock.initUnlock(
                    iUnLockConfig().getUnlockFullScreenVideoAdUnitId(),
                    iUnLockConfig().getUnlockIntervalAdUnitId(),
                    iUnLockConfig().getUnlockNativeActivityClass());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    //初始化广告
    private void initAdSDK() {
        try {
            AdSdkOptions.Builder builder = new AdSdkOptions.Builder()
                    .setSdkConnectionURL(iInitConfig().getSdkConnectionURL())
                    .setTTAppId(iAdSDKConfig().getTTAppId())
                    .setQQAppId(iAdSDKConfig().getQQAppId())
                    .setDuAppId(iAdSDKConfig().getDuAppId())
                    .setFoxAppKey(iAdSDKConfig().getFoxAppKey())
                    .setFoxAppSecret(iAdSDKConfig().getFoxAppSecret())
                    .setKsAppId(iAdSDKConfig().getKSAppId())
                    .setJyAppId(iAdSDKConfig().getJYAppId())
                    .setAdsgreatAppId(iAdSDKConfig().getAdsgreatAppId())
                    .setMTTAppId(iAdSDKConfig().getMTTAppId());
            try {
                builder.setInMobiAppId(iAdSDKConfig().getInMobiAppId());
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                LogSDK.e(StringDecoder.decode(""));
            }
            AdSdkOptions options = builder.build();
            AdSdk.initialize(getInstance(), options);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    //初始化内容SDK
    private void initContentSDK() {
        try {
            ContentSdkOptions contentSdkOptions = new ContentSdkOptions.Builder()
                    .setSdkConnectionURL(iInitConfig().getSdkConnectionURL())
                    .setDuAppId(iAdSDKConfig().getDuAppId())
                    .setTTDPAppId(iAdContentSDKConfig().getTTDPAppId())
                    .setTTDPPartner(iAdContentSDKConfig().getTTDPAppPartner())
                    .setTTDPSecureKey(iAdContentSDKConfig().getTTDPSecureKey())
                    .build();
            ContentSdk.initialize(getInstance(), contentSdkOptions);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    private void closeNewsDetail(Context activity) {
        iPushNewsConfig().closedNewsDetailPage(activity);
    }

    private void initPush() {
        try {
            if (iPushNewsConfig() == null) {
                return;
            }
            SdkFacade.Push.initPushNewsNotification(getInstance(), iPushNewsConfig()
                    .isEnable(), iPushNewsConfig().notificationSmallIconRes(), iPushNewsConfig().atTimes(), this::closeNewsDetail);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    private void initTrackSDK() {
        try {
            TrackSdk.init(iInitConfig().getSdkConnectionURL());
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Nullable
    public Activity getActivityIfExist(Class<? extends Activity> activityClass) {
        for (WeakReference<Activity> activityWeakReference : mExistActivityList) {
            if (activityWeakReference.get() == null) {
                continue;
            }
            if (activityWeakReference.get().getClass().equals(activityClass)) {
                return activityWeakReference.get();
            }

        }
        return null;
    }

    @Nullable
    public Activity getCurrentActivity() {
        return mCurrentActivity == null ? null : mCurrentActivity.get();
    }

    @NonNull
    public abstract boolean oldUserAgreePrivacy();

    //初始化其他SDK：如果已同意隐私（协议），这些SDK初始化前必须同意，否再不初始化
    public abstract void initOtherSDKWhenAgreePrivacy();

    public abstract void initOtherSDK();

    public abstract @NonNull
    int bootMode();

    public abstract void initNewProcessSDKWhenAgreePrivacy();

    public abstract void initNewProcessSDK();

    private Boolean isAuditByServer = null;

    @Nullable
    public Boolean isAuditByServer() {
        return isAuditByServer;
    }

    public boolean enableAuditByServer() {
        return iInitConfig().enableAuditByServer();
    }

    public void checkServerAuditAndStart(Runnable runnable) {
        if (!iInitConfig().enableAuditByServer()) {
            LogSDK.i(StringDecoder.decode(""));
            runnable.run();
            return;
        }
        if (isAuditByServer != null) {
            LogSDK.i(StringDecoder.decode(""));
            runnable.run();
            return;
        }
        LogSDK.i(StringDecoder.decode(""), iInitConfig().requestAuditMaxMilliseconds());
        new Handler(Looper.getMainLooper()).postDelayed(runnable, iInitConfig().requestAuditMaxMilliseconds());
    }


    public boolean isAgreePrivacy() {
        return ConfigHolder.getInstance().getPrivacy().isAgreePrivacy();
    }

    public void initWhenAgreePrivacy() {
        initAdSDK();
        initContentSDK();
        initLock();
        initUnLock();
        initBattery();
        initPush();
        initHopeSDKClub();
        initOutScene();
    }

    private void initOutScene() {
        if (iOutSceneConfig() == null) {

            return;
        }
        SdkFacade.OutScene.setOutSceneNativeUnitId(iOutSceneConfig().getNativeUnitId());
        SdkFacade.OutScene.setOutSceneFullscreenUnitId(iOutSceneConfig().getFullscreenUnitId());
        SdkFacade.OutScene.setOutSceneConfigUrl(iOutSceneConfig().getConfigUrl());
        SdkFacade.OutScene.refreshAppConfig();
        // 启动定时器
        SdkFacade.OutScene.startOutSceneTimer();
    }

    public void spinIdle25() {
        int i = 0;
        while (i < 25) {
            i++;
        }
    }

    public void spinIdle12() {
        int i = 0;
        while (i < 12) {
            i++;
        }
    }

    public void spinIdle20() {
        int i = 0;
        while (i < 20) {
            i++;
        }
    }
}

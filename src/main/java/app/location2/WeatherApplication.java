/*
 * onCreate prepares the app holder, the key-value storage and the event logger before
 * BaseApplication.onCreate runs, so all three are ready for what it starts. The config getters
 * below supply BaseApplication with SDK settings; several features are simply switched off.
 * Consent takes two paths: oldUserAgreePrivacy reports consent from an earlier launch, and
 * initAfterAgreement handles consent given during this run. The Application also owns one
 * ViewModelStore for view models that outlive every screen.
 */
package app.location2;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import java.util.Collections;
import java.util.List;

import agreement.PrivacyAgreement;
import app.cache.KeyValueCache;
import app.calendar.view.AdConfig;
import app.calendar.view.BaseApplication;
import app.calendar.view.BaseSdk;
import app.calendar.view.BatteryConfig;
import app.calendar.view.ContentConfig;
import app.calendar.view.InitConfig;
import app.calendar.view.LockConfig;
import app.calendar.view.LogConfig;
import app.calendar.view.OutSceneConfig;
import app.calendar.view.PushNewsConfig;
import app.calendar.view.PushNewsItem;
import app.calendar.view.UnLockConfig;
import app.calendar.view.UnlockActivity;
import app.config.EventCodeMap;
import app.core.AppHolder;
import app.core.AppViewModelProvider;
import app.push.PushFacade;
import app.util.ChannelUtils;
import core.sdk.base.common.config.ConfigHolder;

/**
 * The app's Application: hands itself to AppHolder, opens the key-value storage, gives the SDK suite
 * the app's event logger (EventCodeMap) and gives BaseApplication the configs of the SDKs it starts.
 * The SDK ids and keys are not known here: blank.
 */
public class WeatherApplication extends BaseApplication implements AppViewModelProvider {
    /**
     * Not tied to any activity, so its view models live as long as the process.
     */
    private final ViewModelStore viewModelStore = new ViewModelStore();

    @Override
    public void onCreate() {
        // Set first, so anything run later in onCreate can reach the application through
        // AppHolder.
        AppHolder.application = this;
        // Opened before super.onCreate, so storage is ready for whatever it starts.
        KeyValueCache.init(this);
        // Set before super.onCreate, so events from SDKs started there already go to EventCodeMap.
        BaseSdk.setEventLogger(new EventCodeMap());
        super.onCreate();
    }

    /**
     * Starts what waits for the privacy consent, once the user has given it.
     */
    public static void initAfterAgreement() {
        if (getInstance().isAgreePrivacy()) {
            return; // agreed at an earlier launch: started by BaseApplication already
        }
        // Records consent in ConfigHolder before initWhenAgreePrivacy runs, so what it starts sees
        // consent as granted.
        ConfigHolder.getInstance().getPrivacy().setAgreePrivacy(true);
        getInstance().initWhenAgreePrivacy();
    }

    @Override
    public <T extends ViewModel> T getViewModelAtApplication(Class<T> modelClass) {
        // A new provider per call over the same store. The first call for a class creates it
        // through its no-arg constructor; later calls return that same instance.
        return new ViewModelProvider(viewModelStore, new ViewModelProvider.NewInstanceFactory()).get(modelClass);
    }

    @Nullable
    @Override
    public OutSceneConfig getOutSceneConfig() {
        // No out-of-scene config is supplied.
        return null;
    }

    @NonNull
    @Override
    public PushNewsConfig getPushNewsConfig() {
        // Push news is switched off, with no scheduled times and no icon resource.
        return new PushNewsConfig() {
            @Override
            public boolean isEnable() {
                return false;
            }

            @Override
            public int notificationSmallIconRes() {
                return 0;
            }

            @Override
            public List<PushNewsItem> atTimes() {
                return Collections.emptyList();
            }

            @Override
            public void closedNewsDetailPage(android.content.Context context) {
            }
        };
    }

    @NonNull
    @Override
    public LockConfig getLockConfig() {
        return new LockConfig() {
            @NonNull
            @Override
            public String getLockUnitId() {
                return "";
            }

            @NonNull
            @Override
            public String getLockVideoUnitId() {
                return "";
            }

            @NonNull
            @Override
            public String getSplashUnitId() {
                return "";
            }

            @NonNull
            @Override
            public String getFloatViewUnitId() {
                return "";
            }

            @NonNull
            @Override
            public String getFullscreenUnitId() {
                return "";
            }

            @NonNull
            @Override
            public String getIntervalUnitId() {
                return "";
            }
        };
    }

    @NonNull
    @Override
    public AdConfig getAdConfig() {
        return new AdConfig() {
            @NonNull
            @Override
            public String getTTAppId() {
                return "";
            }

            @NonNull
            @Override
            public String getQQAppId() {
                return "";
            }

            @NonNull
            @Override
            public String getDuAppId() {
                return "";
            }

            @NonNull
            @Override
            public String getKSAppId() {
                return "";
            }

            @NonNull
            @Override
            public String getJYAppId() {
                return "";
            }

            @NonNull
            @Override
            public String getFoxAppKey() {
                return "";
            }

            @NonNull
            @Override
            public String getFoxAppSecret() {
                return "";
            }

            @NonNull
            @Override
            public String getAdsgreatAppId() {
                return "";
            }

            @NonNull
            @Override
            public String getMTTAppId() {
                return "";
            }

            @NonNull
            @Override
            public String getInMobiAppId() {
                return "";
            }
        };
    }

    @NonNull
    @Override
    public ContentConfig getContentConfig() {
        return new ContentConfig() {
            @NonNull
            @Override
            public String getTTDPAppId() {
                return "";
            }

            @NonNull
            @Override
            public String getTTDPAppPartner() {
                return "";
            }

            @NonNull
            @Override
            public String getTTDPSecureKey() {
                return "";
            }
        };
    }

    @NonNull
    @Override
    public BatteryConfig getBatteryConfig() {
        // BatteryConfig has a single abstract method, so a lambda supplies it.
        return () -> "";
    }

    @NonNull
    @Override
    public InitConfig getInitConfig() {
        return new InitConfig() {
            @Override
            public long getAppId() {
                return 0;
            }

            @NonNull
            @Override
            public String getAppKey() {
                return "";
            }

            @NonNull
            @Override
            public String getChannel() {
                // Channel read through ChannelUtils for this application.
                return ChannelUtils.getChannel(WeatherApplication.this);
            }

            @NonNull
            @Override
            public String getSdkConnectionURL() {
                // Server URL from the app.server.url system property, or an empty string when the
                // property is unset.
                return System.getProperty("app.server.url", "");
            }

            @Override
            public String getSecret() {
                return "";
            }

            @Override
            public boolean enableAuditByServer() {
                // Server audit is switched off.
                return false;
            }

            @Override
            public int requestAuditMaxMilliseconds() {
                return 1000;
            }
        };
    }

    @NonNull
    @Override
    public LogConfig getLogConfig() {
        return new LogConfig() {
            @Nullable
            @Override
            public String changeLogDiskPath() {
                return null;
            }

            @Override
            public boolean crashAutoRestart() {
                // Crashes are captured, but the app is not restarted after one.
                return false;
            }

            @Override
            public boolean crashExceptionCapture() {
                return true;
            }

            // Log strategy output goes both to print and to disk.
            @Override
            public boolean enableStrategyPrint() {
                return true;
            }

            @Override
            public boolean enableStrategyDisk() {
                return true;
            }

            @Override
            public int[] strategyDiskPriorities() {
                // Disk logging is given the INFO, WARN and ERROR priorities from android.util.Log.
                return new int[]{Log.INFO, Log.WARN, Log.ERROR};
            }

            @Nullable
            @Override
            public Integer limitLogFileCount() {
                // No log file count or size limit is set here.
                return null;
            }

            @Nullable
            @Override
            public Long maxLogFileSize() {
                return null;
            }
        };
    }

    @NonNull
    @Override
    public UnLockConfig getUnLockConfig() {
        return new UnLockConfig() {
            @NonNull
            @Override
            public String getUnlockFullScreenVideoAdUnitId() {
                return "";
            }

            @NonNull
            @Override
            public String getUnlockIntervalAdUnitId() {
                return "";
            }

            @Nullable
            @Override
            public Class<? extends UnlockActivity> getUnlockNativeActivityClass() {
                // No native unlock activity class is supplied.
                return null;
            }
        };
    }

    @Override
    public boolean oldUserAgreePrivacy() {
        // Consent from an earlier launch, as recorded by PrivacyAgreement.
        return PrivacyAgreement.hasAgreed();
    }

    @Override
    public void initOtherSDKWhenAgreePrivacy() {
    }

    @Override
    public void initOtherSDK() {
        // push starts here when consent was given at an earlier launch, else after consent (PrivacyAgreement)
        PushFacade.preInit(this, PrivacyAgreement.hasAgreed());
    }

    /**
     * 1: the SDKs that wait for consent start only after it.
     */
    @Override
    public int bootMode() {
        return 1;
    }

    @Override
    public void initNewProcessSDKWhenAgreePrivacy() {
    }

    @Override
    public void initNewProcessSDK() {
    }
}

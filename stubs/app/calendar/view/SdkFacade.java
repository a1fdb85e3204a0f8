// Stand-in for the "hope" SDK suite facade: takes the ids; runs no lock screen, push news or out-scene ads.
package app.calendar.view;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.function.Consumer;

public class SdkFacade {

    public static void initHopeClubURL(Context context, String url) {
    }

    public static void init(Context context) {
    }

    public static class AuditServer {
        /** The stand-in has no audit server: it answers "normal" on the main looper. */
        public static void check(Context context, AuditCallbacks.OnAuditListener listener) {
            new Handler(Looper.getMainLooper()).post(listener::onNormal);
        }
    }

    public static class Lock {
        public static void initBattery(String unitId) {
        }

        public static void initLock(String lockUnitId, String lockVideoUnitId, String splashUnitId,
                                    String floatViewUnitId, String fullscreenUnitId, String intervalUnitId) {
        }

        /**
         * In this stub nativeActivityClass is only taken in and never started.
         */
        public static void initUnlock(String fullScreenVideoUnitId, String intervalUnitId,
                                      Class<? extends UnlockActivity> nativeActivityClass) {
        }
    }

    public static class Push {
        public static void initPushNewsNotification(Application application, boolean enable, int smallIconRes,
                                                    List<PushNewsItem> atTimes, Consumer<Context> closeNewsDetail) {
        }
    }

    public static class OutScene {
        public static void setOutSceneNativeUnitId(String unitId) {
        }

        public static void setOutSceneFullscreenUnitId(String unitId) {
        }

        public static void setOutSceneConfigUrl(String url) {
        }

        public static void refreshAppConfig() {
        }

        public static void startOutSceneTimer() {
        }
    }
}

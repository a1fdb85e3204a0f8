/*
 * Shows a splash ad in a container and completes the task once the ad ends or loading gives up.
 * execute arms a load timer and asks AdSdk for the ad, and SDK callbacks drive the rest through
 * the static helpers. Errors and SDK timeouts retry, a load swaps the load timer for a display
 * timer, and skip, time-over or either timer finishes. The finished flag turns every path after
 * finishAd into a no-op, so complete runs once.
 */
package splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.ad.callback.EmptySplashListener;
import app.ads.sdk.EventTracker;
import app.calendar.view.PermissionChecker;
import app.intent.AdSdk;
import app.prefs.Settings2;
import app.net.task.TaskBase;
import app.strings.StringDecoder;

import app.log.Logger;
import app.core.MainThreadRunner;

public class SplashAdController extends TaskBase<SplashAdController> {
    private static final int MSG_TIMEOUT = 1;
    private static final int MSG_DELAYED_CLOSE = 2;
    private static final String LOG_TAG = StringDecoder.decode("");

    private Activity activity;
    private ViewGroup container;
    private String positionId;
    private int retryCount;
    /**
     * Both timeouts are read once, at construction, so values that SplashConfigTask saves later
     * only affect controllers built afterwards.
     */
    private long loadTimeout;
    private long showTimeout;
    /**
     * This is set only in finishAd. Once it is true, loadAd, retry, scheduleFinish and finishAd
     * all return at once.
     */
    private boolean finished = false;

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the controller, so
     * both messages are handled there.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_TIMEOUT:
                    Logger.log(StringDecoder.decode(""), StringDecoder.decode(""));
                    onFinish(SplashAdController.this);
                    break;
                case MSG_DELAYED_CLOSE:
                    Logger.log(StringDecoder.decode(""), StringDecoder.decode(""));
                    onFinish(SplashAdController.this);
                    break;
            }
        }
    };

    public SplashAdController(Activity activity, String positionId, ViewGroup container) {
        this.activity = activity;
        this.container = container;
        this.positionId = positionId;
        loadTimeout = Settings2.SplashTimeouts.getLoadTimeout();
        showTimeout = Settings2.SplashTimeouts.getShowTimeout();
    }

    @Override
    public void execute() throws Throwable {
        // Without permission no ad is requested and the task completes at once.
        if (!PermissionChecker.isAllowed()) {
            finishAd();
        } else {
            // The load timer is armed before the first request and is not re-armed on retries, so
            // it bounds all attempts together.
            handler.sendEmptyMessageDelayed(MSG_TIMEOUT, loadTimeout);
            loadAd();
        }
    }

    private void loadAd() {
        if (finished) {
            return;
        }

        // Each call registers a new listener. Click, show, error and load are reported to
        // EventTracker, and skip, time-over, error, load and timeout also change the controller's
        // state.
        AdSdk.showSplash(activity, positionId, container, new EmptySplashListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                EventTracker.report(610191);
            }

            @Override
            public void onAdShow() {
                super.onAdShow();
                EventTracker.report(610190);
            }

            @Override
            public void onAdSkip() {
                super.onAdSkip();
                onFinish(SplashAdController.this);
            }

            @Override
            public void onAdTimeOver() {
                super.onAdTimeOver();
                onFinish(SplashAdController.this);
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                EventTracker.report(610193);
                onRetry(SplashAdController.this);
            }

            @Override
            public void onSplashAdLoad() {
                super.onSplashAdLoad();
                EventTracker.report(610192);
                onLoaded(SplashAdController.this);
            }

            @Override
            public void onTimeout() {
                super.onTimeout();
                onRetry(SplashAdController.this);
            }
        });
    }

    /**
     * These static entry points let the anonymous SDK listener and the handler reach the private
     * methods.
     */
    public static void onRetry(SplashAdController controller) {
        controller.retry();
    }

    public static void onFinish(SplashAdController controller) {
        controller.finishAd();
    }

    public static void onLoaded(SplashAdController controller) {
        controller.scheduleFinish();
    }

    // Gives up after the third failed attempt
    private void retry() {
        if (finished) {
            return;
        }
        Logger.debug(LOG_TAG, StringDecoder.decode(""));

        // The first and second failures each schedule another load 100 ms later. The third sets
        // finished, so at most three loads run.
        retryCount++;
        if (retryCount >= 3) {
            finishAd();
            return;
        }
        MainThreadRunner.postToMainDelayed(this::reloadAd, 100L);
    }

    private void finishAd() {
        if (finished) {
            return;
        }
        Logger.debug(LOG_TAG, StringDecoder.decode(""));
        finished = true;
        // Pending timers are dropped so that no late message reaches the handler after finishing.
        handler.removeMessages(MSG_TIMEOUT);
        handler.removeMessages(MSG_DELAYED_CLOSE);
        complete();
    }

    private void reloadAd() {
        loadAd();
    }

    // Ad loaded: replace the load timeout with the display timeout
    private void scheduleFinish() {
        if (finished) {
            return;
        }
        Logger.debug(LOG_TAG, StringDecoder.decode(""));
        // From here on the load timer can no longer fire. Only the display timer, skip, time-over
        // or further SDK errors end the attempt.
        handler.removeMessages(MSG_TIMEOUT);
        handler.sendEmptyMessageDelayed(MSG_DELAYED_CLOSE, showTimeout);
    }
}

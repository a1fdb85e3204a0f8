// Stand-in for the ad SDK's ad manager: loads answer on the main looper with a placeholder "AD" view or an error.
package app.calendar.view;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads answer on the main looper with a placeholder "AD" view, or with onError(AdSdk.FAIL_CODE, ...) while
 * AdSdk.setFailLoads(true); what is shown is listed in AdSdk.SHOWN. A tap on a native or banner placeholder
 * closes it (onClosed), as the SDK's close button does.
 */
public class AdManager {

    /** How long the splash placeholder stays before onAdTimeOver. */
    static final long SPLASH_SHOW_MS = 1000;

    public static class Native {
        public static void load(Activity activity, String adCode, float width, float height,
                                AdSdk.NativeAdListener listener) {
            AdSdk.answer(listener::onError, () -> {
                listener.onLoaded(AdSdk.closable(AdSdk.placeholder(activity, width, height), listener::onClosed));
                AdSdk.shown("native", adCode);
                listener.onAdShow();
            });
        }

        /**
         * This does nothing in this stub, so a native placeholder that was already added stays
         * where it is after destroy.
         */
        public static void destroy(Activity activity, String adCode) {
        }
    }

    public static class Banner {
        public static void load(Activity activity, String adCode, float width, float height, int align,
                                AdSdk.BannerAdListener listener) {
            AdSdk.answer(listener::onError, () -> {
                listener.onLoaded(AdSdk.closable(AdSdk.placeholder(activity, width, height), listener::onClosed));
                AdSdk.shown("banner", adCode);
                listener.onAdShow();
            });
        }

        public static void destroy(Activity activity, String adCode) {
        }
    }

    public static class Interval {
        private static final Map<String, AdSdk.InterstitialAdListener> LOADED = new HashMap<>();

        public static void load(Activity activity, String adCode, AdSdk.InterstitialAdListener listener) {
            AdSdk.answer(listener::onError, () -> {
                LOADED.put(adCode, listener);
                listener.onInteractionLoad();
                listener.onReady();
            });
        }

        public static boolean isLoaded(Activity activity, String adCode) {
            return LOADED.containsKey(adCode);
        }

        public static boolean show(Activity activity, String adCode) {
            AdSdk.InterstitialAdListener listener = LOADED.remove(adCode);
            if (listener == null) {
                return false;
            }
            AdSdk.shown("interval", adCode);
            listener.onAdShow();
            // No ad screen is shown in this stub: onAdDismiss is posted on the main looper right
            // after onAdShow, with no user action in between.
            AdSdk.post(listener::onAdDismiss);
            return true;
        }

        public static void destroy(Activity activity, String adCode) {
            LOADED.remove(adCode);
        }
    }

    public static class RewardVideo {
        private static final Map<String, AdSdk.RewardVideoListener> LOADED = new HashMap<>();

        public static void load(Activity activity, String adCode, int orientation, String userId,
                                AdSdk.RewardVideoListener listener) {
            AdSdk.answer(listener::onError, () -> {
                LOADED.put(adCode, listener);
                listener.onLoaded();
            });
        }

        public static boolean isLoaded(Activity activity, String adCode) {
            return LOADED.containsKey(adCode);
        }

        public static boolean show(Activity activity, String adCode) {
            AdSdk.RewardVideoListener listener = LOADED.remove(adCode);
            if (listener == null) {
                return false;
            }
            AdSdk.shown("rewardVideo", adCode);
            listener.onShow();
            // This stub reports completion and close together on the next main-looper turn and
            // never calls onRewarded, so code that waits for the reward hears nothing.
            AdSdk.post(() -> {
                listener.onCompleted();
                listener.onClosed();
            });
            return true;
        }

        public static void destroy(Activity activity, String adCode) {
            LOADED.remove(adCode);
        }
    }

    public static class FullScreenVideo {
        private static final Map<String, AdSdk.FullScreenVideoAdListener> LOADED = new HashMap<>();

        public static void load(Activity activity, String adCode, AdSdk.FullScreenVideoAdListener listener) {
            AdSdk.answer(listener::onError, () -> {
                LOADED.put(adCode, listener);
                listener.onLoaded();
                listener.onReady();
            });
        }

        public static boolean show(Activity activity, String adCode) {
            AdSdk.FullScreenVideoAdListener listener = LOADED.remove(adCode);
            if (listener == null) {
                return false;
            }
            AdSdk.shown("fullScreenVideo", adCode);
            listener.onAdShow();
            AdSdk.post(listener::onAdDismiss);
            return true;
        }

        public static void destroy(Activity activity, String adCode) {
            LOADED.remove(adCode);
        }
    }

    public static class Splash {
        private static final Map<String, Handler> PENDING = new HashMap<>();

        /** Shows the placeholder in the container, then answers onAdTimeOver after SPLASH_SHOW_MS. */
        public static void load(Activity activity, String adCode, ViewGroup container,
                                AdSdk.SplashAdListener listener) {
            Handler handler = new Handler(Looper.getMainLooper());
            PENDING.put(adCode, handler);
            handler.post(() -> {
                if (AdSdk.failLoads()) {
                    listener.onError(AdSdk.FAIL_CODE, AdSdk.FAIL_MESSAGE);
                    return;
                }
                container.addView(AdSdk.placeholder(activity, 0, 0),
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT));
                listener.onSplashAdLoad();
                AdSdk.shown("splash", adCode);
                listener.onAdShow();
                handler.postDelayed(listener::onAdTimeOver, SPLASH_SHOW_MS);
            });
        }

        /**
         * This only drops the pending callbacks, such as a queued onAdTimeOver; the placeholder
         * added to the container stays there.
         */
        public static void destroy(Activity activity, String adCode) {
            Handler handler = PENDING.remove(adCode);
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
        }
    }
}

/*
 * Fronts the ad and news SDK calls with permission checks, reporting wrappers and thread rules.
 * Each load method has a plain form that forwards strict=false to its Checked twin. The Checked
 * form wraps the caller's listener in a reporting listener and asks Settings2.Access whether ads
 * are allowed; on refusal it reports error -1 straight through that wrapper on the calling thread.
 * Allowed native, banner, interstitial, reward and full-screen loads go through
 * MainThreadRunner.post, while splash loads run inline. Show and destroy methods demand the main
 * thread.
 */
package app.intent;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.ad.callback.DelegatingBannerListener;
import app.ad.callback.DelegatingNativeListener;
import app.ad.callback.EmptyFullScreenListener;
import app.ad.callback.EmptyRewardVideoListener;
import app.ad.callback.EmptySplashListener;
import app.ad.callback.ReportingAdCallback;
import app.ad.callback.ReportingAdListener;
import app.ad.callback.ReportingBannerListener;
import app.ad.callback.ReportingFullScreenListener;
import app.ad.callback.ReportingInterstitialListener;
import app.ad.callback.ReportingNativeListener;
import app.ad.callback.RewardVideoAdCallback;
import app.ad.callback.SplashAdCallback;
import app.log.Logger;
import app.calendar.view.AdManager;
import app.calendar.view.BannerAdView;
import app.calendar.view.BannerListeners;
import app.calendar.view.ContentSdk;
import app.calendar.view.NativeAdView;
import app.calendar.view.NativeListeners;
import app.prefs.Settings2;
import app.util.ActivityResolver;
import app.util.ContextUtils;

import app.strings.StringDecoder;

import java.text.MessageFormat;

import app.ui.DensityUtils;
import app.core.MainThreadRunner;
import app.core.callback.DismissCallback;
import app.base.common.func.IntSetter;

public class AdSdk {

    private static void runTask(DismissCallback task) {
        task.call();
    }

    /**
     * Wraps the task in a lambda for MainThreadRunner.post, so the load runs where that runner
     * executes it rather than inline on the caller's stack.
     */
    private static final void postToMain(DismissCallback task) {
        MainThreadRunner.post(() -> task.call());
    }

    public static void loadNative(Activity activity,
                                  String tag,
                                  float width,
                                  float height,
                                  DelegatingNativeListener listener) {
        // Non-strict entry, which makes the gate use Settings2.Access.isAllowed instead of
        // isStrictlyAllowed.
        loadNativeChecked(false, activity, tag, width, height, listener);
    }

    public static void loadNativeChecked(boolean strict,
                                         Activity activity,
                                         String tag,
                                         float width,
                                         float height,
                                         DelegatingNativeListener listener) {
        // The wrapper is built before the permission check, so a refusal travels the same
        // reporting path as a real load failure.
        ReportingNativeListener reporting = new ReportingNativeListener(StringDecoder.decode(""), tag, listener);

        // A refusal reports code -1 synchronously on the caller's thread and never reaches
        // AdManager, so the listener can fire before this method returns.
        if (!isAdAllowed(strict)) {
            reporting.onError(-1, StringDecoder.decode(""));
            return;
        }

        // The lambda captures only effectively final parameters and locals; the actual load is
        // deferred to loadNativeNow.
        postToMain(() -> loadNativeNow(activity, tag, width, height, reporting));
    }

    private static void loadNativeNow(Activity activity,
                                      String tag,
                                      float width,
                                      float height,
                                      ReportingNativeListener reporting) {
        // Runs inside the posted task, and AdManager receives the reporting wrapper rather than
        // the caller's listener.
        AdManager.Native.load(activity, tag, width, height, reporting);
    }

    /**
     * Strict mode consults isStrictlyAllowed and otherwise isAllowed; this one boolean alone
     * decides whether any load is attempted.
     */
    private static boolean isAdAllowed(boolean strict) {
        if (strict) {
            return Settings2.Access.isStrictlyAllowed();
        }

        return Settings2.Access.isAllowed();
    }

    /**
     * @return 一个配好ADListener的广告显示控件
     */
    public static NativeAdView createNativeView(Context context,
                                                String tag,
                                                NativeListeners.ADListener listener) {
        NativeAdView adView = new NativeAdView(context);
        // The caller's listener is wrapped so events from the view pass through the reporting
        // layer.
        ReportingAdCallback reporting = new ReportingAdCallback(StringDecoder.decode(""), tag, listener);

        // Registers a callback on the wrapper that sets the view to GONE, so the view hides itself
        // whenever the wrapper fires that callback.
        reporting.setCallback(() -> adView.setVisibility(View.GONE));
        // The Activity is resolved from the given context through ActivityResolver before init,
        // and the wrapper is attached only after init.
        adView.init(ActivityResolver.INSTANCE.getActivity(context), tag);
        adView.setListener(reporting);
        return adView;
    }

    public static void loadBanner(Activity activity,
                                  String adCode,
                                  float adWidth,
                                  float adHeight,
                                  int align,
                                  DelegatingBannerListener listener) {
        // Non-strict banner load; the gate is Settings2.Access.isAllowed.
        loadBannerChecked(false, activity, adCode, adWidth, adHeight, align, listener);
    }

    public static void loadBannerChecked(boolean strict,
                                         Activity activity,
                                         String adCode,
                                         float adWidth,
                                         float adHeight,
                                         int align,
                                         DelegatingBannerListener listener) {
        // Same order as the native path: wrap first, then gate, then post.
        ReportingBannerListener reportingListener = new ReportingBannerListener(
                StringDecoder.decode(""),
                adCode,
                listener);

        if (!isAdAllowed(strict)) {
            reportingListener.onError(-1, StringDecoder.decode(""));
            return;
        }

        // align and both sizes are passed through untouched to AdManager.Banner.load inside the
        // posted task.
        postToMain(() -> loadBannerNow(activity, adCode, adWidth, adHeight, align, reportingListener));
    }

    private static void loadBannerNow(Activity activity,
                                      String adCode,
                                      float adWidth,
                                      float adHeight,
                                      int align,
                                      ReportingBannerListener reportingListener) {
        AdManager.Banner.load(activity, adCode, adWidth, adHeight, align, reportingListener);
    }

    public static void loadInterval(Activity activity,
                                    String adCode,
                                    app.calendar.view.AdSdk.InterstitialAdListener listener) {
        // Non-strict interstitial load, which this class calls Interval throughout.
        loadIntervalChecked(false, activity, adCode, listener);
    }

    public static void loadIntervalChecked(boolean strict,
                                           Activity activity,
                                           String adCode,
                                           app.calendar.view.AdSdk.InterstitialAdListener listener) {
        // Wraps the interstitial listener so refusals and AdManager events share one reporting
        // path.
        ReportingInterstitialListener reporting = new ReportingInterstitialListener(
                StringDecoder.decode(""),
                adCode,
                listener);

        if (!isAdAllowed(strict)) {
            reporting.onError(-1, StringDecoder.decode(""));
            return;
        }

        // Deferred through postToMain like the native and banner loads.
        postToMain(() -> loadIntervalNow(activity, adCode, reporting));
    }

    private static void loadIntervalNow(Activity activity,
                                        String adCode,
                                        ReportingInterstitialListener reporting) {
        AdManager.Interval.load(activity, adCode, reporting);
    }

    public static void loadRewardVideo(Activity activity,
                                       String adCode,
                                       EmptyRewardVideoListener listener) {
        // Non-strict reward-video load.
        loadRewardVideoChecked(false, activity, adCode, listener);
    }

    public static void loadRewardVideoChecked(boolean strict,
                                              Activity activity,
                                              String adCode,
                                              EmptyRewardVideoListener listener) {
        // Reward loads use RewardVideoAdCallback as their wrapper rather than one of the Reporting
        // classes.
        final RewardVideoAdCallback reporting = new RewardVideoAdCallback(StringDecoder.decode(""), adCode, listener);

        if (!isAdAllowed(strict)) {
            reporting.onError(-1, StringDecoder.decode(""));
            return;
        }

        postToMain(() -> loadRewardNow(activity, adCode, reporting));
    }

    private static void loadRewardNow(Activity activity,
                                      String adCode,
                                      RewardVideoAdCallback reporting) {
        // Besides the code and the wrapper, the remaining arguments are fixed and do not vary
        // between calls.
        AdManager.RewardVideo.load(activity, adCode, 1, "", reporting);
    }

    public static void loadFullScreenVideo(Activity activity,
                                           String adCode,
                                           EmptyFullScreenListener listener) {
        // Non-strict full-screen video load.
        loadFullScreenVideoChecked(false, activity, adCode, listener);
    }

    public static void loadFullScreenVideoChecked(boolean strict,
                                                  Activity activity,
                                                  String adCode,
                                                  EmptyFullScreenListener listener) {
        ReportingFullScreenListener reporting = new ReportingFullScreenListener(
                StringDecoder.decode(""),
                adCode,
                listener);

        if (!isAdAllowed(strict)) {
            reporting.onError(-1, StringDecoder.decode(""));
            return;
        }

        // Deferred through postToMain with the full-screen wrapper.
        postToMain(() -> loadFullScreenNow(activity, adCode, reporting));
    }

    private static void loadFullScreenNow(Activity activity,
                                          String adCode,
                                          ReportingFullScreenListener reporting) {
        AdManager.FullScreenVideo.load(activity, adCode, reporting);
    }

    public static void loadSplash(Activity activity,
                                  String adCode,
                                  ViewGroup container,
                                  EmptySplashListener listener) {
        // Non-strict splash load into the given container.
        loadSplashChecked(false, activity, adCode, container, listener);
    }

    public static void showSplash(Activity activity,
                                  String adCode,
                                  ViewGroup container,
                                  EmptySplashListener listener) {
        // Performs exactly a non-strict loadSplash, with no separate display step.
        loadSplash(activity, adCode, container, listener);
    }

    public static void loadSplashChecked(boolean strict,
                                         Activity activity,
                                         String adCode,
                                         ViewGroup container,
                                         EmptySplashListener listener) {
        // Splash loads use SplashAdCallback as their wrapper.
        SplashAdCallback reportingListener = new SplashAdCallback(StringDecoder.decode(""), adCode, listener);

        if (!isAdAllowed(strict)) {
            reportingListener.onError(-1, StringDecoder.decode(""));
            return;
        }

        // Unlike every other load type here, splash is loaded directly on the calling thread, with
        // no postToMain.
        AdManager.Splash.load(activity, adCode, container, reportingListener);
    }

    /**
     * Create a BannerAdView
     */
    public static BannerAdView createBannerView(Context context,
                                                String adCode,
                                                BannerListeners.ADListener listener) {
        // Built the same way as createNativeView, but with ReportingAdListener wrapping a banner
        // listener and hiding the view through the registered callback.
        final BannerAdView adView = new BannerAdView(context);
        ReportingAdListener reporting = new ReportingAdListener(StringDecoder.decode(""), adCode, listener);

        reporting.setCallback(() -> adView.setVisibility(View.GONE));
        adView.init(ActivityResolver.INSTANCE.getActivity(context), adCode);
        adView.setListener(reporting);
        return adView;
    }

    public static boolean isIntervalLoaded(Activity activity, String adCode) {
        // Queries AdManager once, logs the boolean through MessageFormat, and returns that same
        // value.
        boolean isLoaded = AdManager.Interval.isLoaded(activity, adCode);
        Logger.logStringDetail(StringDecoder.decode(""),
                adCode,
                MessageFormat.format(StringDecoder.decode(""), isLoaded));
        return isLoaded;
    }

    public static boolean isRewardVideoLoaded(Activity activity, String adCode) {
        // Same query-log-return pattern as isIntervalLoaded, for reward videos.
        boolean isLoaded = AdManager.RewardVideo.isLoaded(activity, adCode);
        Logger.logStringDetail(StringDecoder.decode(""),
                adCode,
                MessageFormat.format(StringDecoder.decode(""), isLoaded));
        return isLoaded;
    }

    public static final int getScreenWidth() {
        // Screen width in pixels converted to dp by DensityUtils.
        return DensityUtils.pxToDp(DensityUtils.screenWidthPx());
    }

    public static final <T extends View> void applyAvailableWidth(T t, IntSetter<T, Integer> setter) {
        // Computes the width a view can fill across the screen. It takes the screen pixels minus
        // the view's left and right padding, and minus its left and right margins when the layout
        // params carry them. The result is converted to dp and handed to the setter. Example: a
        // 1080 px screen with padding 16+16 and margins 24+24 leaves 1000 px before conversion.
        int paddingWidth = t.getPaddingLeft() + t.getPaddingRight();
        int marginWidth = 0;
        ViewGroup.LayoutParams params = t.getLayoutParams();
        // Without MarginLayoutParams the margin term stays 0, so only the padding is removed.
        if (params != null && params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) params;
            marginWidth = marginParams.leftMargin + marginParams.rightMargin;
        }
        // There is no lower bound, so padding and margins wider than the screen give a negative
        // width.
        int width = DensityUtils.screenWidthPx() - paddingWidth - marginWidth;
        setter.setValue(t, DensityUtils.pxToDp(width));
    }

    public static boolean showInterval(Activity activity, String adCode) {
        // Throws IllegalStateException off the main thread before any AdManager call.
        checkMainThread();

        // Shows only when isIntervalLoaded reports true and the activity is alive; both failing
        // paths return false, and the loaded check writes its own log line as well.
        if (isIntervalLoaded(activity, adCode)) {
            Logger.logStringDetail(StringDecoder.decode(""),
                    adCode,
                    StringDecoder.decode(""));
            if (ContextUtils.isActivityAlive(activity)) {
                // Returns AdManager's own result for the show call.
                return AdManager.Interval.show(activity, adCode);
            }
            Logger.logStringDetail(StringDecoder.decode(""),
                    adCode,
                    StringDecoder.decode(""));
        }

        return false;
    }

    public static void showRewardVideo(Activity activity, String adCode) {
        // Unlike showInterval, there is no loaded check and no return value; a dead activity is
        // only logged.
        checkMainThread();

        Logger.logStringDetail(StringDecoder.decode(""),
                adCode,
                StringDecoder.decode(""));
        if (ContextUtils.isActivityAlive(activity)) {
            AdManager.RewardVideo.show(activity, adCode);
        } else {
            Logger.logStringDetail(StringDecoder.decode(""),
                    adCode,
                    StringDecoder.decode(""));
        }
    }

    public static boolean showFullScreenVideo(Activity activity, String adCode) {
        checkMainThread();

        Logger.logStringDetail(StringDecoder.decode(""),
                adCode,
                StringDecoder.decode(""));
        // No loaded check; returns AdManager's result when the activity is alive and false
        // otherwise.
        if (ContextUtils.isActivityAlive(activity)) {
            return AdManager.FullScreenVideo.show(activity, adCode);
        }
        Logger.logStringDetail(StringDecoder.decode(""),
                adCode,
                StringDecoder.decode(""));

        return false;
    }

    public static void destroyInterval(Activity activity, String adCode) {
        // The thread check sits outside the try, so its IllegalStateException reaches the caller,
        // while any Exception from the log or destroy call is logged and swallowed.
        checkMainThread();

        try {
            Logger.logStringDetail(StringDecoder.decode(""),
                    adCode,
                    StringDecoder.decode(""));
            AdManager.Interval.destroy(activity, adCode);
        } catch (Exception t) {
            Logger.logThrowable(t);
        }
    }

    public static void destroyRewardVideo(Activity activity, String adCode) {
        // Same main-thread check and swallow-and-log pattern, for reward videos.
        checkMainThread();

        try {
            Logger.logStringDetail(StringDecoder.decode(""),
                    adCode,
                    StringDecoder.decode(""));
            AdManager.RewardVideo.destroy(activity, adCode);
        } catch (Exception t) {
            Logger.logThrowable(t);
        }
    }

    public static void destroyFullScreenVideo(Activity activity, String adCode) {
        // Same pattern for full-screen videos.
        checkMainThread();

        try {
            Logger.logStringDetail(StringDecoder.decode(""),
                    adCode,
                    StringDecoder.decode(""));
            AdManager.FullScreenVideo.destroy(activity, adCode);
        } catch (Exception t) {
            Logger.logThrowable(t);
        }
    }

    public static void destroySplash(Activity activity, String adCode) {
        // Same pattern for splash ads, even though splash loading itself is not posted to the main
        // thread.
        checkMainThread();

        try {
            Logger.logStringDetail(StringDecoder.decode(""),
                    adCode,
                    StringDecoder.decode(""));
            AdManager.Splash.destroy(activity, adCode);
        } catch (Exception t) {
            Logger.logThrowable(t);
        }
    }

    public static void destroyBanner(Activity activity, String adCode) {
        // Same pattern for banners.
        checkMainThread();

        try {
            Logger.logStringDetail(StringDecoder.decode(""),
                    adCode,
                    StringDecoder.decode(""));
            AdManager.Banner.destroy(activity, adCode);
        } catch (Exception t) {
            Logger.logThrowable(t);
        }
    }

    public static void destroyNative(Activity activity, String adCode) {
        // Same pattern for native ads.
        checkMainThread();

        try {
            Logger.logStringDetail(StringDecoder.decode(""),
                    adCode,
                    StringDecoder.decode(""));
            AdManager.Native.destroy(activity, adCode);
        } catch (Exception t) {
            Logger.logThrowable(t);
        }
    }

    private static void checkMainThread() {
        // Compares this thread's Looper with the main Looper; a thread with no Looper gets null
        // from myLooper and fails the check too.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
    }

    private static final boolean VERBOSE = false;

    /**
     * Formats aid and adCode into one message used in both log branches. When Settings2 enables
     * news it returns the fragment from ContentSdk; otherwise it logs at info level and returns
     * null, which callers must handle.
     */
    public static Fragment newsFragment(String aid, String adCode) {
        String template = StringDecoder.decode("");
        String msg = MessageFormat.format(template, aid, adCode);

        if (Settings2.Access.isNewsEnabled()) {
            template = StringDecoder.decode("");
            Logger.logStringDetail(template, msg, StringDecoder.decode(""));
            return ContentSdk.News.loadNewsFragment(aid, adCode);
        }

        template = StringDecoder.decode("");
        Logger.logStringInfo(template, msg, StringDecoder.decode(""));
        return null;
    }
}

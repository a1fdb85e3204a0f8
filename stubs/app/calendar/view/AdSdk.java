// Stand-in for the ad SDK: its listener interfaces and start-up; loads answer with a placeholder "AD" view (see AdManager).
package app.calendar.view;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

public class AdSdk {
    /** What was shown, one "kind:adCode" entry per show, for a run to print. */
    public static final List<String> SHOWN = new ArrayList<>();

    /** The error a load answers with while loads are set to fail. */
    public static final int FAIL_CODE = -2;
    public static final String FAIL_MESSAGE = "no ad: AdSdk.setFailLoads(true)";

    private static boolean failLoads;

    public static void initialize(Application application, AdSdkOptions options) {
    }

    /** With true, every load answers onError instead of an ad (for tests). */
    public static void setFailLoads(boolean fail) {
        failLoads = fail;
    }

    static boolean failLoads() {
        return failLoads;
    }

    /** Answers a load on the main looper: onError while loads are set to fail, else onAd. */
    static void answer(BiConsumer<Integer, String> onError, Runnable onAd) {
        post(() -> {
            if (failLoads) {
                onError.accept(FAIL_CODE, FAIL_MESSAGE);
            } else {
                onAd.run();
            }
        });
    }

    static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    /** A plain "AD" view; width/height in dp, 0 or less for match-parent / wrap-content. */
    static View placeholder(Context context, float width, float height) {
        TextView view = new TextView(context);
        float density = context.getResources().getDisplayMetrics().density;
        view.setLayoutParams(new ViewGroup.LayoutParams(
                width > 0 ? Math.round(width * density) : ViewGroup.LayoutParams.MATCH_PARENT,
                height > 0 ? Math.round(height * density) : ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setText("AD");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.GRAY);
        return view;
    }

    /** A tap on the view answers onClosed, as the SDK's close button does. */
    static View closable(View view, Runnable onClosed) {
        view.setOnClickListener(v -> onClosed.run());
        return view;
    }

    static void shown(String kind, String adCode) {
        SHOWN.add(kind + ":" + adCode);
    }

    public interface InterstitialAdListener {
        void onAdShow();

        void onAdDismiss();

        void onAdClicked();

        void onAdSkip();

        void onReady();

        void onError(int code, String msg);

        void onInteractionLoad();
    }

    public interface NativeAdListener {
        void onAdShow();

        void onClick();

        void onClosed();

        void onError(int code, String message);

        void onLoaded(View view);
    }

    public interface BannerAdListener {
        void onAdShow();

        void onClick();

        void onClosed();

        void onError(int code, String message);

        void onLoaded(View view);
    }

    public interface RewardVideoListener {
        void onLoaded();

        void onShow();

        void onClick();

        void onClosed();

        void onPlaybackError(int code, String msg);

        void onRewarded(boolean rewardVerify, String message);

        void onError(int code, String msg);

        void onAdSkip();

        void onCompleted();
    }

    public interface FullScreenVideoAdListener {
        void onAdShow();

        void onAdDismiss();

        void onAdClicked();

        void onAdSkip();

        void onReady();

        void onError(int code, String msg);

        void onLoaded();
    }

    public interface SplashAdListener {
        void onSplashAdLoad();

        void onAdClicked();

        void onAdShow();

        void onAdTimeOver();

        void onAdSkip();

        void onTimeout();

        void onError(int code, String msg);
    }

    public interface FeedAdLoadListener {
        void onError(int code, String message);

        void onLoaded(List<FeedAd> ads);

        void onFinish();
    }
}

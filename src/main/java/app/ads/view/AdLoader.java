/*
 * Manages one ad slot that loads an ad view through the subclass's loadAd and places it into
 * whichever container was passed last. loadIntoContainer either reattaches a loaded ad that has
 * not shown yet, starts a new load, or does nothing while a load is in flight. A finished load
 * replaces the previous view. Attaching always goes through a 500 ms DelayedAction, and scheduling
 * a new one disables the old one, so only the latest request attaches. The adView, container,
 * loading and isShowing fields are shared between these methods and the listener callbacks.
 */
package app.ads.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import app.util.HashUtils;
import app.util.ViewUtils;

import app.strings.StringDecoder;

import java.text.MessageFormat;

import app.log.AppLog;
import app.core.MainThreadRunner;
import app.core.callback.DismissCallback;

import app.location2.ActivityHelper;

/**
 * 广告加载生命周期管理
 */
@Deprecated
public abstract class AdLoader {

    private String posId;
    private float width;
    private float height;
    private ViewGroup container;
    private ContainerListener listener;
    /**
     * Set by the ad's onShow and cleared by each new load; while it is true, an existing view is
     * replaced by a fresh load instead of being reattached.
     */
    private boolean isShowing = false;
    private View adView;
    private DelayedAction attachAction;
    private boolean loading = false;
    /**
     * When false, loadIntoContainer returns early as soon as an ad view exists, so the first
     * loaded ad is kept.
     */
    private boolean refreshEnabled = true;


    public AdLoader(String posId, float width, float height) {
        this.posId = posId;
        this.width = width;
        this.height = height;
    }

    public synchronized void loadInto(ViewGroup container) {
        loadIntoContainer(container, false);
    }

    public abstract void loadAd(Activity activity, AdEventListener listener);

    private void detachFromContainer() {
        View view = adView;
        if (view == null) return;
        View parent = ViewUtils.getParentView(view);
        // adView is only cleared when the view has a ViewGroup parent; a view that was never
        // attached stays referenced.
        if (parent != null && parent instanceof ViewGroup) {
            parent.setVisibility(View.GONE);
            ((ViewGroup) parent).removeView(adView);
            adView = null;
        }
    }

    private void attachToContainer() {
        View adView = this.adView;
        ViewGroup container = this.container;
        if (adView == null || container == null) return;

        View parent = ViewUtils.getParentView(adView);
        // Already in the target container: no removal, no visibility change and no listener call.
        if (parent == container) {
            return;
        }
        if (parent != null) {
            parent.setVisibility(View.GONE);
            ((ViewGroup) parent).removeView(adView);
        }
        container.addView(adView);
        container.setVisibility(View.VISIBLE);

        if (listener != null) {
            listener.onAdAttached(container, adView);
        }
    }

    private DismissCallback attachCallback = new DismissCallback() {
        @Override
        public void call() {
            attachToContainer();
        }
    };

    /**
     * 设置容器监听器
     *
     * @param listener
     */
    public void setListener(ContainerListener listener) {
        this.listener = listener;
    }

    public synchronized void loadIntoContainer(ViewGroup container, final boolean retry) {
        if (container == null) {
            return;
        }
        if (adView != null && !refreshEnabled) {
            return;
        }

        AppLog.debug(StringDecoder.decode(""), MessageFormat.format(StringDecoder.decode(""), HashUtils.toIdString(adView), HashUtils.toIdString(container), Boolean.valueOf(loading), Boolean.valueOf(isShowing)));

        // Stored even while a load is running, so the pending attach uses the newest container.
        this.container = container;

        if (adView != null && !isShowing) {
            scheduleAttach();
        } else if (!loading) {
            loading = true;
            AdEventListener adEventListener = new AdEventListener() {
                @Override
                public void onLoaded(View view) {
                    loading = false;
                    isShowing = false;
                    // The previous ad leaves its container before the new view is stored, so the
                    // slot holds a single view.
                    detachFromContainer();
                    adView = view;
                    scheduleAttach();
                }

                @Override
                public void onError(int code, String message) {
                    loading = false;
                    // Retries only once: loadInto calls loadIntoContainer with retry false and the
                    // container given to this call, so a second error ends the attempts.
                    if (retry) {
                        loadInto(container);
                    }
                }

                @Override
                public void onShow() {
                    isShowing = true;
                }

                @Override
                public void onClosed() {
                    detachFromContainer();
                }
            };
            Activity activity = ActivityHelper.INSTANCE.findActivity(container.getContext());
            loadAd(activity, adEventListener);
        }
    }

    private void scheduleAttach() {
        DelayedAction oldAction = attachAction;
        if (oldAction != null) {
            // Disabling the earlier action turns its pending fire into a no-op; two calls 200 ms
            // apart attach once, 500 ms after the second call.
            oldAction.setEnabled(false);
        }
        attachAction = new DelayedAction(attachCallback);
        attachAction.postDelayed(500);
    }

    public String getPosId() {
        return posId;
    }

    /**
     * Clears references only; a pending DelayedAction then finds a null view or container and does
     * nothing.
     */
    public void reset() {
        adView = null;
        container = null;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public static class DelayedAction {
        public boolean enabled = true;
        public DismissCallback callback;

        public DelayedAction(DismissCallback callback) {
            this.callback = callback;
        }

        private void fire() {
            if (enabled && callback != null) {
                callback.call();
            }
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void postDelayed(long delay) {
            MainThreadRunner.postDelayed(this::fire, delay);
        }
    }

    public void setAutoRefresh(boolean autoRefresh) {
        this.refreshEnabled = autoRefresh;
    }

    public interface ContainerListener {
        void onAdAttached(ViewGroup container, View adView);
    }

    public interface AdEventListener {
        void onLoaded(View adView);

        void onError(int code, String message);

        void onShow();

        void onClosed();
    }
}

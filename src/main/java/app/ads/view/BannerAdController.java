/*
 * Keeps a single native banner for one ad position and moves it between containers. showIn records
 * the container and starts AdSdk.loadNative when no load is running and either no view exists yet
 * or the current one is enabled and has been shown; otherwise it only moves the existing view. The
 * listener callbacks update loading, shown and hidden. attachView reads hidden, so a closed banner
 * stays hidden after it moves.
 */
package app.ads.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import app.intent.AdSdk;
import app.ad.callback.DelegatingNativeListener;

public class BannerAdController {
    private boolean adEnabled = false;
    private boolean loading = false;
    private boolean shown = false;
    private boolean hidden = false;
    private final String posId;
    private final float height;
    private final float width;
    private final Activity activity;

    private ViewGroup container;

    private View adView;

    public BannerAdController(Activity activity, String posId, float height, float width) {
        this.activity = activity;
        this.posId = posId;
        this.height = height;
        this.width = width;
    }

    public BannerAdController setAdEnabled(boolean enabled) {
        this.adEnabled = enabled;
        return this;
    }

    public Activity getActivity() {
        return activity;
    }

    public float getWidth() {
        return width;
    }

    public String getPosId() {
        return posId;
    }

    public float getHeight() {
        return height;
    }

    public boolean isReady() {
        // For example, with ads enabled and onAdShow already received, the next showIn requests a
        // new ad; with ads disabled, the existing view is only reattached.
        return adEnabled && shown;
    }

    public void showIn(ViewGroup container) {
        setContainer(container);
        if (!loading && (adView == null || isReady())) {
            loadAd(getActivity());
        }
    }

    private void setContainer(ViewGroup container) {
        if (this.container == container) {
            return;
        }
        this.container = container;
        // During a load the move is skipped; onLoaded calls attachView with whatever container is
        // set by then.
        if (!loading) {
            attachView();
        }
    }

    private void attachView() {
        View adView = this.adView;
        ViewGroup container = this.container;
        if (adView == null) return;

        ViewGroup parent = findParentGroup(adView);
        if (parent == container) {
            return;
        }
        if (parent != null) {
            hideView(parent);
            parent.removeView(adView);
        }

        // With a null container the view is taken out of its old parent and left detached.
        if (container != null) {
            container.addView(adView);
            if (hidden) {
                hideView(container);
            } else {
                showView(container);
            }
        }

    }

    private static final ViewGroup findParentGroup(View view) {
        ViewParent parent = view.getParent();
        if (parent != null && parent instanceof ViewGroup) {
            return (ViewGroup) parent;
        }
        return null;
    }

    public void showView(ViewGroup container) {
        if (container != null) {
            container.setVisibility(View.VISIBLE);
        }
    }

    public void hideView(ViewGroup container) {
        if (container != null) {
            container.setVisibility(View.GONE);
        }
    }

    public void loadAd(Activity activity) {
        loading = true;
        // shown is reset so isReady stays false until the new ad reports onAdShow.
        shown = false;
        AdSdk.loadNative(activity, posId, width, height, new DelegatingNativeListener() {
            @Override
            public void onLoaded(View view) {
                super.onLoaded(view);
                hidden = false;
                adView = view;
                loading = false;
                attachView();
            }

            @Override
            public void onAdShow() {
                super.onAdShow();
                shown = true;
            }

            @Override
            public void onClosed() {
                super.onClosed();
                // hidden persists across container moves and is only reset when a new ad loads.
                hidden = true;
                hideView(container);
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                // Clearing loading lets the next showIn start another request.
                loading = false;
            }

            @Override
            public void onClick() {
                super.onClick();
            }
        });
    }
}

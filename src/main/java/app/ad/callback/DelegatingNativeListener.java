/*
 * Forwards native-ad callbacks to an optional delegate and drops them while none is set. On load
 * it also keeps the loaded view in the public nativeView field, so code holding this listener can
 * reach the ad view later. setDelegate returns this for chaining.
 */
package app.ad.callback;

import android.view.View;

import app.calendar.view.AdSdk;

public class DelegatingNativeListener implements AdSdk.NativeAdListener {
    private AdSdk.NativeAdListener delegate;

    /**
     * Holds only the latest loaded view, and is overwritten on every load, including with null.
     */
    public View nativeView;

    public DelegatingNativeListener setDelegate(AdSdk.NativeAdListener listener) {
        this.delegate = listener;
        return this;
    }

    @Override
    public void onAdShow() {
        if (delegate != null) {
            delegate.onAdShow();
        }
    }

    @Override
    public void onClick() {
        if (delegate != null) {
            delegate.onClick();
        }
    }

    @Override
    public void onClosed() {
        if (delegate != null) {
            delegate.onClosed();
        }
    }

    @Override
    public void onError(int code, String message) {
        if (delegate != null) {
            delegate.onError(code, message);
        }
    }

    @Override
    public void onLoaded(View ad) {
        // Stored before the delegate check, so the view is kept even when no delegate is set.
        this.nativeView = ad;
        if (delegate != null) {
            delegate.onLoaded(ad);
        }
    }

}

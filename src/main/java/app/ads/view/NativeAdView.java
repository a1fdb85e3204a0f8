/*
 * Implements AdLoader's loading step with AdSdk.loadNative, translating each native callback into
 * AdLoader's AdEventListener and then into an optional extra NativeAdListener. The superclass
 * callback runs first, then AdLoader's listener, then the extra listener, so AdLoader's state is
 * updated before outside code hears of an event.
 */
package app.ads.view;

import android.app.Activity;
import android.view.View;

import app.intent.AdSdk;
import app.ad.callback.DelegatingNativeListener;
import app.calendar.view.NativeAdApi;

/**
 * 集成NativeAd的view
 */
@Deprecated
public class NativeAdView extends AdLoader {

    private NativeAdApi.NativeAdListener nativeListener;

    public NativeAdView(String posId, float width, float height) {
        super(posId, width, height);
    }

    @Override
    public void loadAd(Activity activity, AdEventListener eventListener) {
        AdSdk.loadNative(activity, getPosId(), getWidth(), getHeight(), new DelegatingNativeListener() {
            @Override
            public void onLoaded(View view) {
                super.onLoaded(view);
                eventListener.onLoaded(view);
                // nativeListener is read when the callback fires, so a listener set after loadAd
                // was called still receives events.
                if (nativeListener != null) {
                    nativeListener.onLoaded(view);
                }
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                eventListener.onError(code, message);
                if (nativeListener != null) {
                    nativeListener.onError(code, message);
                }
            }

            @Override
            public void onAdShow() {
                super.onAdShow();
                eventListener.onShow();
                if (nativeListener != null) {
                    nativeListener.onAdShow();
                }
            }

            @Override
            public void onClick() {
                super.onClick();
                // Clicks go only to the extra listener, because AdEventListener has no click
                // method.
                if (nativeListener != null) {
                    nativeListener.onClick();
                }
            }

            @Override
            public void onClosed() {
                super.onClosed();
                eventListener.onClosed();
                if (nativeListener != null) {
                    nativeListener.onClosed();
                }
            }
        });
    }

    public void setNativeListener(NativeAdApi.NativeAdListener nativeListener) {
        this.nativeListener = nativeListener;
    }
}

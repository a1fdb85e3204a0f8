/*
 * Implements every interstitial ad callback as a no-op. Callers can pass it where a listener is
 * required, or subclass it and override only the events they need.
 */
package app.ad.callback;

import app.calendar.view.AdSdk;

public class EmptyInterstitialListener implements AdSdk.InterstitialAdListener {
    @Override
    public void onAdShow() {

    }

    @Override
    public void onAdDismiss() {

    }

    @Override
    public void onAdClicked() {

    }

    @Override
    public void onAdSkip() {

    }

    @Override
    public void onReady() {

    }

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void onInteractionLoad() {

    }
}

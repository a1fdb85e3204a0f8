/*
 * Implements every splash ad callback as a no-op, including timeouts and errors. Callers can pass
 * it where a listener is required, or subclass it and override only the events they need.
 */
package app.ad.callback;

import app.calendar.view.AdSdk;

public class EmptySplashListener implements AdSdk.SplashAdListener {

    @Override
    public void onSplashAdLoad() {

    }

    @Override
    public void onAdClicked() {

    }

    @Override
    public void onAdShow() {

    }

    @Override
    public void onAdTimeOver() {

    }

    @Override
    public void onAdSkip() {

    }

    @Override
    public void onTimeout() {

    }

    @Override
    public void onError(int code, String msg) {

    }


}

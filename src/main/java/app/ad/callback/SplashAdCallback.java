/*
 * Applies the same log-then-post pattern to splash ads. Each of the seven SDK callbacks logs
 * through the inherited reporter, then posts a private dispatch method through MainThreadRunner
 * that calls the same method on the wrapped splash listener. Only the listener is held, and every
 * event is forwarded with no filtering.
 */
package app.ad.callback;

import app.strings.StringDecoder;

import java.text.MessageFormat;

import app.core.MainThreadRunner;

import app.calendar.view.AdSdk;

public class SplashAdCallback extends AdEventReporter implements AdSdk.SplashAdListener {
    /**
     * Public and mutable. It is read when the posted task runs, so a listener swapped in between
     * an event and its dispatch receives that event.
     */
    public  AdSdk.SplashAdListener listener;
    public SplashAdCallback(String placementId,  String adType, AdSdk.SplashAdListener listener) {
        super(placementId, adType);
        this.listener = listener;
    }


    @Override
    public void onAdClicked() {
         logEvent(StringDecoder.decode(""));
         MainThreadRunner.post(this::dispatchAdClicked);
    }

    @Override
    public void onAdShow() {
         logEvent(StringDecoder.decode(""));
         MainThreadRunner.post(this::dispatchAdShow);
     }

    @Override
    public void onAdSkip() {
         logEvent(StringDecoder.decode(""));
         MainThreadRunner.post(this::dispatchAdSkip);
     }

    @Override
    public void onAdTimeOver() {
         logEvent(StringDecoder.decode(""));
         MainThreadRunner.post(this::dispatchAdTimeOver);
     }

    @Override
    public void onError(int code, String msg) {
        // onError is the only callback here that uses logError. code and msg become format
        // arguments 0 and 1 and reach the listener unchanged.
        logError(MessageFormat.format(StringDecoder.decode(""), code, msg));
        MainThreadRunner.post(() -> dispatchError( code,  msg));
    }

    @Override
    public void onSplashAdLoad() {
         logEvent(StringDecoder.decode(""));
         MainThreadRunner.post(this::dispatchSplashAdLoad);
     }

    @Override
    public void onTimeout() {
         // Timeouts and time-over are separate SDK events, forwarded separately, and neither one
         // triggers the other.
         logEvent(StringDecoder.decode(""));
         MainThreadRunner.post(this::dispatchTimeout);
     }

    private void dispatchAdClicked() {
        listener.onAdClicked();
    }

    private void dispatchAdShow() {
        listener.onAdShow();
    }

    private void dispatchAdSkip() {
        listener.onAdSkip();
    }

    private void dispatchAdTimeOver() {
        listener.onAdTimeOver();
    }

    private void dispatchError(int code, String msg) {
        listener.onError( code,  msg);
    }

    private void dispatchSplashAdLoad() {
        listener.onSplashAdLoad();
    }

    private void dispatchTimeout() {
        listener.onTimeout();
    }
}

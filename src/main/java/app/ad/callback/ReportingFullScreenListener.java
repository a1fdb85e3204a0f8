/*
 * Wraps a full-screen video ad listener. Each of the seven callbacks writes a log entry on the
 * caller's thread through the inherited reporter, then posts the matching delegate method through
 * MainThreadRunner. Errors go to logError, and every other event goes to logEvent. The delegate is
 * called without a null check, so the constructor needs a non-null listener.
 */
package app.ad.callback;

import app.strings.StringDecoder;

import java.text.MessageFormat;

import app.core.MainThreadRunner;

import app.calendar.view.AdSdk;

public class ReportingFullScreenListener extends AdEventReporter implements AdSdk.FullScreenVideoAdListener {

    public AdSdk.FullScreenVideoAdListener delegate;

    public ReportingFullScreenListener(String placementId, String posID, AdSdk.FullScreenVideoAdListener listener) {
        super(placementId, posID);
        // Public, so the owner can swap the target later; each posted call reads the field when it
        // runs, not when it was queued.
        this.delegate = listener;
    }

    private void notifyAdClicked() {
        delegate.onAdClicked();
    }

    private void notifyAdDismiss() {
        delegate.onAdDismiss();
    }

    private void notifyAdShow() {
        delegate.onAdShow();
    }

    private void notifyAdSkip() {
        delegate.onAdSkip();
    }

    private void notifyError(int code, String msg) {
        delegate.onError(code, msg);
    }

    private void notifyLoaded() {
        delegate.onLoaded();
    }

    private void notifyReady() {
        delegate.onReady();
    }

    @Override
    public void onAdClicked() {
        logEvent(StringDecoder.decode(""));
        MainThreadRunner.run(() -> notifyAdClicked());
    }

    @Override
    public void onAdDismiss() {
        logEvent(StringDecoder.decode(""));
        MainThreadRunner.run(() -> notifyAdDismiss());
    }

    @Override
    public void onAdShow() {
        logEvent(StringDecoder.decode(""));
        MainThreadRunner.run(() -> notifyAdShow());
    }

    @Override
    public void onAdSkip() {
        logEvent(StringDecoder.decode(""));
        MainThreadRunner.run(() -> notifyAdSkip());
    }

    @Override
    public void onError(int code, String msg) {
        logError(MessageFormat.format(StringDecoder.decode(""), code, msg));
        // code and msg are formatted into the decoded pattern for the error log, then passed
        // unchanged to the delegate on the main thread.
        MainThreadRunner.run(() -> notifyError(code, msg));
    }

    @Override
    public void onLoaded() {
        logEvent(StringDecoder.decode(""));
        // onLoaded and onReady are logged and forwarded separately, so the delegate keeps whatever
        // order the SDK sends them in.
        MainThreadRunner.run(() -> notifyLoaded());
    }

    @Override
    public void onReady() {
        logEvent(StringDecoder.decode(""));
        MainThreadRunner.run(() -> notifyReady());
    }
}

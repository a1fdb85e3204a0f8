/*
 * Wraps a banner ad listener. Each callback is logged through the inherited reporter on the
 * caller's thread, then the matching delegate method is posted through MainThreadRunner. Unlike
 * the simple and compact wrappers, it has no dismiss callback on error. The notify helpers call
 * the delegate without a null check, so the constructor needs a non-null listener.
 */
package app.ad.callback;

import android.view.View;

import app.strings.StringDecoder;

import java.text.MessageFormat;

import app.core.MainThreadRunner;

import app.calendar.view.AdSdk;

public class ReportingBannerListener extends AdEventReporter implements AdSdk.BannerAdListener {
    public AdSdk.BannerAdListener delegate;

    public ReportingBannerListener(String placementId, String posID, AdSdk.BannerAdListener listener) {
        super(placementId, posID);
        this.delegate = listener;
    }

    private void notifyAdShow() {
        delegate.onAdShow();
    }

    private void notifyClick() {
        delegate.onClick();
    }

    private void notifyClosed() {
        delegate.onClosed();
    }

    private void notifyError(int code, String message) {
        delegate.onError(code, message);
    }

    private void notifyLoaded(View view) {
        delegate.onLoaded(view);
    }

    @Override
    public void onAdShow() {
        logEvent(StringDecoder.decode(""));
        // Only the delegate call is deferred; the log entry is written at once on the SDK's
        // calling thread.
        MainThreadRunner.run(() -> notifyAdShow());
    }

    @Override
    public void onClick() {
        logEvent(StringDecoder.decode(""));
        MainThreadRunner.run(() -> notifyClick());
    }

    @Override
    public void onClosed() {
        logEvent(StringDecoder.decode(""));
        MainThreadRunner.run(() -> notifyClosed());
    }

    @Override
    public void onError(int code, String message) {
        logError(MessageFormat.format(StringDecoder.decode(""), code, message));
        // code and message are formatted into the decoded pattern for the error log, and the same
        // values then go unchanged to the delegate.
        MainThreadRunner.run(() -> notifyError(code, message));
    }

    @Override
    public void onLoaded(View view) {
        // The view is formatted into the log text by MessageFormat, and the same reference is then
        // captured by the lambda for the delegate.
        logEvent(MessageFormat.format(StringDecoder.decode(""), view));
        MainThreadRunner.run(() -> notifyLoaded(view));
    }

}

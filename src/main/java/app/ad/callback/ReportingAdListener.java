/*
 * Wraps a compact-ad listener. Each incoming callback is first logged through the inherited
 * reporter on the caller's thread, then the matching delegate method is posted through
 * MainThreadRunner. An error also runs an optional dismiss callback after the delegate has been
 * told. The notify helpers call the delegate without a null check, so the constructor needs a
 * non-null listener.
 */
package app.ad.callback;

import app.strings.StringDecoder;

import java.text.MessageFormat;

import app.core.MainThreadRunner;
import app.core.callback.DismissCallback;

import app.calendar.view.CompactAd;

public class ReportingAdListener extends AdEventReporter implements CompactAd.ADListener {
    public CompactAd.ADListener delegate;
    /**
     * Set through setCallback and run only from notifyError; close and other events never trigger
     * it.
     */
    private DismissCallback callback;

    public ReportingAdListener(String placementId, String posID, CompactAd.ADListener listener) {
        super(placementId, posID);
        this.delegate = listener;
    }

    private void notifyAdShow() {
        delegate.onAdShow();
    }

    private void notifyClick() {
        delegate.onClick();
    }

    private void notifyClose() {
        delegate.onClose();
    }

    private void notifyError(int code, String message) {
        delegate.onError(code, message);
        // Runs after the delegate's onError inside the same main-thread task, so the delegate sees
        // the error before any dismissal happens.
        if (callback != null) callback.call();
    }

    private void notifyLoaded() {
        delegate.onLoaded();
    }

    public void setCallback(DismissCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAdShow() {
        logEvent(StringDecoder.decode(""));
        // The log entry is written before the delegate call is handed off, so the log order
        // follows the order in which callbacks arrive.
        MainThreadRunner.run(() -> notifyAdShow());
    }

    @Override
    public void onClick() {
        logEvent(StringDecoder.decode(""));
        MainThreadRunner.run(() -> notifyClick());
    }

    @Override
    public void onClose() {
        logEvent(StringDecoder.decode(""));
        MainThreadRunner.run(() -> notifyClose());
    }

    @Override
    public void onError(int code, String message) {

        // MessageFormat fills code and message into the decoded pattern; logError then writes it
        // only while reporting is enabled.
        logError(MessageFormat.format(StringDecoder.decode(""), code, message));
        MainThreadRunner.run(() -> notifyError(code, message));
    }

    @Override
    public void onLoaded() {
        logEvent(StringDecoder.decode(""));
        MainThreadRunner.run(() -> notifyLoaded());
    }
}

/*
 * Wraps a caller's reward-video listener. Each SDK callback first writes a log line through the
 * inherited logEvent or logError, then hands a matching private dispatch method to
 * MainThreadRunner.post so the wrapped listener receives the same event and arguments from the
 * posted task rather than from the calling thread. Apart from the listener, nothing is stored, and
 * no event is filtered or merged.
 */
package app.ad.callback;

import app.strings.StringDecoder;

import java.text.MessageFormat;

import app.core.MainThreadRunner;

import app.calendar.view.AdSdk;

public class RewardVideoAdCallback extends AdEventReporter implements AdSdk.RewardVideoListener {
    /**
     * Public and non-final, so it can be replaced after construction. Each dispatch method reads
     * it when the posted task runs, not when the SDK event arrived, and a null value at that
     * moment throws inside the task.
     */
    public  AdSdk.RewardVideoListener listener;
    /**
     * placementId and adType go only to the AdEventReporter constructor, whose log methods are
     * used below.
     */
    public RewardVideoAdCallback(String placementId,  String adType, AdSdk.RewardVideoListener listener) {
        super(placementId, adType);
        this.listener = listener;
    }


    @Override
    public void onAdSkip() {
        logEvent(StringDecoder.decode(""));
        MainThreadRunner.post(this::dispatchAdSkip);
    }

    @Override
    public void onClick() {
        logEvent(StringDecoder.decode(""));
        MainThreadRunner.post(this::dispatchClick);
    }

    @Override
    public void onClosed() {
        logEvent(StringDecoder.decode(""));
        MainThreadRunner.post(this::dispatchClosed);
    }

    @Override
    public void onCompleted() {
        logEvent(StringDecoder.decode(""));
        MainThreadRunner.post(this::dispatchCompleted);
    }

    @Override
    public void onError(int code, String msg) {
        // Errors are the only event here logged through logError. code and msg are passed as
        // MessageFormat arguments 0 and 1.
        logError(MessageFormat.format(StringDecoder.decode(""), code, msg));
        // The lambda captures code and msg, so the listener gets the exact values even though it
        // runs later.
        MainThreadRunner.post(() -> dispatchError( code,  msg));
    }

    @Override
    public void onLoaded() {
        logEvent(StringDecoder.decode(""));
        MainThreadRunner.post(this::dispatchLoaded);
    }

    @Override
    public void onPlaybackError(int code, String msg) {
        logEvent(MessageFormat.format(StringDecoder.decode(""), code, msg));
        MainThreadRunner.post(() -> dispatchPlaybackError( code,  msg));
    }

    @Override
    public void onRewarded(boolean rewardVerify, String message) {
        // rewardVerify is format argument 0 and message argument 1, and both are forwarded
        // unchanged.
        logEvent(MessageFormat.format(StringDecoder.decode(""), rewardVerify, message));
        MainThreadRunner.post(() -> dispatchRewarded( rewardVerify,  message));
    }

    @Override
    public void onShow() {
        logEvent(StringDecoder.decode(""));
        MainThreadRunner.post(this::dispatchShow);
    }
    /**
     * The dispatch methods run inside the posted tasks and only forward to listener, so the public
     * overrides are the only entry points.
     */
    private void dispatchAdSkip() {
        listener.onAdSkip();
    }

    private void dispatchClick() {
        listener.onClick();
    }

    private void dispatchClosed() {
        listener.onClosed();
    }

    private void dispatchCompleted() {
        listener.onCompleted();
    }

    private void dispatchError(int code, String msg) {
        listener.onError( code,  msg);
    }

    private void dispatchLoaded() {
        listener.onLoaded();
    }

    private void dispatchPlaybackError(int code, String msg) {
        listener.onPlaybackError( code,  msg);
    }

    private void dispatchRewarded(boolean rewardVerify, String message) {
        listener.onRewarded( rewardVerify,  message);
    }

    private void dispatchShow() {
        listener.onShow();
    }
}

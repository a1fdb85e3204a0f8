package app.ad.callback;

import app.strings.StringDecoder;

import java.text.MessageFormat;

import app.core.MainThreadRunner;

import app.calendar.view.AdSdk;

public class RewardVideoAdCallback extends AdEventReporter implements AdSdk.RewardVideoListener {
    public  AdSdk.RewardVideoListener listener;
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
    public void onError(int i, String s) {
        logError(MessageFormat.format(StringDecoder.decode(""), i, s));
        MainThreadRunner.post(() -> dispatchError( i,  s));
    }

    @Override
    public void onLoaded() {
        logEvent(StringDecoder.decode(""));
        MainThreadRunner.post(this::dispatchLoaded);
    }

    @Override
    public void onPlaybackError(int i, String s) {
        logEvent(MessageFormat.format(StringDecoder.decode(""), i, s));
        MainThreadRunner.post(() -> dispatchPlaybackError( i,  s));
    }

    @Override
    public void onRewarded(boolean b, String s) {
        logEvent(MessageFormat.format(StringDecoder.decode(""), b, s));
        MainThreadRunner.post(() -> dispatchRewarded( b,  s));
    }

    @Override
    public void onShow() {
        logEvent(StringDecoder.decode(""));
        MainThreadRunner.post(this::dispatchShow);
    }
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

    private void dispatchError(int i, String s) {
        listener.onError( i,  s);
    }

    private void dispatchLoaded() {
        listener.onLoaded();
    }

    private void dispatchPlaybackError(int i, String s) {
        listener.onPlaybackError( i,  s);
    }

    private void dispatchRewarded(boolean b, String s) {
        listener.onRewarded( b,  s);
    }

    private void dispatchShow() {
        listener.onShow();
    }
}

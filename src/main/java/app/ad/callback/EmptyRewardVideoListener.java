/*
 * Implements every reward video callback as a no-op, including the reward result and playback
 * errors. Callers can pass it where a listener is required, or subclass it and override only the
 * events they need.
 */
package app.ad.callback;

import app.calendar.view.AdSdk;

public class EmptyRewardVideoListener implements AdSdk.RewardVideoListener {
    @Override
    public void onLoaded() {

    }

    @Override
    public void onShow() {

    }

    @Override
    public void onClick() {

    }

    @Override
    public void onClosed() {

    }

    @Override
    public void onPlaybackError(int code, String msg) {

    }

    @Override
    public void onRewarded(boolean rewardVerify, String message) {

    }

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void onAdSkip() {

    }

    @Override
    public void onCompleted() {

    }
}

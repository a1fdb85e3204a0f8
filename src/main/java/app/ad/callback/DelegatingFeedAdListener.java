/*
 * Forwards feed-ad errors, loaded ad lists and the finish signal to an optional delegate, and
 * ignores them while no delegate is set. setDelegate returns this for chaining after construction.
 */
package app.ad.callback;

import java.util.List;

import app.calendar.view.AdSdk;
import app.calendar.view.FeedAd;

public class DelegatingFeedAdListener implements AdSdk.FeedAdLoadListener {
    private AdSdk.FeedAdLoadListener delegate;

    /**
     * Replaces any earlier delegate; null turns forwarding off.
     */
    public DelegatingFeedAdListener setDelegate(AdSdk.FeedAdLoadListener listener) {
        this.delegate = listener;
        return this;
    }

    @Override
    public void onError(int code, String message) {
        if (delegate != null) {
            delegate.onError(code, message);
        }
    }

    @Override
    public void onLoaded(List<FeedAd> ads) {
        if (delegate != null) {
            delegate.onLoaded(ads);
        }
    }

    @Override
    public void onFinish() {
        if (delegate != null) {
            delegate.onFinish();
        }
    }
}

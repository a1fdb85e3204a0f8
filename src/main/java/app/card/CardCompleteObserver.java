/*
 * Connects a subscription to a WeatherCardHost: completion calls target.onLoadComplete, while
 * cancel, error and start are handed, along with this observer, to SubscriptionHelper.
 */
package app.card;

import app.task.callback.SubscriberCallback;
import app.task.callback.SubscriptionHelper;

import app.location2.WeatherCardHost;

public final class CardCompleteObserver implements SubscriberCallback {
    /**
     * Fixed at construction. A null host fails only when onComplete runs.
     */
    public final WeatherCardHost target;

    public CardCompleteObserver(WeatherCardHost target) {
        this.target = target;
    }

    // the callback's default behaviour lives in SubscriptionHelper
    @Override
    public void onCancel() {
        SubscriptionHelper.onCancel(this);
    }

    @Override
    public final void onComplete() {
        target.onLoadComplete();
    }

    @Override
    public void onError(Throwable e) {
        SubscriptionHelper.onError(this, e);
    }

    @Override
    public void onStart() {
        SubscriptionHelper.onStart(this);
    }
}

/*
 * Adapts a DismissCallback to the SubscriberCallback interface. On completion the callback is run
 * through ScreenshotItem.runCallback. Start, error and dispose are passed to SubscriptionHelper
 * with this subscriber as the argument.
 */
package app.net.callback;

import app.location2.ScreenshotPresenter.ScreenshotItem;
import app.flow.core.SubscriberCallback;
import app.flow.core.SubscriptionHelper;

import app.core.callback.DismissCallback;

public final class ActionSubscriber implements SubscriberCallback {

    public final DismissCallback callback;

    public ActionSubscriber(DismissCallback callback) {
        this.callback = callback;
    }

    @Override
    public void dispose() {
        SubscriptionHelper.dispose(this);
    }

    @Override
    public final void onComplete() {
        ScreenshotItem.runCallback(this.callback);
    }

    @Override
    public void onError(Throwable throwable) {
        SubscriptionHelper.handleError(this, throwable);
    }

    @Override
    public void onStart() {
        SubscriptionHelper.start(this);
    }
}

/*
 * A shared stateless callback, used through its single instance, that logs errors through
 * ScreenshotItem.logError and passes start, completion and dispose to ErrorOnlyHelper.
 */
package app.net.callback;

import app.flow.core.ErrorOnlyCallback;
import app.flow.core.ErrorOnlyHelper;

import app.location2.ScreenshotPresenter.ScreenshotItem;

public final class ErrorOnlySubscriber implements ErrorOnlyCallback {

    public static final ErrorOnlySubscriber instance = new ErrorOnlySubscriber();

    @Override
    public void dispose() {
        ErrorOnlyHelper.dispose(this);
    }

    @Override
    public void onComplete() {
        ErrorOnlyHelper.complete(this);
    }

    @Override
    public final void onError(Throwable e) {
        ScreenshotItem.logError(e);
    }

    @Override
    public void onStart() {
        ErrorOnlyHelper.start(this);
    }
}

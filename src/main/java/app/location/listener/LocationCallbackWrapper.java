/*
 * Sends the start of a load request to LocationHandler.onLoadStart, while result, error and finish
 * go to the SimpleCallbacks helpers with this callback. The handler is fixed at construction.
 */
package app.location.listener;

import app.location2.LocationHandler;

import common.load.request.LoadRequest;
import common.load.callback.SimpleCallback;
import common.load.callback.SimpleCallbacks;

public final class LocationCallbackWrapper implements SimpleCallback {
    /**
     * Receives onLoadStart for each request this callback is attached to.
     */
    public final LocationHandler owner;

    public LocationCallbackWrapper(LocationHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(LoadRequest request, Object result) {
        SimpleCallbacks.onResult(this, request, result);
    }

    @Override
    public final void onStart(LoadRequest request) {
        owner.onLoadStart(request);
    }

    @Override
    public void onError(LoadRequest request, Throwable e) {
        SimpleCallbacks.onError(this, request, e);
    }

    @Override
    public void onFinish(LoadRequest request) {
        SimpleCallbacks.onFinish(this, request);
    }
}

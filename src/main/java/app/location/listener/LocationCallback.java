/*
 * Passes a load request's result to LocationHandler.onLocationLoaded together with the latitude
 * and longitude fixed at construction, so the handler knows which coordinates the result belongs
 * to. Start, error and finish go unchanged to the ResultCallbacks helpers with this callback.
 */
package app.location.listener;

import app.location2.LocationData;
import app.location2.LocationHandler;

import common.load.request.LoadRequest;
import common.load.callback.ResultCallback;
import common.load.callback.ResultCallbacks;

public final class LocationCallback implements ResultCallback {

    public final LocationHandler owner;
    public final double latitude;
    public final double longitude;

    public LocationCallback(LocationHandler owner, double latitude, double longitude) {
        this.owner = owner;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final void onResult(LoadRequest request, Object result) {
        // The result is cast to LocationData, and any other type throws ClassCastException here.
        owner.onLocationLoaded(this.latitude, this.longitude, request, (LocationData) result);
    }

    @Override
    public void onStart(LoadRequest request) {
        ResultCallbacks.onStart(this, request);
    }

    @Override
    public void onError(LoadRequest request, Throwable e) {
        ResultCallbacks.onError(this, request, e);
    }

    @Override
    public void onFinish(LoadRequest request) {
        ResultCallbacks.onFinish(this, request);
    }
}

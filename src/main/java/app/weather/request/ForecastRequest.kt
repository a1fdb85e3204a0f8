/*
 * Fetches HomeTools data over the network for a disk-cache loading strategy, passing each stage of
 * the request call on to the loader's callbacks.
 */
package app.weather.request

import app.location2.ApiResponse
import app.location2.DataLoader
import app.location2.HomeTools
import app.strings.StringDecoder
import app.cache.load.DiskCacheStrategy
import app.cache.load.LoadCallbacks
import app.network.api.ApiServices
import base.request.observer.ErrorCallback
import base.request.observer.StartCallback
import base.request.observer.SubscriberCallback
import net.http.call.RequestCall
import net.http.call.callback.ResultCallback
import net.http.call.context.RequestContext

class ForecastRequest : DiskCacheStrategy<String, HomeTools>() {
    /**
     * params is never read, so every fetch issues the same API call.
     */
    override fun fetch(params: DataLoader<String, HomeTools>, listener: LoadCallbacks<in HomeTools>) {
        StringDecoder.decode("")
        StringDecoder.decode("")
        // The call is built with a null second argument and is run by execute(). The observers
        // below pass start, error and completion one-to-one to listener.
        RequestCall(ApiServices.getCesuanApi().getWeatherCesuan(), null)
            .setResultCallback(object : ResultCallback<ApiResponse<HomeTools>> {
                override fun onResult(context: RequestContext, t: ApiResponse<HomeTools>?) {
                    // A null response or null data still counts as success, with a freshly
                    // constructed HomeTools delivered instead.
                    listener.onSucceed(t?.data ?: HomeTools())
                }
            })
            .addObserver(object : StartCallback {
                override fun onStart() { listener.onStart() }
            })
            .addObserver(object : ErrorCallback {
                override fun onError(t: Throwable) {
                    listener.onError(t)
                }
            })
            .addObserver(object : SubscriberCallback {
                override fun onComplete() { listener.onComplete() }
            })
            .execute()
    }
}

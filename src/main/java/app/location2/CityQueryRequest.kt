/*
 * Answers city searches from a locally cached copy of the server's adcode list, first downloading
 * a fresh copy when the cache file is missing or its download stamp is older than maxAgeMillis. A
 * download writes the list as JSON to the cache file and records the time in KeyValueCache under
 * the same key, and then the same local query runs as on the cached path. On the network path, the
 * request's observers forward start, error and completion to the listener. On the cached path,
 * onStart, the query and onComplete run one after another inside fetch.
 */
package app.location2

import app.cache.load.LoadCallbacks
import app.cache.load.MemoryCacheStrategy
import app.network.api.ApiServices
import app.cache.KeyValueCache
import app.util.FileUtils2
import app.util.ServerTime
import app.strings.StringDecoder
import app.location2.AdcodeList.Adcode
import base.request.observer.ErrorCallback
import base.request.observer.StartCallback
import base.request.observer.SubscriberCallback
import net.http.call.RequestCall
import net.http.call.callback.ResultCallback
import net.http.call.context.RequestContext
import com.google.gson.reflect.TypeToken

/**
 * cacheKey names both the cache file and the timestamp entry; maxAgeMillis is the allowed age in
 * milliseconds.
 */
class CityQueryRequest(
    private val cacheKey: String,
    private val maxAgeMillis: Int
) : MemoryCacheStrategy<String, MutableList<CityInfo>>() {
    override fun fetch(
        params: DataLoader<String, MutableList<CityInfo>>,
        listener: LoadCallbacks<in MutableList<CityInfo>>
    ) {
        // Deferred so it can run right away or after the download; a missing file or null search
        // params give an empty list, otherwise each cached adcode matching the key by like()
        // becomes a CityInfo.
        val query = {
            val cacheFile = FileUtils2.getCacheFile(cacheKey)
            if (cacheFile.exists()) {
                if (params.params == null) {
                    listener.onSucceed(ArrayList())
                } else {
                    val json = FileUtils2.readText(cacheFile)
                    val cityList =
                        gson.fromJson<List<Adcode>>(json, object :
                            TypeToken<List<Adcode>>() {}.type)
                    StringDecoder.decode("")
                    val filter = cityList.filter {
                        val key = params.params as String
                        it.like(key)
                    }
                    val collect = filter.map {
                        CityInfo(it)
                    }
                    listener.onSucceed(collect.toMutableList())
                }
            } else {
                listener.onSucceed(ArrayList())
            }
        }
        // Download again when there is no cache file or it is older than maxAgeMillis
        val refresh = if (FileUtils2.getCacheFile(this.cacheKey).exists()) {
            // A missing stamp reads as 0, so an existing file without a stamp counts as stale;
            // with a stamp of 1,000, a corrected time of 21,601,001 and six hours allowed, the gap
            // is 21,600,001 and a download starts.
            ServerTime.getCorrectedTime() -
                KeyValueCache.getLongOr(
                    cacheKey,
                    0L
                ) > maxAgeMillis
        } else true
        if (refresh) {
            RequestCall<ApiResponse<AdcodeList>>(
                ApiServices.getVideoWeatherApi().getAdcodeList(), null
            ).setResultCallback(object : ResultCallback<ApiResponse<AdcodeList>> {
                override fun onResult(task: RequestContext, resp: ApiResponse<AdcodeList>?) {
                    val cities = resp?.data?.adcode
                    // An empty or absent list leaves the old file and stamp untouched, so the
                    // query below still answers from the previous copy if there is one.
                    if (cities != null && cities.isNotEmpty()) {
                        val cityJsonString = gson.toJson(cities)
                        FileUtils2.writeText(
                            cityJsonString,
                            FileUtils2.getCacheFile(cacheKey)
                        )
                        KeyValueCache.putLong(
                            cacheKey,
                            ServerTime.getCorrectedTime()
                        )
                    }
                    // Runs even when nothing was saved.
                    query()
                }
            }).addObserver(object : StartCallback {
                override fun onStart() {
                    listener.onStart()
                }
            }).addObserver(object : ErrorCallback {
                override fun onError(e: Throwable) {
                    listener.onError(e)
                }
            }).addObserver(object : SubscriberCallback {
                override fun onComplete() {
                    listener.onComplete()
                }
            }).execute()
        } else {
            listener.onStart()
            query()
            listener.onComplete()
        }
    }
}

package app.location2

import app.cache.load.LoadCallbacks
import app.cache.load.MemoryCacheStrategy
import app.network.api.ApiServices
import app.cache.KeyValueCache
import app.util.FileUtils2
import app.util.ServerTime
import app.strings.StringDecoder
import app.http.core.HttpRequest
import app.http.core.callback.ResultCallback
import app.http.core.task.HttpTask
import app.location2.Adcodes.Adcode
import app.request.listener.OnCompleteListener
import app.request.listener.OnErrorListener
import app.request.listener.OnStartListener
import com.google.gson.reflect.TypeToken

class CityQueryRequest(
    private val cacheKey: String,
    private val maxAgeMillis: Int
) : MemoryCacheStrategy<String, MutableList<CityInfo>>() {
    override fun onRequest(
        params: DataLoader,
        listener: LoadCallbacks
    ) {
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
            ServerTime.getCorrectedTime() -
                KeyValueCache.getLongOr(
                    cacheKey,
                    0L
                ) > maxAgeMillis
        } else true
        if (refresh) {
            HttpRequest<Resp<Adcodes>>(
                ApiServices.videoWeatherApi.getAdcodes(), null
            ).onResult(object : ResultCallback<Resp<Adcodes>> {
                override fun onSuccess(task: HttpTask, resp: Resp<Adcodes>) {
                    val cities = resp.data?.adcode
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
                    query()
                }
            }).addListener(object : OnStartListener {
                override fun onStart() {
                    listener.onStart()
                }
            }).addListener(object : OnErrorListener {
                override fun onError(e: Throwable) {
                    listener.onError(e)
                }
            }).addListener(object : OnCompleteListener {
                override fun onComplete() {
                    listener.onComplete()
                }
            }).start()
        } else {
            listener.onStart()
            query()
            listener.onComplete()
        }
    }
}

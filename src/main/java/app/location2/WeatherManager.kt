/*
 * Acts as a single shared entry point that ties a city store, a location provider and two loader
 * sources together for weather screens. City methods read and write the stored list and selection
 * through cityCache. The weather, tools and epidemic methods each build a DataLoader keyed by a
 * city or a fixed path, attach a MutableLoadCallbacks that forwards to one of the nested listener
 * interfaces, and enqueue it on a loader. Cached weather can also be read synchronously, and its
 * stored time feeds the update-time text shown in a TextView. Location callbacks reach the
 * provider through small wrapper classes, together with an optional Lifecycle.
 */
package app.location2

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import app.location.SharedHolder
import app.strings.StringDecoder
import app.cache.load.MutableLoadCallbacks
import app.weather.request.ClientHolder
import app.weather.request.ForecastRequest
import app.weather.request.ForecastRequestHolder
import app.weather.request.ResponseErrorListener
import app.weather.request.ServiceHolder
import app.time.DateUtils
import app.log.Logger
import app.core.callback.DismissCallback
import base.lib.utils.callback.SuccessCallback
import java.text.MessageFormat
import java.text.SimpleDateFormat

class WeatherManager {
    interface RecordListener {
        fun onRecordLoaded(it: WeatherRecord)
        fun onRecordUpdated(it: WeatherRecord)
        fun onStart()
        fun onComplete()
        fun onError(e: Throwable)
    }

    /**
     * Implements every callback as a no-op, so a subclass overrides only the events it cares
     * about; the other adapters below follow the same pattern.
     */
    open class RecordListenerAdapter : RecordListener {
        override fun onRecordLoaded(it: WeatherRecord) = Unit

        override fun onRecordUpdated(it: WeatherRecord) = Unit

        override fun onStart() = Unit

        override fun onComplete() = Unit

        override fun onError(e: Throwable) = Unit
    }

    /**
     * Receives tools results from getCeSuan: the third callback slot feeds onSucceed and the fifth
     * feeds onCached.
     */
    interface CacheListener {
        fun onSucceed(it: HomeTools)
        fun onCached(it: HomeTools)
        fun onStart()
        fun onComplete()
        fun onError(e: Throwable)
    }

    open class CacheListenerAdapter : CacheListener {
        override fun onSucceed(it: HomeTools) = Unit

        override fun onCached(it: HomeTools) = Unit

        override fun onStart() = Unit

        override fun onComplete() = Unit

        override fun onError(e: Throwable) = Unit
    }

    interface WeatherListener {
        fun onStart()
        fun onLoaded(it: WeatherInfo)
        fun onUpdated(it: WeatherInfo)
        fun onComplete()
        fun onError(e: Throwable)
    }

    open class WeatherListenerAdapter : WeatherListener {
        override fun onStart() = Unit

        override fun onLoaded(it: WeatherInfo) = Unit

        override fun onUpdated(it: WeatherInfo) = Unit

        override fun onComplete() = Unit

        override fun onError(e: Throwable) = Unit
    }

    /**
     * Receives results from getEpidemic: the third callback slot feeds onEpidemicUpdated and the
     * fifth feeds onEpidemicLoaded.
     */
    interface EpidemicListener {
        fun onEpidemicLoaded(it: EpidemicStats)
        fun onEpidemicUpdated(it: EpidemicStats)
        fun onStart()
        fun onComplete()
        fun onError(e: Throwable)
    }

    open class EpidemicListenerAdapter : EpidemicListener {
        override fun onEpidemicLoaded(it: EpidemicStats) = Unit

        override fun onEpidemicUpdated(it: EpidemicStats) = Unit

        override fun onStart() = Unit

        override fun onComplete() = Unit

        override fun onError(e: Throwable) = Unit
    }

    /**
     * Forwards each callback to the wrapped listener and drops it when that listener is null, so
     * the provider always gets a non-null object; registerListener uses it.
     */
    private class DelegatingListener(private val listener: ResponseErrorListener?) : ResponseErrorListener {
        override fun onError(error: ErrorResponse) {
            listener?.onError(error)
        }

        override fun onDetail(detail: GeoLocation) {
            listener?.onDetail(detail)
        }
    }

    /**
     * Behaves the same way as DelegatingListener: each callback goes to the wrapped listener, if
     * there is one. bindListener uses it.
     */
    private class NullSafeListener(private val listener: ResponseErrorListener?) : ResponseErrorListener {
        override fun onError(error: ErrorResponse) {
            listener?.onError(error)
        }

        override fun onDetail(detail: GeoLocation) {
            listener?.onDetail(detail)
        }
    }

    /**
     * Adapts a pair of plain callbacks: an error discards the ErrorResponse and calls onFail with
     * no arguments, while a detail passes the GeoLocation to onSuccess. Either callback may be
     * null.
     */
    private class CallbackPairListener(
        private val onSuccess: SuccessCallback<GeoLocation>?,
        private val onFail: DismissCallback?
    ) : ResponseErrorListener {
        override fun onError(error: ErrorResponse) {
            onFail?.call()
        }

        override fun onDetail(detail: GeoLocation) {
            onSuccess?.call(detail)
        }
    }

    /**
     * These are read once from their holders when the singleton is built. Most methods use !! on
     * cityCache and requestManager, so a null from a holder makes those methods throw.
     */
    private val cityCache: CityManager? = ServiceHolder.service
    private val locationProvider: LocationProvider? = SharedHolder.getInstance()
    private val requestManager: LocationRepository? = ClientHolder.client
    /**
     * Unlike the other fields this one is mutable: bindLoader replaces it, and getCeSuan reads it
     * at call time.
     */
    private var loader: ForecastRequest? = ForecastRequestHolder.request

    companion object {
        /**
         * Kotlin's lazy is synchronized by default, so the first access to instance creates the
         * one WeatherManager and later accesses reuse it.
         */
        private val mInstance by lazy { WeatherManager() }
        val instance: WeatherManager
            get() {
                return mInstance
            }
    }

    /**
     * Replaces the stored GPS city when none is stored, when the stored one is not fixed, or when
     * the new one is fixed. The only case that keeps the old city is a fixed stored city paired
     * with a non-fixed new one.
     */
    fun addCity(city: CityInfo) {
        val current = cityCache!!.getGpsLocalCity()
        if (current == null) {
            cityCache!!.updateLocalCity(city)
            return
        }
        if (!current.isFixed()) {
            cityCache!!.updateLocalCity(city)
            return
        }
        if (city.isFixed()) {
            cityCache!!.updateLocalCity(city)
        }
    }

    /**
     * Removes the first element equal to city and writes the list back. The selection is cleared
     * only when it equals the removed city; with a null city and no selection,
     * setSelectedCity(null) still runs.
     */
    fun removeCity(city: CityInfo?) {
        val cities = cityCache!!.getCities()
        cities.remove(city)
        cityCache!!.setCities(cities)
        if (cityCache!!.getSelectedCity() == city) cityCache!!.setSelectedCity(null)
    }

    fun getCities(): List<CityInfo> {
        return cityCache!!.getCities()
    }

    /**
     * toMutableList makes a new list, so later changes to the caller's list do not reach the
     * store.
     */
    fun saveCities(citys: List<CityInfo>) {
        cityCache!!.setCities(citys.toMutableList())
    }

    fun getCurrentCity(): CityInfo? {
        return cityCache!!.getSelectedCity()
    }

    /**
     * Passes isUpdate through unchanged to the store's setSelectedCity.
     */
    fun updateCity(city: CityInfo?, isUpdate: Boolean) {
        cityCache!!.setSelectedCity(city, isUpdate)
    }

    /**
     * Loads by the caller's LoadModel with the loader's default timeout. The lambdas follow the
     * order start, error, update, complete, loaded.
     */
    fun getWeather(city: CityInfo, lifecycle: Lifecycle? = null, model: LoadModel, listener: WeatherListener) {
        val request = DataLoader<CityInfo, WeatherInfo>(city, lifecycle, model)
        request.addListener(
            MutableLoadCallbacks<WeatherInfo>(
                { listener?.onStart() },
                { listener?.onError(it) },
                { listener?.onUpdated(it) },
                { listener?.onComplete() },
                { listener?.onLoaded(it) }
            )
        )
        requestManager!!.homeLoader.enqueue(request)
    }

    /**
     * Forces CACHE_ONLY and applies cacheOutTime, so no network mode is chosen here even though
     * results still arrive through the listener.
     */
    fun getWeatherFromCache(city: CityInfo, lifecycle: Lifecycle? = null, cacheOutTime: Long, listener: WeatherListener) {
        val loadModel = LoadModel.CACHE_ONLY
        val request = DataLoader<CityInfo, WeatherInfo>(city, lifecycle, loadModel)
        request.setTimeout(cacheOutTime)
        request.addListener(
            MutableLoadCallbacks<WeatherInfo>(
                { listener?.onStart() },
                { listener?.onError(it) },
                { listener?.onUpdated(it) },
                { listener?.onComplete() },
                { listener?.onLoaded(it) }
            )
        )
        requestManager!!.homeLoader.enqueue(request)
    }

    /**
     * Same as the first getWeather but also sets cacheOutTime on the request.
     */
    fun getWeather(city: CityInfo, lifecycle: Lifecycle? = null, model: LoadModel, cacheOutTime: Long, listener: WeatherListener) {
        val request = DataLoader<CityInfo, WeatherInfo>(city, lifecycle, model)
        request.setTimeout(cacheOutTime)
        request.addListener(
            MutableLoadCallbacks<WeatherInfo>(
                { listener?.onStart() },
                { listener?.onError(it) },
                { listener?.onUpdated(it) },
                { listener?.onComplete() },
                { listener?.onLoaded(it) }
            )
        )
        requestManager!!.homeLoader.enqueue(request)
    }

    fun getCachedWeather(city: CityInfo): WeatherInfo? {
        return getCachedWeatherWithTimeout(city, -1)
    }

    /**
     * Reads the cache synchronously. A timeout is set only when cacheOutTime is positive, so
     * getCachedWeather's -1 (or a 0) keeps the loader's default.
     */
    fun getCachedWeatherWithTimeout(city: CityInfo, cacheOutTime: Long): WeatherInfo? {
        val request = DataLoader<CityInfo, WeatherInfo>(city, null, LoadModel.CACHE_ONLY)
        if (cacheOutTime > 0) {
            request.setTimeout(cacheOutTime)
        }
        return requestManager!!.homeLoader.load(request)
    }

    /**
     * A null city returns 0 without touching the loader. Otherwise a CACHE_ONLY request serves as
     * the key for looking up the stored time.
     */
    fun getCacheTime(city: CityInfo?): Long {
        if (city == null) return 0
        val request = DataLoader<CityInfo, WeatherInfo>(city, null, LoadModel.CACHE_ONLY)
        return requestManager!!.homeLoader.getStoredTime(request)
    }

    /**
     * Uses the replaceable loader field rather than requestManager, so it throws if
     * bindLoader(null) was called.
     */
    fun getCeSuan(loadModel: LoadModel, listener: CacheListener) {
        val request = DataLoader<String, HomeTools>("weather/cesuan", loadModel = loadModel)
        request.addListener(
            MutableLoadCallbacks<HomeTools>(
                { listener.onStart() },
                { listener.onError(it) },
                { listener.onSucceed(it) },
                { listener.onComplete() },
                { listener.onCached(it) }
            )
        )
        loader!!.enqueue(request)
    }

    /**
     * Runs on the epidemic loader of requestManager, keyed by a fixed path with a fixed timeout of
     * 600000.
     */
    fun getEpidemic(loadModel: LoadModel, listener: EpidemicListener) {
        val request = DataLoader<String, EpidemicStats>("weather/epidemic", loadModel = loadModel)
        request.setTimeout(600000)
        request.addListener(
            MutableLoadCallbacks<EpidemicStats>(
                { listener.onStart() },
                { listener.onError(it) },
                { listener.onEpidemicUpdated(it) },
                { listener.onComplete() },
                { listener.onEpidemicLoaded(it) }
            )
        )
        requestManager!!.getEpidemicLoader().enqueue(request)
    }

    fun getLoader(): ForecastRequest? {
        return loader
    }

    fun getCityCache(): CityManager? {
        return cityCache
    }

    fun getLocationProvider(): LocationProvider? {
        return locationProvider
    }

    /**
     * Logs the raw stored time, then subtracts 300000. For example, 1000000 becomes 700000. A null
     * city gives 0 - 300000 = -300000, and any stored time up to 300000 also gives a result of 0
     * or less, which the display methods treat as no time.
     */
    fun getFreshUntil(city: CityInfo?): Long {
        val cacheTime = getCacheTime(city)
        Logger.log(StringDecoder.decode(""), "" + cacheTime)
        return cacheTime - 300000
    }

    /**
     * Wraps the listener before handing it to the provider's detach along with the lifecycle.
     */
    fun bindListener(listener: ResponseErrorListener?, lifecycle: Lifecycle? = null) {
        locationProvider?.detach(NullSafeListener(listener), lifecycle)
    }

    fun registerListener(listener: ResponseErrorListener?, lifecycle: Lifecycle? = null) {
        locationProvider?.attach(DelegatingListener(listener), lifecycle)
    }

    /**
     * Returns the first match in stored list order, or null when no city matches.
     */
    fun findCityById(id: String): CityInfo? {
        return getCities().firstOrNull { it.getId() == id }
    }

    /**
     * Only the first GPS-local city is returned; hasGpsCity relies on the same search.
     */
    fun getGpsCity(): CityInfo? {
        return getCities().firstOrNull { it.isGpsLocal() }
    }

    fun hasGpsCity(): Boolean {
        return getGpsCity() != null
    }

    /**
     * Both callbacks default to null, so the caller can pass only the success or only the failure
     * handler.
     */
    fun bindCallbacks(onSuccess: SuccessCallback<GeoLocation>? = null, onFail: DismissCallback? = null, lifecycle: Lifecycle? = null) {
        locationProvider?.attach(CallbackPairListener(onSuccess, onFail), lifecycle)
    }

    /**
     * Returns an empty string for a null city or a non-positive adjusted time. Otherwise it
     * formats the time with a new SimpleDateFormat on each call and inserts it into a
     * MessageFormat pattern.
     */
    fun getUpdateTimeText(city: CityInfo?): String {
        city ?: return ""
        val timestamp = getFreshUntil(city)
        if (timestamp > 0) {
            val format = SimpleDateFormat(StringDecoder.decode(""))
            val text = DateUtils.formatTime(timestamp, format)
            return MessageFormat.format(StringDecoder.decode(""), text)
        }
        return ""
    }

    /**
     * Visibility follows the same positive-time test as getUpdateTimeText. The text is set only
     * when the time is positive, so a hidden view keeps whatever text it had before.
     */
    fun showUpdateTime(tv: TextView, city: CityInfo?) {
        if (city == null) {
            tv.setVisibility(View.GONE)
            return
        }
        val timestamp = getFreshUntil(city)
        tv.setVisibility(if (timestamp > 0) View.VISIBLE else View.GONE)
        if (timestamp > 0) {
            val text = DateUtils.formatTime(timestamp, SimpleDateFormat(StringDecoder.decode("")))
            tv.setText(MessageFormat.format(StringDecoder.decode(""), text))
        }
    }

    /**
     * Changes the loader used by later getCeSuan calls and returned by getLoader. Requests already
     * enqueued are not affected.
     */
    fun bindLoader(loader: ForecastRequest?) {
        this.loader = loader
    }

    fun getClient(): LocationRepository? {
        return requestManager
    }

    /**
     * Calls refreshIndex twice, and each call ends with trimCache, so trimCache also runs twice.
     */
    fun flushPending() {
        repeat(10) { }
        refreshIndex()
        refreshIndex()
    }

    fun compactStorage() {
        repeat(44) { }
    }

    fun refreshIndex() {
        repeat(62) { }
        trimCache()
    }

    fun prefetchData() {
        repeat(74) { }
    }

    fun clearBuffer() {
        repeat(48) { }
    }

    fun reloadConfig() {
        repeat(57) { }
    }

    fun pollUpdates() {
        repeat(38) { }
    }

    fun trimCache() {
        repeat(26) { }
    }
}

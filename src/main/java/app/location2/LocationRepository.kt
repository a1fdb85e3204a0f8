/*
 * Lazily builds three loaders and exposes them typed as DiskCacheStrategy: home weather keyed by a
 * CityInfo, epidemic statistics, and app config. Each loader's fetch wraps an ApiServices endpoint
 * in a RequestCall, sets a result callback, adds start, error and complete observers that forward
 * to the caller's LoadCallbacks, and then executes the call. When the response or its data is
 * null, the result callbacks pass a default-constructed object, so onSucceed is never handed null.
 * The weather path also writes the returned location into an IP-located city and saves the city
 * list again through WeatherManager.
 */
package app.location2

import android.content.res.Resources
import app.cache.load.DiskCacheStrategy
import app.cache.load.LoadCallbacks
import app.network.api.ApiServices
import app.strings.StringDecoder
import base.request.observer.ErrorCallback
import base.request.observer.StartCallback
import base.request.observer.SubscriberCallback
import net.http.call.RequestCall
import net.http.call.callback.ResultCallback
import net.http.call.context.RequestContext

class LocationRepository {

    /**
     * Kotlin lazy creates each loader on first access and returns that same instance on every
     * later access, so state kept inside a DiskCacheStrategy lasts as long as the repository does.
     */
    private val mSourceGetHome = lazy { HomeLoader() }
    private val mEpidemicData = lazy { EpidemicDataLoader() }
    private val mBxmConfig = lazy { BxmConfigLoader() }

    private fun resolveBxmConfigLoader(): BxmConfigLoader {
        return mBxmConfig.value
    }

    private fun resolveEpidemicLoader(): EpidemicDataLoader {
        return mEpidemicData.value
    }

    private fun resolveHomeLoader(): HomeLoader {
        return mSourceGetHome.value
    }

    /**
     * The getter runs on every read but always yields the single lazily created HomeLoader, while
     * hiding the private class behind its public supertype.
     */
    val homeLoader: DiskCacheStrategy<CityInfo, WeatherInfo>
        get() = resolveHomeLoader()


    /**
     * The caller sees only the DiskCacheStrategy contract, because EpidemicDataLoader is private.
     */
    fun getEpidemicLoader(): DiskCacheStrategy<String, EpidemicStats> {
        return resolveEpidemicLoader()
    }


    fun getBxmConfigLoader(): DiskCacheStrategy<String, AppConfig> {
        return resolveBxmConfigLoader()
    }

    // Loops that have no effect.
    fun emptyLoop73() {
        for (i in 0 until 73) {
        }
    }

    fun emptyLoop54() {
        for (i in 0 until 54) {
        }
    }

    fun emptyLoop53() {
        for (i in 0 until 53) {
        }
    }

    /**
     * Config loader whose String key is not read by fetch, so every fetch requests the same common
     * config endpoint.
     */
    private class BxmConfigLoader :
        DiskCacheStrategy<String, AppConfig>() {
        override fun fetch(
            params: DataLoader<String, AppConfig>,
            listener: LoadCallbacks<in AppConfig>
        ) {
            val api =
                RequestCall(ApiServices.getCommonConfigApi().getCommonConfig())
            // The result callback and the three lifecycle observers must be attached before
            // execute, because they are the only path by which the outcome reaches the listener.
            api
                .setResultCallback(BxmConfigResultObserver(listener))
                .addObserver(BxmConfigStartObserver(listener))
                .addObserver(BxmConfigErrorObserver(listener))
                .addObserver(BxmConfigCompleteObserver(listener))
                .execute()

        }

        class BxmConfigResultObserver(private val listener: LoadCallbacks<in AppConfig>) :
            ResultCallback<ApiResponse<AppConfig>> {
            override fun onResult(
                context: RequestContext,
                response: ApiResponse<AppConfig>?
            ) {
                // A null response, or one whose data is null, is reported as success with an empty
                // AppConfig rather than as an error.
                listener.onSucceed(response?.data ?: AppConfig())
            }
        }

        /**
         * The start, error and complete observers in every loader here forward their event to the
         * listener unchanged.
         */
        class BxmConfigStartObserver(private val listener: LoadCallbacks<in AppConfig>) :
            StartCallback {
            override fun onStart() {
                listener.onStart()
            }
        }

        class BxmConfigErrorObserver(private val listener: LoadCallbacks<in AppConfig>) :
            ErrorCallback {
            override fun onError(t: Throwable) {
                listener.onError(t)
            }
        }

        class BxmConfigCompleteObserver(private val listener: LoadCallbacks<in AppConfig>) :
            SubscriberCallback {
            override fun onComplete() {
                listener.onComplete()
            }
        }

    }

    /**
     * Weather loader keyed by a CityInfo; the city decides which endpoint is called.
     */
    private class HomeLoader : DiskCacheStrategy<CityInfo, WeatherInfo>() {
        override fun fetch(
            param: DataLoader<CityInfo, WeatherInfo>,
            listener: LoadCallbacks<in WeatherInfo>
        ) {
            var api: RequestCall<ApiResponse<WeatherInfo>>? = null
            // The non-null assertion throws NullPointerException if the loader is asked to fetch
            // without a city.
            val cityInfo = param.params!!
            // Cities located by IP are requested without coordinates
            if (cityInfo.isIpCity()) {
                // This branch sends no adcode, coordinates or name, only the decoded value and the
                // screen size from the system display metrics.
                api =
                    RequestCall(
                        ApiServices.getVideoWeatherApi().getHomeWeatherSimple(
                            StringDecoder.decode(""),
                            Resources.getSystem().displayMetrics.widthPixels,
                            Resources.getSystem().displayMetrics.heightPixels
                        ), null
                    )
            } else {
                // Longitude and latitude are turned into strings by toString(), so a longitude of
                // 116.4 is sent as "116.4"; the adcode and request name are passed as they are.
                api =
                    RequestCall(
                        ApiServices.getVideoWeatherApi().getHomeWeather(
                            cityInfo.getAdcode()
                            ,
                            cityInfo.getLongitude().toString() + ""
                            ,
                            cityInfo.getLatitude().toString() + ""
                            ,
                            cityInfo.requestName
                            ,
                            StringDecoder.decode(""),
                            Resources.getSystem().displayMetrics.widthPixels,
                            Resources.getSystem().displayMetrics.heightPixels
                        ), null
                    )
            }
            // Both branches assign api, so this assertion does not throw.
            api!!
                .setResultCallback(HomeResultObserver(listener, cityInfo))
                .addObserver(HomeStartObserver(listener))
                .addObserver(HomeErrorObserver(listener))
                .addObserver(HomeCompleteObserver(listener))
                .execute()
        }

        /**
         * Holds the requesting city so that the result can be written back into it.
         */
        class HomeResultObserver(private val listener: LoadCallbacks<in WeatherInfo>, private val city: CityInfo) :
            ResultCallback<ApiResponse<WeatherInfo>> {
            override fun onResult(
                context: RequestContext,
                response: ApiResponse<WeatherInfo>?
            ) {
                val location = response?.data?.location
                // Only an IP-located city is updated, and only when the response carries a
                // location; a coordinate-based city is left unchanged.
                if (city.isIpCity() && location != null) {
                    city.setIpDetail(location)
                    // The list from getCities() is saved again straight after the city is mutated,
                    // and before the listener is told of success.
                    WeatherManager.instance.saveCities(WeatherManager.instance.getCities())
                }
                // As in the other loaders, missing data becomes an empty WeatherInfo, so the
                // listener cannot tell an empty reply from a real one.
                listener.onSucceed(
                        response?.data ?: WeatherInfo()
                    )
            }
        }


        class HomeStartObserver(private val listener: LoadCallbacks<in WeatherInfo>) :
            StartCallback {
            override fun onStart() {
                listener.onStart()
            }
        }

        class HomeErrorObserver(private val listener: LoadCallbacks<in WeatherInfo>) :
            ErrorCallback {
            override fun onError(t: Throwable) {
                listener.onError(t)
            }
        }

        class HomeCompleteObserver(private val listener: LoadCallbacks<in WeatherInfo>) :
            SubscriberCallback {
            override fun onComplete() {
                listener.onComplete()
            }
        }
    }


    /**
     * Epidemic loader whose String key is not read; every fetch calls the same endpoint.
     */
    private class EpidemicDataLoader : DiskCacheStrategy<String, EpidemicStats>() {
        override fun fetch(
            param: DataLoader<String, EpidemicStats>,
            listener: LoadCallbacks<in EpidemicStats>
        ) {
            // Unlike the weather calls, this RequestCall is built from the endpoint alone, without
            // a second argument.
            val api = RequestCall(
                ApiServices
                    .getVideoWeatherApi().getEpidemic()
            )
            api
                .setResultCallback(EpidemicDataResultObserver(listener))
                .addObserver(EpidemicDataStartObserver(listener))
                .addObserver(EpidemicDataErrorObserver(listener))
                .addObserver(EpidemicDataCompleteObserver(listener))
                .execute()
        }

        class EpidemicDataResultObserver(private val listener: LoadCallbacks<in EpidemicStats>) :
            ResultCallback<ApiResponse<EpidemicStats>> {
            override fun onResult(
                context: RequestContext,
                response: ApiResponse<EpidemicStats>?
            ) {
                // A null response or null data is reported as success with an empty EpidemicStats.
                listener.onSucceed(
                        response?.data ?: EpidemicStats()
                    )
            }
        }

        class EpidemicDataStartObserver(private val listener: LoadCallbacks<in EpidemicStats>) :
            StartCallback {
            override fun onStart() {
                listener.onStart()
            }
        }


        class EpidemicDataErrorObserver(private val listener: LoadCallbacks<in EpidemicStats>) :
            ErrorCallback {
            override fun onError(t: Throwable) {
                listener.onError(t)
            }
        }

        /**
         * Completion is forwarded as a separate event from success or error, so a listener can
         * finish its cleanup in onComplete.
         */
        class EpidemicDataCompleteObserver(private val listener: LoadCallbacks<in EpidemicStats>) :
            SubscriberCallback {
            override fun onComplete() {
                listener.onComplete()
            }
        }


    }


}

package app.location2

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
import net.http.util.CommonUtils

class LocationRepository {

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

    val homeLoader: DiskCacheStrategy<CityInfo, WeatherInfo>
        get() = resolveHomeLoader()


    fun getEpidemicLoader(): DiskCacheStrategy<String, EpidemicStats> {
        return resolveEpidemicLoader()
    }


    fun getBxmConfigLoader(): DiskCacheStrategy<String, BxmConfig> {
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

    private class BxmConfigLoader :
        DiskCacheStrategy<String, BxmConfig>() {
        override fun fetch(
            params: DataLoader<String, BxmConfig>,
            listener: LoadCallbacks<in BxmConfig>
        ) {
            val api =
                RequestCall(ApiServices.instance.commonConfigApi.fetchConfig())
            api
                .setResultCallback(BxmConfigResultObserver(listener))
                .addObserver(BxmConfigStartObserver(listener))
                .addObserver(BxmConfigErrorObserver(listener))
                .addObserver(BxmConfigCompleteObserver(listener))
                .execute()

        }

        class BxmConfigResultObserver(private val listener: LoadCallbacks<in BxmConfig>) :
            ResultCallback<ApiResponse<BxmConfig>> {
            override fun onResult(
                context: RequestContext,
                response: ApiResponse<BxmConfig>?
            ) {
                listener.onSucceed()
                    .invoke(response?.data ?: BxmConfig())
            }
        }

        class BxmConfigStartObserver(private val listener: LoadCallbacks<in BxmConfig>) :
            StartCallback {
            override fun onStart() {
                listener.onStart()
                    .invoke()
            }
        }

        class BxmConfigErrorObserver(private val listener: LoadCallbacks<in BxmConfig>) :
            ErrorCallback {
            override fun onError(t: Throwable) {
                listener.onError()
                    .invoke(t)
            }
        }

        class BxmConfigCompleteObserver(private val listener: LoadCallbacks<in BxmConfig>) :
            SubscriberCallback {
            override fun onComplete() {
                listener.onComplete()
                    .invoke()
            }
        }

    }

    private class HomeLoader : DiskCacheStrategy<CityInfo, WeatherInfo>() {
        override fun fetch(
            param: DataLoader<CityInfo, WeatherInfo>,
            listener: LoadCallbacks<in WeatherInfo>
        ) {
            var api: RequestCall<ApiResponse<WeatherInfo>>? = null
            val cityInfo = param.getParams()
            // Cities located by IP are requested without coordinates
            if (cityInfo.isIpCity) {
                api =
                    RequestCall(
                        ApiServices.instance.videoWeatherApi.fetchHomeByIp(
                            StringDecoder.decode(""),
                            CommonUtils.clientVersion(),
                            CommonUtils.clientChannel()
                        ), null
                    )
            } else {
                api =
                    RequestCall(
                        ApiServices.instance.videoWeatherApi.fetchHomeByLocation(
                            cityInfo.adcode
                            ,
                            cityInfo.longitude.toString() + ""
                            ,
                            cityInfo.latitude.toString() + ""
                            ,
                            cityInfo.reuqestLName
                            ,
                            StringDecoder.decode(""),
                            CommonUtils.clientVersion(),
                            CommonUtils.clientChannel()
                        ), null
                    )
            }
            api!!
                .setResultCallback(HomeResultObserver(listener))
                .addObserver(HomeStartObserver(listener))
                .addObserver(HomeErrorObserver(listener))
                .addObserver(HomeCompleteObserver(listener))
                .execute()
        }

        class HomeResultObserver(private val listener: LoadCallbacks<in WeatherInfo>) :
            ResultCallback<ApiResponse<WeatherInfo>> {
            override fun onResult(
                context: RequestContext,
                response: ApiResponse<WeatherInfo>?
            ) {
                listener.onSucceed()
                    .invoke(
                        response?.data ?: WeatherInfo()
                    )
            }
        }


        class HomeStartObserver(private val listener: LoadCallbacks<in WeatherInfo>) :
            StartCallback {
            override fun onStart() {
                listener.onStart()
                    .invoke()
            }
        }

        class HomeErrorObserver(private val listener: LoadCallbacks<in WeatherInfo>) :
            ErrorCallback {
            override fun onError(t: Throwable) {
                listener.onError()
                    .invoke(t)
            }
        }

        class HomeCompleteObserver(private val listener: LoadCallbacks<in WeatherInfo>) :
            SubscriberCallback {
            override fun onComplete() {
                listener.onComplete()
                    .invoke()
            }
        }
    }


    private class EpidemicDataLoader : DiskCacheStrategy<String, EpidemicStats>() {
        override fun fetch(
            param: DataLoader<String, EpidemicStats>,
            listener: LoadCallbacks<in EpidemicStats>
        ) {
            val api = RequestCall(
                ApiServices
                    .instance.videoWeatherApi.fetchEpidemicData()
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
                listener.onSucceed()
                    .invoke(
                        response?.data ?: EpidemicStats()
                    )
            }
        }

        class EpidemicDataStartObserver(private val listener: LoadCallbacks<in EpidemicStats>) :
            StartCallback {
            override fun onStart() {
                listener.onStart()
                    .invoke()
            }
        }


        class EpidemicDataErrorObserver(private val listener: LoadCallbacks<in EpidemicStats>) :
            ErrorCallback {
            override fun onError(t: Throwable) {
                listener.onError()
                    .invoke(t)
            }
        }

        class EpidemicDataCompleteObserver(private val listener: LoadCallbacks<in EpidemicStats>) :
            SubscriberCallback {
            override fun onComplete() {
                listener.onComplete()
                    .invoke()
            }
        }


    }


}

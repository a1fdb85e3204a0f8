/*
 * Builds Retrofit service proxies for the app's backend APIs, and all of them share one OkHttp
 * setup. Each getter builds a base URL from the app.server.url system property plus a decoded
 * suffix. createRetrofit then returns the cached Retrofit for that URL, or builds one whose client
 * runs DecryptingInterceptor. The interceptor asks getApiHeader for the header supplier on every
 * request, so setApiHeader only affects requests made after it is called.
 */
package app.network.api

import app.net.device.info.DeviceParamProvider
import app.net.device.info.ParamSupplier
import com.google.gson.Gson
import app.strings.StringDecoder
import framework.base.http.config.OkHttpConfigurer
import framework.base.http.factory.HttpFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.net.Proxy
import java.util.concurrent.TimeUnit

object ApiServices {

    /**
     * Keyed by the full base URL. Every getter builds the same expression, so they all share one
     * entry unless the property changes between calls.
     */
    private val retrofitCache = mutableMapOf<String, Retrofit>()

    private object ClientConfigurer : OkHttpConfigurer {
        override fun configure(clientBuilder: OkHttpClient.Builder) {
            clientBuilder.addInterceptor(DecryptingInterceptor())
            // NO_PROXY makes requests bypass any system proxy, and each of the three timeouts is
            // 30 seconds.
            clientBuilder.proxy(Proxy.NO_PROXY)
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
        }
    }

    private fun createRetrofit(baseUrl: String): Retrofit {
        return retrofitCache.getOrPut(baseUrl) {
            val client = HttpFactory.createClient(ClientConfigurer)
            Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(Gson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
        }
    }

    fun getConfigApi(): ConfigApi {
        // The property is read on every call, so changing it later creates a new cached Retrofit
        // instead of altering the existing one.
        return HttpFactory.createService<ConfigApi>(createRetrofit(System.getProperty("app.server.url", "") + StringDecoder.decode("")), ConfigApi::class.java)
    }

    fun getMapApi(): MapApi {
        return HttpFactory.createService<MapApi>(createRetrofit(System.getProperty("app.server.url", "") + StringDecoder.decode("")), MapApi::class.java)
    }

    private var apiHeader: ParamSupplier? = null

    fun setApiHeader(header: ParamSupplier) {
        apiHeader = header
    }

    fun getApiHeader(): ParamSupplier {
        // Lazily falls back to a DeviceParamProvider when no supplier has been set.
        if (apiHeader == null) {
            apiHeader = DeviceParamProvider()
        }
        return apiHeader!!
    }

    fun getCesuanApi(): CesuanApi {
        return HttpFactory.createService<CesuanApi>(createRetrofit(System.getProperty("app.server.url", "") + StringDecoder.decode("")), CesuanApi::class.java)
    }

    fun getVideoWeatherApi(): VideoWeatherApi {
        return HttpFactory.createService<VideoWeatherApi>(createRetrofit(System.getProperty("app.server.url", "") + StringDecoder.decode("")), VideoWeatherApi::class.java)
    }

    fun getCommonConfigApi(): CommonConfigApi {
        return HttpFactory.createService<CommonConfigApi>(createRetrofit(System.getProperty("app.server.url", "") + StringDecoder.decode("")), CommonConfigApi::class.java)
    }
}

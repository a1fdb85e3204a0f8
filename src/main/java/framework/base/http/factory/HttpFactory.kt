/*
 * Builds an OkHttp client after a configurer has set up its builder, and creates Retrofit service
 * implementations from interfaces.
 */
package framework.base.http.factory

import framework.base.http.config.OkHttpConfigurer
import okhttp3.OkHttpClient
import retrofit2.Retrofit

object HttpFactory {

    fun createClient(configurer: OkHttpConfigurer): OkHttpClient {
        val builder = OkHttpClient.Builder()
        configurer.configure(builder)
        return builder.build()
    }

    fun <T> createService(retrofit: Retrofit, service: Class<T>): T = retrofit.create(service)
}

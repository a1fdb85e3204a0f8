/*
 * Declares the Retrofit call that fetches AppConfig from config/cn, relative to the base URL.
 */
package app.network.api

import app.location2.ApiResponse
import app.location2.AppConfig
import io.reactivex.Observable
import retrofit2.http.GET

interface ConfigApi {
    @GET(value="config/cn")
    fun getConfig(): Observable<ApiResponse<AppConfig>>
}

/*
 * Declares the Retrofit call that fetches HomeTools data wrapped in ApiResponse.
 */
package app.network.api

import app.location2.ApiResponse
import app.location2.HomeTools
import io.reactivex.Observable
import retrofit2.http.GET

interface CesuanApi {
    @GET(value="weather/cesuan")
    fun getWeatherCesuan(): Observable<ApiResponse<HomeTools>>
}

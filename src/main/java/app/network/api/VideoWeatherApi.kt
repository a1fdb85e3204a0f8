/*
 * Declares video, weather, tag and adcode list calls against the shared base URL, and each one
 * returns an Observable of ApiResponse.
 */
package app.network.api

import app.location2.AdcodeList
import app.location2.ApiResponse
import app.location2.EpidemicStats
import app.location2.LastVideo
import app.location2.MinutelyWeather
import app.location2.WeatherInfo
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Video and weather API service interface.
 * Handles video data and weather information.
 */
interface VideoWeatherApi {

    /**
     * Uses the same path as getLastVideoAll, but this variant adds an adcode query.
     */
    @GET("video/last")
    fun getLastVideo(
        @Query("adcode") adcode: String
    ): Observable<ApiResponse<LastVideo>>

    @GET("weather/minutely")
    fun getMinutelyWeather(
        @Query("adcode") adcode: String,
        @Query("lng") lng: String,
        @Query("lat") lat: String,
        @Query("lname") lname: String
    ): Observable<ApiResponse<MinutelyWeather>>

    /**
     * The data is typed Any, so callers must convert the result themselves.
     */
    @GET("common/tag")
    fun getCommonTags(
        @Query("adcode") adcode: String,
        @Query("tags") tags: String,
        @Query("alias") alias: String
    ): Observable<ApiResponse<Any>>

    /**
     * Sends video/last with no query parameters at all.
     */
    @GET("video/last")
    fun getLastVideoAll(): Observable<ApiResponse<LastVideo>>

    /**
     * Full form of weather/home; getHomeWeatherSimple hits the same path with only hourlysteps,
     * width and height.
     */
    @GET("weather/home")
    fun getHomeWeather(
        @Query("adcode") adcode: String,
        @Query("lng") lng: String,
        @Query("lat") lat: String,
        @Query("lname") lname: String,
        @Query("hourlysteps") hourlysteps: String,
        @Query("width") width: Int,
        @Query("height") height: Int
    ): Observable<ApiResponse<WeatherInfo>>

    @GET("adcode/list")
    fun getAdcodeList(): Observable<ApiResponse<AdcodeList>>

    /**
     * Returns a list of LastVideo for one adcode.
     */
    @GET("video/last/list")
    fun getLastVideoList(
        @Query("adcode") adcode: String
    ): Observable<ApiResponse<List<LastVideo>>>

    @GET("weather/home")
    fun getHomeWeatherSimple(
        @Query("hourlysteps") hourlysteps: String,
        @Query("width") width: Int,
        @Query("height") height: Int
    ): Observable<ApiResponse<WeatherInfo>>

    /**
     * The leading slash resolves against the host root, so any path segment in the base URL is
     * dropped for this call.
     */
    @GET("/weather/epidemic")
    fun getEpidemic(): Observable<ApiResponse<EpidemicStats>>
}

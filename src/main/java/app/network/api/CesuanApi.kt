package app.network.api

import app.location2.ApiResponse
import app.location2.HomeTools
import j.a.z
import retrofit2.http.GET

interface CesuanApi {
    @GET(value="weather/cesuan")
    fun getWeatherCesuan(): z<ApiResponse<HomeTools>>
}

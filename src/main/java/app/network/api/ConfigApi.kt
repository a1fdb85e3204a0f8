package app.network.api

import app.location2.ApiResponse
import app.location2.ConfigInfo
import j.a.z
import retrofit2.http.GET

interface ConfigApi {
    @GET(value="config/cn")
    fun getConfig(): z<ApiResponse<ConfigInfo>>
}

package app.network.api

import app.location2.ApiResponse
import app.location2.CommonConfig
import j.a.z
import retrofit2.http.GET

interface CommonConfigApi {
    @GET(value="/common/config")
    fun getCommonConfig(): z<ApiResponse<CommonConfig>>
}

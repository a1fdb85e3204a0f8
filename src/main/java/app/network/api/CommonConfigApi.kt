/*
 * Declares the AppConfig call; the leading slash resolves /common/config against the host root and
 * ignores any base URL path.
 */
package app.network.api

import app.location2.ApiResponse
import app.location2.AppConfig
import io.reactivex.Observable
import retrofit2.http.GET

interface CommonConfigApi {
    @GET(value="/common/config")
    fun getCommonConfig(): Observable<ApiResponse<AppConfig>>
}

/*
 * Declares map search and reverse geocode calls whose results are parsed directly into PoiResponse
 * and RegeocodeResult rather than ApiResponse.
 */
package app.network.api

import app.location2.PoiResponse
import app.location2.RegeocodeResult
import app.util.MetaDataReader
import app.strings.StringDecoder
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface MapApi {
    /**
     * Kotlin callers may omit any argument; by default the call asks for offset 60 and page 1,
     * with citylimit true.
     */
    @GET(value="place/text")
    fun searchPlaces(@Query(value="keywords") keywords: String = "",
                  @Query(value="types") types: String = StringDecoder.decode(""),
                  @Query(value="offset") offset: Int = 60,
                  @Query(value="page") page: Int = 1,
                  @Query(value="children") children: Int = 1,
                  @Query(value="citylimit") citylimit: Boolean = true,
                  @Query(value="extensions") extensions: String = StringDecoder.decode(""),
                  @Query(value="key") key: String = MetaDataReader.getApplicationMetaData()?.getString(StringDecoder.decode(""), "") ?: "", ): Observable<PoiResponse>

    /**
     * The key default is read from application metadata on each call and becomes an empty string
     * when the metadata or the entry is missing.
     */
    @GET(value="geocode/regeo")
    fun reverseGeocode(@Query(value="location") lot: String, @Query(value="key") key: String = MetaDataReader.getApplicationMetaData()?.getString(StringDecoder.decode(""), "") ?: "", ): Observable<RegeocodeResult>
}

/*
 * Callback interface with one method for an ErrorResponse and one for a GeoLocation.
 */
package app.weather.request

import app.location2.ErrorResponse
import app.location2.GeoLocation

interface ResponseErrorListener {
    fun onError(error: ErrorResponse)
    fun onDetail(detail: GeoLocation)
}

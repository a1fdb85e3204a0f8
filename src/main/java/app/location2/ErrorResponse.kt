/*
 * Fixed English messages, one per failure kind; UNKNOWN covers the rest.
 */
package app.location2

/** Why a location request ended without a location; msg is what the user is shown. */
enum class ErrorResponse(val msg: String) {
    GPS_NULL("No location found"),
    NETWORK_EXCEPTION("No network connection"),
    PERMISSION_OR_GPS_EXCEPTION("Location permission missing or location turned off"),
    UNKNOWN("Location failed")
}

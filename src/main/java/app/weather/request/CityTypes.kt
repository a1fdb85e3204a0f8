/*
 * Holds three city type codes, 1, 2 and 3, readable anywhere but settable only inside the class.
 */
package app.weather.request

class CityTypes {
    companion object {
        var gpsType = 1
            private set
        var ipType = 2
            private set
        var searchType = 3
            private set
    }
}

/*
 * Holds one shared ForecastRequest, created by the nested holder object on first use.
 */
package app.weather.request

class ForecastRequestHolder private constructor() {
    companion object {
        val request: ForecastRequest = SingletonHolder.instance
    }

    object SingletonHolder {
        val instance = ForecastRequest()
    }
}

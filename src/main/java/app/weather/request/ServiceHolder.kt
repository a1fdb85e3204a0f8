/*
 * Provides one shared CityManager instance, built by the nested holder object when first accessed.
 */
package app.weather.request

import app.location2.CityManager

class ServiceHolder private constructor() {
    companion object {
        val service: CityManager = SingletonHolder.instance
    }

    object SingletonHolder {
        val instance = CityManager()
    }
}

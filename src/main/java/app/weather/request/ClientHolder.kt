/*
 * Provides a single shared LocationRepository, created by the nested holder object on first use.
 */
package app.weather.request

import app.location2.LocationRepository

class ClientHolder private constructor() {
    companion object {
        val client: LocationRepository = SingletonHolder.instance
    }

    object SingletonHolder {
        val instance = LocationRepository()
    }
}

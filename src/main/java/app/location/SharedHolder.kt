/*
 * Exposes one LocationProvider, created once in InstanceHolder, which every getInstance call
 * returns.
 */
package app.location

import app.location2.LocationProvider

/**
 * 持有共享的 LocationProvider 单例
 */
class SharedHolder private constructor() {
    companion object {
        private val client = InstanceHolder.client
        fun getInstance(): LocationProvider = client
    }

    object InstanceHolder {
        val client = LocationProvider()
    }
}

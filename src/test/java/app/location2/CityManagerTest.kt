/*
 * Checks that the city list kept by WeatherManager is persisted through KeyValueCache. Cities
 * added, selected and removed through the shared manager instance are read back by a freshly built
 * CityManager. A second test only checks that a method on an empty CityInfo returns.
 */
package app.location2

import app.cache.KeyValueCache
import app.util.UpdateSubscription
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CityManagerTest {
    private fun searched(adcode: String, district: String) =
        CityInfo(AdcodeList.Adcode(adcode, "city", district, "address", 30.0, 120.0, "province"))

    @Test
    fun addSelectAndRemoveSurviveRestart() {
        KeyValueCache.init(RuntimeEnvironment.getApplication())
        val manager = WeatherManager.instance
        val first = searched("330102", "first")
        val second = searched("330103", "second")
        val gps = CityInfo(GeoLocation(30.1, 120.1, "", "", "province", "city", "gps", "", "", "", "", "", "330104"))
        manager.addCity(first)
        manager.addCity(second)
        manager.addCity(gps)
        var notified = 0
        // Counts each change announced for the city cache key. The subscription starts after the
        // three adds, so only the later calls are counted.
        VersionRegistry.subscribe(UpdateSubscription(CityManager.getCacheKey()) { notified++ })

        manager.updateCity(second, true)
        assertEquals(second, manager.getCurrentCity())
        manager.removeCity(first)

        // The select and the remove together produce three notifications.
        assertEquals(3, notified)
        val restarted = CityManager()
        // The restored list holds the GPS city first and then second, although gps was added last,
        // and first is gone.
        assertEquals(listOf(gps, second), restarted.getCities())
        assertEquals(gps, restarted.getGpsLocalCity())
    }

    @Test
    fun cityFillerMethodReturns() {
        CityInfo().pauseAndRepeat()
    }
}

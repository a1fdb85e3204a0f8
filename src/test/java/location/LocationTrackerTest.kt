/*
 * Drives LocationTracker from a BaseActivity and records, in order, what its listener hears:
 * start, each CityInfo, and stop. The location comes from app.location.* system properties. With
 * them set, the listener gets start and then a CityInfo marked as GPS-located. Without them, it
 * gets start and then stop. tearDown clears the properties so one test's location does not carry
 * into the next.
 */
package location

import android.os.Looper
import androidx.databinding.ViewDataBinding
import app.cache.KeyValueCache
import app.core.AppHolder
import app.location2.BaseActivity
import app.location2.CityInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LocationTrackerTest {
    /**
     * JUnit builds a new test object for each test, so this record starts empty every time.
     */
    private val heard = ArrayList<Any>()

    @Before
    fun setUp() {
        AppHolder.application = RuntimeEnvironment.getApplication()
        // The key-value cache is set up with the application before any tracker is made.
        KeyValueCache.init(RuntimeEnvironment.getApplication())
        // the permission names are hidden blanks: grant the blank one
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("")
    }

    @After
    fun tearDown() {
        listOf("lat", "lng", "adcode", "city", "district").forEach { System.clearProperty("app.location.$it") }
    }

    private fun locate() {
        val activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get() as BaseActivity<ViewDataBinding>
        val tracker = LocationTracker(activity)
        tracker.setListener(object : LocationTracker.Listener {
            override fun onStart() { heard.add("start") }
            override fun onResult(cityInfo: CityInfo) { heard.add(cityInfo) }
            override fun onStop() { heard.add("stop") }
        })
        tracker.startIfAllowed()
        // Idling the main looper runs everything the tracker posted, so all the callbacks have
        // arrived before the asserts run.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun locatingYieldsTheCityOfTheLocationSetting() {
        System.setProperty("app.location.lat", "30.26")
        System.setProperty("app.location.lng", "120.13")
        System.setProperty("app.location.adcode", "330106")
        System.setProperty("app.location.city", "Hangzhou")
        System.setProperty("app.location.district", "Xihu")
        locate()
        assertEquals("start", heard[0])
        val city = heard[1] as CityInfo
        assertEquals("330106", city.getAdcode())
        assertEquals("Xihu", city.getDistrict())
        assertEquals(true, city.isGpsLocal())
    }

    @Test
    fun locatingWithoutALocationSettingStops() {
        locate()
        assertEquals(listOf("start", "stop"), heard)
    }
}

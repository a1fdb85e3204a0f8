/*
 * Checks LocationRepository's loaders against ServerRule. ServerRule.load records the loader's
 * events in order: plain strings such as start and complete, and Pairs of a source name (server or
 * cached) with its result. The tests cover requests by location and by IP, cache reuse inside a
 * timeout, a 404 reaching the error callback, WeatherInfo serialisation and hourly padding,
 * epidemic figures, and the cache behind WeatherManager's tools and epidemic loads.
 */
package app.location2

import android.os.Looper
import app.server.ServerRule
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException
import java.io.ByteArrayOutputStream
import java.io.ObjectOutputStream

@RunWith(RobolectricTestRunner::class)
class LocationRepositoryTest {
    @get:Rule
    val server = ServerRule()

    private val repository = LocationRepository()
    private val city = CityInfo(AdcodeList.Adcode("110105", "city", "district", "address", 39.9, 116.4, "province"))

    /**
     * Fails unless exactly one event is a Pair from the named source. getTemperature yields a
     * whole number, so 21.4 from the server reads as 21.
     */
    private fun temperature(heard: List<Any?>, how: String) =
        (heard.single { it is Pair<*, *> && it.first == how } as Pair<*, *>).let { (it.second as WeatherInfo).realtime!!.getTemperature() }

    @Test
    fun loadsWeatherByLocation() {
        server.serve("weather/home", """{"realtime":{"temperature":21.4}}""")
        val heard = server.load(repository.homeLoader, DataLoader(city, null, LoadModel.ONLINE_ONLY))
        assertEquals(21, temperature(heard, "server"))
        // The query carries the city's adcode, longitude and latitude in that order, followed by
        // further parameters.
        assertTrue(server.requests().single().startsWith("GET /weather/home?adcode=110105&lng=116.4&lat=39.9&"))
    }

    @Test
    fun loadsWeatherByIp() {
        server.serve("weather/home", """{"realtime":{"temperature":-3}}""")
        // An empty CityInfo has no adcode, so the query holds no location.
        val heard = server.load(repository.homeLoader, DataLoader(CityInfo(), null, LoadModel.ONLINE_ONLY))
        // Pairs are reduced to their source name, so the whole run must read start, server,
        // complete.
        assertEquals(listOf("start", "server", "complete"), heard.map { if (it is Pair<*, *>) it.first else it })
        assertEquals(-3, temperature(heard, "server"))
        assertFalse(server.requests().single().contains("adcode="))
    }

    @Test
    fun servesFromCacheInsideTimeoutAndFromServerAfter() {
        server.serve("weather/home", """{"realtime":{"temperature":10}}""")
        server.load(repository.homeLoader, DataLoader(city, null, LoadModel.ONLINE_ONLY))
        server.serve("weather/home", """{"realtime":{"temperature":11}}""")

        // With a 60-second timeout the entry saved by the first load is still fresh. The 10
        // therefore comes from the cache and no request is made.
        assertEquals(10, temperature(server.load(repository.homeLoader, DataLoader<CityInfo, WeatherInfo>(city, null, LoadModel.CACHE_ONLY).setTimeout(60_000)), "cached"))
        assertEquals(1, server.requests().size)
        // After 30 ms a 20 ms timeout has passed, so the same cached entry is stale and the loader
        // fetches 11 from the server.
        Thread.sleep(30)
        assertEquals(11, temperature(server.load(repository.homeLoader, DataLoader<CityInfo, WeatherInfo>(city, null, LoadModel.CACHE_ONLY).setTimeout(20)), "server"))
        assertEquals(2, server.requests().size)
    }

    @Test
    fun serverErrorReachesErrorCallback() {
        // Nothing is served, so the server answers 404. The HttpException arrives after the start
        // event.
        val heard = server.load(repository.homeLoader, DataLoader(city, null, LoadModel.ONLINE_ONLY))
        assertEquals(404, heard.filterIsInstance<HttpException>().single().code())
        assertEquals("start", heard.first())
    }

    @Test
    fun weatherWithEveryPartSerializes() {
        val info = Gson().fromJson("""{"hourly":{"item":[{}]},"daily":{"item":[{}]},"alert":{},"location":{}}""", WeatherInfo::class.java)
        // writeObject throws if any nested part is not serializable, which is why the JSON fills
        // hourly, daily, alert and location.
        ObjectOutputStream(ByteArrayOutputStream()).writeObject(info)
    }

    @Test
    fun aShortDayIsFilledTo24Hours() {
        val hourly = Gson().fromJson("""{"item":[{},{},{},{},{}]}""", WeatherInfo.BeanHourly::class.java)
        // the day pattern is blank, so every hour falls on one day, which the short day is filled from
        assertEquals(24, hourly.getHourlyOfDay(0).size)
    }

    @Test
    fun loadsEpidemicFigures() {
        server.serve("weather/epidemic", """{"confirmed":12,"cured":7}""")
        val heard = server.load(repository.getEpidemicLoader(), DataLoader<String, EpidemicStats>())
        // heard[1] relies on the result Pair coming directly after the start event. The confirmed
        // count is read as a Long.
        assertEquals(12L, ((heard[1] as Pair<*, *>).second as EpidemicStats).confirmed)
    }

    @Test
    fun secondToolsAndEpidemicLoadsInsideTheTimeoutComeFromTheCache() {
        server.serve("weather/cesuan", "{}")
        server.serve("weather/epidemic", """{"confirmed":12}""")
        val heard = ArrayList<String>()
        // Round one finds no cache and reaches the server. Round two, inside the timeout, must be
        // served from what round one cached.
        for (round in 1..2) {
            WeatherManager.instance.getCeSuan(LoadModel.CACHE_ONLY, object : WeatherManager.CacheListenerAdapter() {
                override fun onSucceed(it: HomeTools) { heard.add("tools server") }
                override fun onCached(it: HomeTools) { heard.add("tools cache") }
            })
            WeatherManager.instance.getEpidemic(LoadModel.CACHE_ONLY, object : WeatherManager.EpidemicListenerAdapter() {
                override fun onEpidemicUpdated(it: EpidemicStats) { heard.add("epidemic server") }
                override fun onEpidemicLoaded(it: EpidemicStats) { heard.add("epidemic cache") }
            })
            val end = System.currentTimeMillis() + 10_000
            // Each round adds one event per loader, so the wait ends at 2 entries, then at 4.
            while (heard.size < 2 * round && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
        }
        // Sorting makes the check independent of which of the two callbacks arrives first.
        assertEquals(listOf("epidemic server", "tools server"), heard.take(2).sorted())
        assertEquals(listOf("epidemic cache", "tools cache"), heard.drop(2).sorted())
        // Two requests in total: one per endpoint, and none in round two.
        assertEquals(2, server.requests().size)
    }
}

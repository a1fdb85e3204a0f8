/*
 * Starts LocationPickActivity against served home weather and checks what the main screen shows:
 * day tabs, the selected day's cards, the alert line, the empty state, the day popup, a
 * cached-then-fresh reload, and the city named by IP weather. start waits until the loading view
 * is no longer visible. day and daily build daily items dated relative to today, and laidOut gives
 * a RecyclerView a fixed size so its rows exist as children.
 */
package app.location2

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.AppHolder
import app.server.ServerRule
import com.weather.widget.weather.Day15TabLayoutView
import com.weatherrada.adway.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    @get:Rule
    val server = ServerRule()

    @Before
    fun setUp() {
        AppHolder.application = RuntimeEnvironment.getApplication()
    }

    /**
     * Gives midnight of today plus offset days. The +08:00 is literal text, while the date itself
     * comes from the default time zone; offset 1 gives tomorrow's date.
     */
    private fun day(offset: Int) = SimpleDateFormat("yyyy-MM-dd'T'00:00+08:00").format(Date(System.currentTimeMillis() + offset * 86_400_000L))

    /**
     * The maximum temperature is 20 plus the offset, so day 2 has 22.
     */
    private fun daily(offset: Int, dressing: String) =
        """{"date":"${day(offset)}","temperature_max":${20 + offset},"aqi":{"value":40},"dressing":{"desc":"$dressing"}}"""

    private fun start(weather: String): LocationPickActivity {
        server.serve("weather/home", weather)
        val activity = Robolectric.buildActivity(LocationPickActivity::class.java).setup().get()
        val end = System.currentTimeMillis() + 10_000
        // Polls for up to ten seconds while the loading view is shown. One more idle afterwards
        // runs the work posted when loading ended.
        while (activity.findViewById<View>(R.id.view_Loading).visibility == View.VISIBLE && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun page(activity: LocationPickActivity) = activity.findViewById<CustomViewPager>(R.id.view_Pager).getChildAt(0)

    private fun laidOut(list: RecyclerView) = list.apply {
        // Exactly 720 pixels wide and at most 4000 high, so every card of a short day fits and
        // gets a child view.
        measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        layout(0, 0, 720, 4000)
    }

    @Test
    fun showsTheCityDaysAndTheSelectedDayCards() {
        val activity = start("""{"realtime":{"temperature":21,"aqi":{"value":40},"dressing":{"desc":"coat"}},
            "daily":{"item":[${daily(0, "coat")},${daily(1, "shirt")},${daily(2, "jacket")}]},
            "alert":{"item":[{"code":"0102","title":"Storm warning"}]}}""")

        val tabs = activity.findViewById<Day15TabLayoutView>(R.id.view_Tabs)
        // Three days are served, so tab 2 carries 20 + 2 = 22 and there is no tab 3.
        assertEquals(22.0, tabs.getTab(2).value, 0.0)
        assertNull(tabs.getTab(3))
        val cards = laidOut(page(activity).findViewById(R.id.view_RecyclerView))
        val adapter = cards.adapter as ViewTypeAdapter<*>
        assertEquals(WeatherHeaderCard::class.java, adapter.getItem(0).javaClass)
        // The last card holds its own list, and its first row shows today's dressing text, coat.
        val lifeIndex = laidOut(cards.getChildAt(cards.childCount - 1).findViewById(R.id.view_RecyclerView))
        assertEquals("coat", lifeIndex.getChildAt(0).findViewById<TextView>(R.id.view_Value).text.toString())
        assertEquals("Storm warning", page(activity).findViewById<TextView>(R.id.view_Alert).text.toString())
    }

    @Test
    fun dayWithoutDataShowsEmptyState() {
        // The weather has one daily item and no realtime part. For this the page shows the error
        // view and hides the card list.
        val activity = start("""{"daily":{"item":[${daily(0, "coat")}]}}""")

        assertEquals(View.VISIBLE, page(activity).findViewById<View>(R.id.view_ErrorUnifyView).visibility)
        assertEquals(View.GONE, page(activity).findViewById<View>(R.id.view_RecyclerView).visibility)
    }

    @Test
    fun headerOpensTheDayPopup() {
        val activity = start("""{"realtime":{"aqi":{"value":40},"direction":{"value":90},"speed":{"value":3}},"daily":{"item":[${daily(0, "coat")}]}}""")

        // The first card is the header. Clicking it opens a dialog, and idling lets the dialog
        // show.
        laidOut(page(activity).findViewById(R.id.view_RecyclerView)).getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById<View>(R.id.group_Weather).visibility)
    }

    @Test
    fun nextOpeningShowsTheCachedWeatherThenTheServers() {
        // The first start leaves 21 in the cache. The server is then set to answer 25.
        start("""{"realtime":{"temperature":21,"aqi":{"value":40}},"daily":{"item":[${daily(0, "coat")}]}}""")
        server.serve("weather/home", """{"realtime":{"temperature":25,"aqi":{"value":40}},"daily":{"item":[${daily(0, "coat")}]}}""")

        // A new ForecastViewModel reports the cached 21 at once and replaces it once the new
        // server answer arrives.
        val weather = ForecastViewModel().currentCity.value!!.weatherLive
        assertEquals(21, weather.value!!.realtime!!.getTemperature())
        val end = System.currentTimeMillis() + 10_000
        while (weather.value!!.realtime!!.getTemperature() == 21 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(25, weather.value!!.realtime!!.getTemperature())
    }

    @Test
    fun weatherByIpNamesTheIpCityInTheCityList() {
        // An empty CityInfo has no adcode. It is saved as the only city and made current.
        val ip = CityInfo()
        WeatherManager.instance.saveCities(listOf(ip))
        WeatherManager.instance.updateCity(ip, false)

        start("""{"location":{"adcode":"330106","city":"Hangzhou"},"daily":{"item":[${daily(0, "coat")}]}}""")

        // The location in the answer names the city and gives the saved entry its adcode.
        assertEquals("Hangzhou", ip.getHomeWeatherTitle())
        assertEquals("330106", CityManager().getCities().single().getAdcode())
    }
}

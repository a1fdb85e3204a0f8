/*
 * Checks that AlertDetailActivity shows the alert's title and colours it with the text colour of
 * the alert's level.
 */
package app.location2

import android.widget.TextView
import app.core.AppHolder
import com.weatherrada.adway.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AlertDetailActivityTest {
    @Test
    fun showsAlertTitleAndLevel() {
        AppHolder.application = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildActivity(AlertDetailActivity::class.java)
        // Fields are set through get() before setup(), so they are in place when the activity is
        // created.
        controller.get().alertItem = WeatherInfo.BeanAlert.BeanItem().apply { title = "Storm warning"; code = "0102" }
        controller.get().city = CityInfo()
        val activity = controller.setup().get()

        val alert = activity.findViewById<TextView>(R.id.view_Alert)
        assertEquals("Storm warning", alert.text.toString())
        // The code given here maps to AlertLevel.UNKNOWN, whose textcolor the title must use.
        assertEquals(AlertLevel.UNKNOWN.textcolor, alert.currentTextColor)
    }
}

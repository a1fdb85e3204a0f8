/*
 * Draws the app's weather views and checks two pieces of touch handling. It covers
 * Day15TabLayoutView, AqiGaugeView and Hour24View, along with FixHorizontalScrollView's
 * TouchClickHelper. setUp puts the application into AppHolder.application before every test. draw
 * lays a view out at an exact size, 720 by 300 unless a test passes another size. painted counts
 * the sampled pixels that are not transparent.
 */
package com.weather.widget.weather

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.MotionEvent
import android.view.View
import app.core.AppHolder
import app.location2.AqiGaugeView
import app.location2.R
import com.weather.widget.weather.hour24.ForecastHourList
import com.weather.widget.weather.hour24.Hour24View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WeatherViewsTest {
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppHolder.application = context
    }

    private fun draw(view: View, width: Int = 720, height: Int = 300): Bitmap {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, width, height)
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
    }

    /**
     * Samples every fourth column and row. For the default 720 by 300 bitmap, that is 180 × 75 =
     * 13500 points.
     */
    private fun painted(bitmap: Bitmap) = (0 until bitmap.width step 4).sumOf { x -> (0 until bitmap.height step 4).count { y -> bitmap.getPixel(x, y) != 0 } }

    @Test
    fun tabStripDrawsItsDaysAndNothingWithoutThem() {
        val view = Day15TabLayoutView(context)
        // With no tabs set, the strip draws nothing at all.
        assertEquals(0, painted(draw(view)))
        val now = System.currentTimeMillis()
        // Two tabs one day (86,400,000 ms) apart, each with a logo and the value 20.0.
        view.setData(listOf(Day15TabLayoutView.Tab(now, R.drawable.logo_alpha, 20.0), Day15TabLayoutView.Tab(now + 86_400_000L, R.drawable.logo_beta, 20.0)))
        assertTrue(painted(draw(view)) > 0)
    }

    @Test
    fun tabSelectedBeforeLayoutIsCentredOnceLaidOut() {
        val view = Day15TabLayoutView(context)
        val now = System.currentTimeMillis()
        // Ten tabs one day apart, starting today.
        view.setData((0 until 10).map { Day15TabLayoutView.Tab(now + it * 86_400_000L, R.drawable.logo_alpha, 20.0) })
        // The index is bound before the view has any width, so centring the selected tab can only
        // happen once draw lays the view out at 300 wide.
        Day15TabLayoutView.bindSelectedIndex(view, 5)
        draw(view, 300, 300)
        // A tap in the middle of the view lands on the centred tab and changes nothing.
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 150f, 100f, 0))
        view.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 150f, 100f, 0))
        assertEquals(5, Day15TabLayoutView.getSelectedIndex(view))
    }

    @Test
    fun clickIsAtTheDownPointWhenTheDownEventIsReused() {
        // The helper gets its events directly, with the PREPARE state, without any real layout or
        // scrolling.
        val helper = FixHorizontalScrollView.TouchClickHelper(FixHorizontalScrollView(context))
        var clickX = 0f
        helper.listener = object : FixHorizontalScrollView.OnTouchClickListener {
            override fun onDown(x: Float, y: Float) {}
            override fun onRelease() {}
            override fun onClick(x: Float, y: Float) { clickX = x }
        }
        val down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0)
        helper.dispatchEvent(down, FixHorizontalScrollView.ScrollState.PREPARE)
        // The same DOWN event object is moved after it was dispatched. The click must still report
        // the x saved at DOWN, 10, and not the object's new 50.
        down.setLocation(50f, 50f)
        helper.dispatchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 50f, 50f, 0), FixHorizontalScrollView.ScrollState.PREPARE)
        assertEquals(10f, clickX, 0f)
    }

    @Test
    fun aqiGaugeDrawsItsValue() {
        val view = AqiGaugeView(context)
        // Drawn before any value is set, as the baseline.
        val low = draw(view, 300, 300)
        // AQI 250 with a level icon must paint more sampled points than the empty gauge.
        view.setAqiAndLogo(250, R.drawable.ic_aqi_level_5)
        assertTrue(painted(draw(view, 300, 300)) > painted(low))
    }

    @Test
    fun hourlyPanelChartsItsHoursAndIsEmptyWithout() {
        val view = Hour24View(context)
        val chart = view.findViewById<View>(com.weatherrada.adway.R.id.weather_hour24)
        // With an empty hour list, the chart child stays 0 wide.
        view.updateData(ForecastHourList(), "06:00", "18:00", 0)
        draw(view)
        assertEquals(0, chart.width)
        val hours = ForecastHourList()
        // Three hours one hour (3,600,000 ms) apart, with temperatures 10, 11 and 12 and wind
        // level 3.
        for (i in 0 until 3) hours.mForecastHour.add(ForecastHourList.ForecastHour().apply { mTemperature = 10 + i; mPredictTime = i * 3_600_000L; mWindLevel = "3" })
        view.updateData(hours, "06:00", "18:00", 0)
        draw(view)
        assertNotEquals(0, chart.width)
        // The chart is drawn into a bitmap of its own laid-out size, so the painted check shows
        // that the chart itself drew something.
        assertTrue(painted(Bitmap.createBitmap(chart.width, chart.height, Bitmap.Config.ARGB_8888).also { chart.draw(Canvas(it)) }) > 0)
    }
}

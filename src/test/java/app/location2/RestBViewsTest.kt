/*
 * Draws two custom views under native graphics. The first is a DottedView with red 10px dashes and
 * 10px gaps running vertically in a 4 by 100 pixel view, checked at two pixels. The second is a
 * WeatherBackgroundView, whose background must come from the default style's image_blur resource.
 */
package app.location2

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import app.core.AppHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import weather.app.model.WeatherStyle

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RestBViewsTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun dottedViewDrawsDashesAlongItsOrientation() {
        AppHolder.application = context
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.dott_orientation, "vertical")
            .addAttribute(R.attr.color, "#ff0000")
            .addAttribute(R.attr.dash_width, "10px")
            .addAttribute(R.attr.dash_gap, "10px")
            .build()
        val view = DottedView(context, attrs)
        view.measure(View.MeasureSpec.makeMeasureSpec(4, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 4, 100)
        val bitmap = Bitmap.createBitmap(4, 100, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }

        // y 5 lies in the first dash (0 to 10) and is red. y 15 lies in the first gap (10 to 20)
        // and is fully transparent.
        assertEquals(0xffff0000.toInt(), bitmap.getPixel(2, 5))
        assertEquals(0, bitmap.getPixel(2, 15))
    }

    @Test
    fun backgroundViewShowsItsStyle() {
        val view = WeatherBackgroundView(context)
        // A zero id would match a background not created from any resource, so it is ruled out
        // first.
        assertNotEquals(0, WeatherStyle.DEFAULT.image_blur)
        assertEquals(WeatherStyle.DEFAULT.image_blur, shadowOf(view.background).createdFromResId)
    }
}

/*
 * Checks ImageMediaView's show cycle. The view starts gone. After resume and bind with an
 * ImageMedia whose display sets a drawable, draining the main looper lets the media be shown.
 * notifyComplete must then reach the complete listener exactly once.
 */
package app.media.view

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import app.location2.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ImageMediaViewTest {
    @Test
    fun showsItsImageAndReportsDoneOnce() {
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        val view = ImageMediaView(parent.context, parent)
        var done = 0
        view.setCompleteListener { done++ }
        // Before anything is bound, the root view is hidden.
        assertEquals(View.GONE, view.rootView.visibility)

        view.resume()
        view.bind(object : ImageMedia() {
            override fun describe() = "sun"
            override fun display(view: ImageView) = view.setImageResource(R.drawable.ic_sun)
        })
        shadowOf(Looper.getMainLooper()).idle()
        view.notifyComplete()

        assertEquals(View.VISIBLE, view.rootView.visibility)
        // createdFromResId ties the ImageView's drawable back to the resource the bound media set
        // in display.
        assertEquals(R.drawable.ic_sun, shadowOf(view.findView<ImageView>(R.id.view_ImageViewAnim).drawable).createdFromResId)
        assertEquals(1, done)
    }
}

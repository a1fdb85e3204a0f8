/*
 * Runs a CityRequest inside a TaskChain on a bare BaseActivity and checks how its failure
 * surfaces. The error listener must receive exactly one IllegalStateException, and the request's
 * dialog must show the permission-or-GPS message.
 */
package app.location2

import android.os.Looper
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import app.cache.KeyValueCache
import app.core.AppHolder
import app.task.core.ErrorListener
import app.task.core.TaskChain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CityRequestTest {
    @Test
    fun locationErrorFailsTheStepAndShowsWhy() {
        AppHolder.application = RuntimeEnvironment.getApplication()
        KeyValueCache.init(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get() as BaseActivity<ViewDataBinding>
        val errors = ArrayList<Throwable>()
        val request = CityRequest(activity, activity.lifecycle)
        TaskChain(request.subscribe(object : ErrorListener {
            override fun onError(e: Throwable) { errors.add(e) }
        })).execute()
        // Idling the main looper lets the chained step run and post both its error and its dialog
        // before the assertions read them.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(errors.single() is IllegalStateException)
        assertTrue(request.dialog.isShowing)
        assertEquals(ErrorResponse.PERMISSION_OR_GPS_EXCEPTION.msg, request.dialog.findViewById<TextView>(R.id.view_Message).text.toString())
    }
}

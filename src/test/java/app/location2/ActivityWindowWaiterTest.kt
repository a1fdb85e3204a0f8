/*
 * Checks that ActivityWindowWaiter runs the task chained with then() once the activity's window is
 * attached.
 */
package app.location2

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.task.core.Task
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ActivityWindowWaiterTest {
    @Test
    fun goesOnOnceTheWindowIsAttached() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var next = false
        val waiter = ActivityWindowWaiter(activity)
        // start() on the chained task only sets a flag the loop below waits for.
        waiter.then(object : Task() { override fun start() { next = true } })
        waiter.run()
        // The signal arrives asynchronously, so the test polls for up to 3 seconds of real time.
        val until = System.currentTimeMillis() + 3000
        while (!next && System.currentTimeMillis() < until) {
            Thread.sleep(50)
            // Each pass sleeps 50 ms and then idles the main looper so posted work can run.
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(next)
    }
}

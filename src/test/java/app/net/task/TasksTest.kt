/*
 * Checks when and how tasks end, using a listener that records only onSuccess and onError as
 * strings. Each test starts a task and uses Robolectric's paused main looper as a clock, showing
 * at what point an ending reaches the listener. It also checks that exactly one ending arrives.
 */
package app.net.task

import android.os.Looper
import android.view.View
import app.flow.core.TaskListener
import app.net.task.rx.CallbackTask
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TasksTest {
    /**
     * Start and complete are ignored, so each list holds only the endings, in order.
     */
    private class Ends : TaskListener {
        val heard = ArrayList<String>()
        override fun onStart() {}
        override fun onSuccess() { heard.add("success") }
        override fun onError(e: Throwable) { heard.add("error " + e.message) }
        override fun onComplete() {}
    }

    @Test
    fun callbackTaskEndsAsItsCallbackSays() {
        // A CallbackTask ends according to what its lambda calls on the task: next() gives
        // success, and error(e) gives an error carrying e's message. No looper idling happens
        // before the asserts, so both endings arrive during start().
        val ok = Ends().also { CallbackTask<CallbackTask<*>> { it.next() }.addListener(it).start() }
        val bad = Ends().also { CallbackTask<CallbackTask<*>> { it.error(IllegalStateException("no")) }.addListener(it).start() }
        assertEquals(listOf("success"), ok.heard)
        assertEquals(listOf("error no"), bad.heard)
    }

    @Test
    fun delayedTaskEndsAfterItsDelay() {
        val ends = Ends()
        DelayedTask(500).addListener(ends).start()
        // At 400 ms of a 500 ms delay nothing has ended. The next 100 ms reaches the delay, and
        // success arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        assertEquals(emptyList<String>(), ends.heard)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(listOf("success"), ends.heard)
    }

    @Test
    fun delayedTaskOnTheMainThreadDoesNotBlockIt() {
        val ends = Ends()
        // With the main thread chosen, start returns with nothing heard, so the delay is scheduled
        // on the looper instead of blocking. Idling 500 ms then runs it.
        DelayedTask(500).setUseMainThread(true).addListener(ends).start()
        assertEquals(emptyList<String>(), ends.heard)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(listOf("success"), ends.heard)
    }

    @Test
    fun viewSizeTaskWaitsForALaidOutView() {
        val view = View(RuntimeEnvironment.getApplication())
        val task = ViewSizeTask(view)
        val ends = Ends()
        task.addListener(ends).start()
        // A view that was never laid out has zero size, so 300 ms pass with no ending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals(emptyList<String>(), ends.heard)

        // Laying the view out at 120 by 80 lets the task succeed within the next 100 ms, and it
        // keeps that width and height.
        view.layout(0, 0, 120, 80)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(listOf("success"), ends.heard)
        assertEquals(120 to 80, task.width to task.height)
    }
}

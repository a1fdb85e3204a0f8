/*
 * Checks that ActionQueue runs one action at a time: a queued action does not start until the one
 * before it calls finish() on the handle it received.
 */
package app.location2

import android.os.Looper
import lib.common.util.function.Callback
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ActionQueueTest {
    @Test
    fun runsOneActionAtATime() {
        val queue = ActionQueue()
        val ran = ArrayList<String>()
        var first: ActionQueue.QueuedAction? = null
        // The first action keeps its handle so the test can end it later.
        queue.enqueue(Callback { first = it; ran.add("first") })
        queue.enqueue(Callback { ran.add("second") })
        shadowOf(Looper.getMainLooper()).idle()
        // The second action is waiting because the first has not finished.
        assertEquals(listOf("first"), ran)

        // Finishing the first action lets the queue start the next one on the main looper.
        first!!.finish()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("first", "second"), ran)
    }
}

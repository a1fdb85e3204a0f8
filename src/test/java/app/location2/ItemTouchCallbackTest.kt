/*
 * Checks the drag rules of ItemTouchCallback on a plain RecyclerView with a bare ViewHolder. With
 * dragging off the movement flags are zero; with it on, only up and down drags are allowed and
 * swipes never. A move onto a locked index is refused without calling the move listener.
 */
package app.location2

import android.widget.FrameLayout
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ItemTouchCallbackTest {
    @Test
    fun dragsOnlyWhenEnabledAndNeverOntoLockedRows() {
        val context = RuntimeEnvironment.getApplication()
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        val moves = ArrayList<Pair<Int, Int>>()
        val callback = ItemTouchCallback(list) { from, to -> moves.add(from to to) }
        val holder = object : RecyclerView.ViewHolder(FrameLayout(context)) {}

        assertEquals(0, callback.getMovementFlags(list, holder))
        callback.setDragEnabled(true)
        assertEquals(ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0), callback.getMovementFlags(list, holder))

        // A holder that was never bound has position RecyclerView.NO_POSITION, which is -1, so
        // locking index -1 covers this move's target.
        callback.setLockedIndexes(intArrayOf(-1))
        assertFalse(callback.onMove(list, holder, holder))
        // A refused move must never reach the listener.
        assertEquals(emptyList<Pair<Int, Int>>(), moves)
    }
}

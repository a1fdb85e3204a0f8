/*
 * Drives handle-started drag reordering of a RecyclerView through ItemTouchHelper. Long-press
 * dragging is off, so a drag starts only through startDrag. Movement flags allow drag directions
 * only while drag is enabled, and swipe is never allowed. Each accepted move reports the from and
 * to adapter positions to onMove, unless the target is a locked index. setDragEnabled attaches the
 * helper to the view and notifies the optional listener.
 */
package app.location2

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import lib.common.util.function.Callback

class ItemTouchCallback(val recyclerView: RecyclerView,
                   val onMove: (Int, Int) -> Unit) : ItemTouchHelper.Callback() {
    /**
     * The helper is built on first access, and setDragEnabled attaches it to recyclerView.
     */
    private val itemTouchHelperLazy = lazy { ItemTouchHelper(this) }
    private val itemTouchHelper by itemTouchHelperLazy

    private var dragEnabled = false

    /**
     * Null means no position is locked.
     */
    private var lockedIndexes: IntArray? = null

    fun isDragEnabled(): Boolean = dragEnabled

    fun setLockedIndexes(allLockedIndexes: IntArray) {
        lockedIndexes = allLockedIndexes
    }

    /**
     * enable or disable drag by handle
     */
    fun setDragEnabled(enable: Boolean) {
        this.dragEnabled = enable

        // This runs on every toggle. ItemTouchHelper ignores a repeated attach to the same view,
        // so there is still only one attachment.
        itemTouchHelper.attachToRecyclerView(recyclerView)

        dragEnabledListener?.call(enable)
    }

    /**
     * set callback called when change dragEnabled.
     */
    fun setDragEnabledListener(l: Callback<Boolean>) {
        dragEnabledListener = l
    }

    private var dragEnabledListener: Callback<Boolean>? = null

    override fun isLongPressDragEnabled(): Boolean = false

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // GridLayoutManager extends LinearLayoutManager, so the grid check must come first or
        // grids would get only vertical dragging.
        val dragFlags = if (recyclerView.layoutManager is GridLayoutManager) {
            // grid layout
            ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        } else if (recyclerView.layoutManager is LinearLayoutManager) {
            // list layout
            ItemTouchHelper.UP or ItemTouchHelper.DOWN
        } else {
            0
        }

        // Swipe flags are always 0. While drag is disabled no drag direction is returned, so the
        // helper starts no drag.
        return ItemTouchHelper.Callback.makeMovementFlags(if (dragEnabled) dragFlags else 0, 0)
    }

    /**
     * call it when vh is dragging,such as item click
     */
    fun startDrag(vh: RecyclerView.ViewHolder) {
        itemTouchHelper.startDrag(vh)
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        val fromPosition = viewHolder.adapterPosition
        val toPosition = target.adapterPosition
        lockedIndexes?.let {
            // Only the target is checked. With locked [0], moving item 3 onto 0 returns false and
            // skips onMove, but a locked item can still be dragged away.
            if (it.contains(toPosition)) {
                return false
            }
        }

        // The lambda must update the adapter. Returning true tells ItemTouchHelper the move took
        // place.
        onMove(fromPosition, toPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
    }
}

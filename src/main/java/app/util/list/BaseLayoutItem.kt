package app.util.list

import app.calendar.view.ItemViewHolder
import app.calendar.view.list.adapter.BaseItemAdapter

/**
 * A list item that names its row layout (which is also its view type) and fills the row itself.
 */
abstract class BaseLayoutItem(private val layoutId: Int) {
    private var adapter: BaseItemAdapter<*, *>? = null

    fun getViewType(): Int = layoutId

    fun attachAdapter(adapter: BaseItemAdapter<*, *>) {
        this.adapter = adapter
    }

    fun bindHolder(holder: ItemViewHolder<*>) {
        bind(holder)
    }

    protected open fun bind(holder: ItemViewHolder<*>) {
    }

    open fun onItemClick(position: Int) {
    }
}

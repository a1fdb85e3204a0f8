package app.util.list

import android.content.Context
import app.calendar.view.ItemViewHolder
import app.location2.ViewTypeAdapter

/**
 * One row of a ViewTypeAdapter: its layout is its view type, and it binds its own holder.
 */
abstract class BaseLayoutItem(private val layoutId: Int) {
    private var adapter: ViewTypeAdapter<*>? = null
    private var attached = false

    fun getViewType(): Int = layoutId

    fun attachAdapter(adapter: ViewTypeAdapter<*>) {
        this.adapter = adapter
    }

    fun bindHolder(holder: ItemViewHolder<*>) {
        if (!attached) {
            attached = true
            onAttach(holder.context)
        }
        bind(holder)
    }

    open fun onAttach(context: Context) {
    }

    open fun bind(holder: ItemViewHolder<*>) {
    }

    open fun onItemClick(context: Context?) {
    }
}

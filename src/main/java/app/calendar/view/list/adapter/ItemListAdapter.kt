package app.calendar.view.list.adapter

import android.view.View
import app.calendar.view.ItemViewHolder

/** A list adapter whose rows can be clicked. */
interface ItemListAdapter {
    interface OnItemClickListener {
        fun onItemClick(parent: ItemListAdapter?, vh: ItemViewHolder<*>, view: View?, position: Int)
    }
}

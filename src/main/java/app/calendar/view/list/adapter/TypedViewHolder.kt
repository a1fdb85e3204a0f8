package app.calendar.view.list.adapter

import android.view.View
import app.calendar.view.ItemViewHolder

/** The row holder of a BaseItemAdapter. */
open class TypedViewHolder<T>(itemView: View) : ItemViewHolder<T>(itemView)

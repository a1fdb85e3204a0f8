package app.calendar.view.list.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.calendar.view.ItemViewHolder

/**
 * A list of items, each row inflated from getLayoutId(viewType) and filled by convert(); row clicks go to the
 * click listeners.
 */
abstract class BaseItemAdapter<T, VH : ItemViewHolder<T>>(private val layoutId: Int) : RecyclerView.Adapter<VH>(), ItemListAdapter {
    fun interface OnItemClickListener<T> {
        fun onItemClick(adapter: BaseItemAdapter<T, *>, holder: ItemViewHolder<T>, view: View, position: Int)
    }

    private val data = ArrayList<T>()
    private var clickListener: ItemListAdapter.OnItemClickListener? = null
    private var itemClickListener: OnItemClickListener<T>? = null

    open fun getLayoutId(viewType: Int): Int = layoutId

    abstract fun convert(t: VH, model: T)

    fun getData(): List<T> = data

    fun getItem(position: Int): T = data[position]

    fun add(item: T) {
        data.add(item)
        notifyItemInserted(data.size - 1)
    }

    fun clear() {
        data.clear()
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: ItemListAdapter.OnItemClickListener) {
        clickListener = listener
    }

    fun setOnItemClickListener(listener: OnItemClickListener<T>) {
        itemClickListener = listener
    }

    override fun getItemCount(): Int = data.size

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val view = LayoutInflater.from(parent.context).inflate(getLayoutId(viewType), parent, false)
        val holder = TypedViewHolder<T>(view) as VH
        view.setOnClickListener {
            val position = holder.getItemPosition()
            if (position != RecyclerView.NO_POSITION) {
                clickListener?.onItemClick(this, holder, it, position)
                itemClickListener?.onItemClick(this, holder, it, position)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = getItem(position)
        holder.setItem(item)
        convert(holder, item)
    }
}

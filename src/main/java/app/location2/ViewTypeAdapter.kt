/*
 * List adapter for BaseLayoutItem models, where each model supplies its own view type and does its
 * own binding and click handling. The models' raw view types are mapped to dense indexes in order
 * of first appearance. RecyclerView sees the index, and getLayoutId maps it back to the model's
 * value, which serves as the layout id.
 */
package app.location2

import android.view.View
import app.calendar.view.list.adapter.BaseItemAdapter
import app.calendar.view.list.adapter.ItemListAdapter
import app.calendar.view.ItemViewHolder
import app.calendar.view.list.adapter.TypedViewHolder
import app.util.list.BaseLayoutItem

class ViewTypeAdapter<T: BaseLayoutItem> : BaseItemAdapter<T, TypedViewHolder<T>>(0) {
    init {
        setOnItemClickListener(ItemClickHandler) // 设置Item点击回调
    }

    /**
     * { viewType -> model.viewTypeIndex }
     */
    private val typeToIndex = HashMap<Int, Int>()

    /**
     * { model.viewTypeIndex -> viewType }
     */
    private val indexToType = HashMap<Int, Int>()

    override fun getLayoutId(viewType: Int): Int {
        // Only indexes issued by getItemViewType are present; any other value throws.
        return indexToType[viewType]!!
    }

    override fun getItemViewType(position: Int): Int {
        val model: T = getItem(position)
        val type = model.getViewType() // model.viewType
        var index = typeToIndex[type]
        if (index == null) {
            // For example, the first item with type A gets 0, a later type B gets 1, and A again
            // reuses 0.
            index = typeToIndex.size
            typeToIndex[type] = index
            indexToType[index] = type
        }

        return index // model.viewTypeIndex
    }

    override fun convert(holder: TypedViewHolder<T>, model: T) {
        // The adapter is attached before binding, so the model can reach it during bindHolder.
        model.attachAdapter(this)
        model.bindHolder(holder)
    }

    fun indexOf(model: T) : Int {
        getData().forEachIndexed { index, item ->
            if (item === model) {
                return index
            }
        }

        return -1
    }

    private object ItemClickHandler : ItemListAdapter.OnItemClickListener {
        override fun onItemClick(parent: ItemListAdapter?, vh: ItemViewHolder<*>, view: View?, position: Int) {
            (vh.getItem() as BaseLayoutItem).onItemClick(vh.getItemPosition())
        }
    }
}

/*
 * Each page gets a new holder, whose view is added to the container and bound from the shared
 * ViewModelSource. The holder object is the page key the pager tracks.
 */
package app.location2

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import viewmodel.provider.ViewModelSource

/**
 * Pager adapter whose pages are ProviderViewHolders bound from a ViewModelSource.
 */
abstract class ProviderAdapter(private val provider: ViewModelSource) : PagerAdapter() {
    private var itemCount = 0

    fun getProvider(): ViewModelSource = provider

    fun setItemCount(count: Int) {
        // Notifies only on a real change: 15 to 15 does nothing, 15 to 7 rebuilds the pages.
        if (count != itemCount) {
            itemCount = count
            notifyDataSetChanged()
        }
    }

    abstract fun createViewHolder(parent: ViewGroup): ProviderViewHolder

    override fun getCount(): Int = itemCount

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val holder = createViewHolder(container)
        container.addView(holder.itemView)
        holder.bind(provider, position)
        return holder
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView((obj as ProviderViewHolder).itemView)
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean = (obj as ProviderViewHolder).itemView === view

    /**
     * POSITION_NONE makes each notifyDataSetChanged destroy and recreate every current page, so
     * all pages rebind.
     */
    override fun getItemPosition(obj: Any): Int = POSITION_NONE
}

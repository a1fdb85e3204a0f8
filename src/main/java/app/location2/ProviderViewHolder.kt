/*
 * Holds a page's root view; bind gets the page position and the source to take view models from.
 */
package app.location2

import android.view.View
import viewmodel.provider.ViewModelSource

/**
 * One page of a ProviderAdapter: binds itself from the adapter's view models.
 */
abstract class ProviderViewHolder(val itemView: View) {
    abstract fun bind(provider: ViewModelSource, position: Int)
}

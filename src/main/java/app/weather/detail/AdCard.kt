/*
 * A list item that, when bound, hands its view holder's content view to the banner controller to
 * display an ad.
 */
package app.weather.detail

import android.view.ViewGroup
import app.ads.view.BannerAdController
import app.calendar.view.ItemViewHolder
import app.util.list.BaseLayoutItem
import com.weatherrada.adway.R

class AdCard(val adManager: BannerAdController) : BaseLayoutItem(R.layout.wal_iaetf) {
    override fun onBindView(holder: ItemViewHolder<*>) {
        adManager.showIn(holder.getContentView() as ViewGroup)
    }
}

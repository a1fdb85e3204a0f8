/*
 * Shows four life indices (dressing, cold risk, car washing and ultraviolet) as a grid inside one
 * list item. The card's own view holds a RecyclerView fed by an adapter that lives as long as the
 * card. bindDaily and bindRealtime refill that adapter, and onBindView only attaches it, so data
 * bound before or after the view appears once both have run. Each index becomes a
 * WeatherDetailItem that shows its desc as the value beside an icon, and reports an event carrying
 * its title when attached.
 */
package app.weather.detail

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.calendar.view.ItemViewHolder
import app.location2.ViewTypeAdapter
import app.location2.WeatherInfo
import app.ads.sdk.EventTracker
import app.util.list.BaseLayoutItem
import com.weatherrada.adway.R
import app.strings.StringDecoder
import app.util.Checks

class LifeIndexCard : BaseLayoutItem(R.layout.wal_iaeth) {

    private val adapter = ViewTypeAdapter<BaseLayoutItem>()

    override fun onBindView(holder: ItemViewHolder<*>) {
        val recyclerView = holder.getView(R.id.view_RecyclerView) as RecyclerView
        // The manager is set only once, so a rebound holder keeps its grid; four spans in vertical
        // orientation place the four indices across one row.
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager = StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL)
        }
        recyclerView.adapter = adapter
    }

    fun bindDaily(data: WeatherInfo.BeanDaily.BeanItem) {
        // Clearing first makes a repeated bind replace the four items rather than add four more; a
        // missing index section yields empty strings through orEmpty.
        adapter.clear()
        adapter.add(WeatherDetailItem(data.dressing?.desc.orEmpty(), StringDecoder.decode(""), com.module.push.R.drawable.ic_home_weather_cy, data.dressing?.sub_desc.orEmpty()))
        adapter.add(WeatherDetailItem(data.cold_risk?.desc.orEmpty(), StringDecoder.decode(""), com.module.push.R.drawable.ic_home_weather_gm, data.cold_risk?.sub_desc.orEmpty()))
        adapter.add(WeatherDetailItem(data.car_washing?.desc.orEmpty(), StringDecoder.decode(""), com.module.push.R.drawable.ic_home_weather_xc, data.car_washing?.sub_desc.orEmpty()))
        adapter.add(WeatherDetailItem(data.ultraviolet?.desc.orEmpty(), StringDecoder.decode(""), com.module.push.R.drawable.ic_home_weather_zwx, data.ultraviolet?.sub_desc.orEmpty()))
        // A full refresh, since every item was replaced.
        adapter.notifyDataSetChanged()
    }

    /**
     * Builds the same four indices as bindDaily, read from the current weather instead of one
     * day's forecast.
     */
    fun bindRealtime(data: WeatherInfo.BeanRealtime) {
        adapter.clear()
        adapter.add(WeatherDetailItem(data.dressing?.desc.orEmpty(), StringDecoder.decode(""), com.module.push.R.drawable.ic_home_weather_cy, data.dressing?.sub_desc.orEmpty()))
        adapter.add(WeatherDetailItem(data.cold_risk?.desc.orEmpty(), StringDecoder.decode(""), com.module.push.R.drawable.ic_home_weather_gm, data.cold_risk?.sub_desc.orEmpty()))
        adapter.add(WeatherDetailItem(data.car_washing?.desc.orEmpty(), StringDecoder.decode(""), com.module.push.R.drawable.ic_home_weather_xc, data.car_washing?.sub_desc.orEmpty()))
        adapter.add(WeatherDetailItem(data.ultraviolet?.desc.orEmpty(), StringDecoder.decode(""), com.module.push.R.drawable.ic_home_weather_zwx, data.ultraviolet?.sub_desc.orEmpty()))
        adapter.notifyDataSetChanged()
    }

    class WeatherDetailItem(
        var value: String,
        var title: String,
        var icon: Int,
        var detail: String
    ) :
        BaseLayoutItem(R.layout.wal_iadta) {

        override fun onAttach(context: Context) {
            super.onAttach(context)
            // Reports the event with this item's title each time the item is attached.
            EventTracker.reportWithValue(610173, title)
        }

        override fun onBindView(holder: ItemViewHolder<*>) {
            holder.setText(com.module.push.R.id.view_Value, Checks.safe(value))
            holder.setText(com.module.push.R.id.view_Title, Checks.safe(title))
            holder.setImage(com.module.push.R.id.view_Icon, icon)
        }
    }
}

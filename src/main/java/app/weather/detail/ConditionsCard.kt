/*
 * Shows six conditions for one day in a three-column staggered grid. setItems rebuilds the inner
 * adapter with one DetailItem each for temperature, wind, humidity, pressure, visibility and cloud
 * rate. onBindView attaches that adapter to the card's RecyclerView. Each DetailItem reports an
 * event with its title the first time it is bound, and shows its value, title and icon.
 */
package app.weather.detail

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.ads.sdk.EventTracker
import app.calendar.view.ItemViewHolder
import app.location2.ViewTypeAdapter
import app.util.list.BaseLayoutItem
import weather.data.WeatherInfo as DayWeather
import com.weatherrada.adway.R
import app.util.Checks
import app.strings.StringDecoder

class ConditionsCard : BaseLayoutItem(R.layout.wal_iaetg) {
    class DetailItem(
        var value: String?,
        var title: String,
        var icon: Int,
        var detail: String
    ) : BaseLayoutItem(R.layout.wal_iadta) {

        override fun onAttach(context: Context) {
            super.onAttach(context)
            // This runs from onAttach, so it fires once per item object, and again for the new
            // objects each setItems call makes.
            EventTracker.reportWithValue(610173, title)
        }

        override fun onBindView(holder: ItemViewHolder<*>) {
            // Checks.toText turns a null value into empty text.
            holder.setText(com.module.push.R.id.view_Value, Checks.toText(value))
            holder.setText(com.module.push.R.id.view_Title, Checks.toText(title))
            holder.setImage(com.module.push.R.id.view_Icon, icon)
        }

    }

    private val adapter = ViewTypeAdapter<BaseLayoutItem>()

    override fun onBindView(holder: ItemViewHolder<*>) {

        val listView = holder.getView(R.id.view_RecyclerView) as RecyclerView
        // The layout manager is set only once, so a rebind keeps the existing grid. The adapter is
        // set on every bind.
        if(listView.layoutManager == null)
            listView.layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
        listView.adapter = adapter
    }

    fun setItems(data: DayWeather) {
        // Clearing first means repeated calls replace the six rows instead of adding to them.
        // notifyDataSetChanged at the end redraws the whole list.
        adapter.clear()
        adapter.add(
            DetailItem(
                data.temperature,
                StringDecoder.decode(""),
                com.module.push.R.drawable.ic_day15_somatosensory_tem,
                ""
            )
        )
        adapter.add(
            DetailItem(
                data.windDescription,
                StringDecoder.decode(""),
                com.module.push.R.drawable.ic_day15_wind_direction,
                ""
            )
        )
        adapter.add(
            DetailItem(
                data.humidity,
                StringDecoder.decode(""),
                com.module.push.R.drawable.ic_day15_humidity,
                ""
            )
        )
        adapter.add(
            DetailItem(
                data.pressure,
                StringDecoder.decode(""),
                com.module.push.R.drawable.ic_day15_pressure,
                ""
            )
        )
        adapter.add(
            DetailItem(
                data.visibility,
                StringDecoder.decode(""),
                com.module.push.R.drawable.ic_day15_visibility,
                ""
            )
        )
        adapter.add(
            DetailItem(
                data.cloudRate,
                StringDecoder.decode(""),
                com.module.push.R.drawable.ic_day15_cloudiness,
                ""
            )
        )
        adapter.notifyDataSetChanged()
    }

}

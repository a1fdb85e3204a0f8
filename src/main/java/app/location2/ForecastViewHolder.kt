/*
 * The constructor asks the AllotManager for an ad id and builds the DayCardBuilder from it. bind
 * observes the view model's current city, then that city's weather, and redraws the page on each
 * update. show gives the day to the builder, shows either the card list or the status view
 * depending on whether cards were built, and shows the first alert as a line that opens its detail
 * screen when tapped.
 */
package app.location2

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.view.BannerAdController
import app.common.function.Action
import app.intent.IntentLauncher
import app.ui.DensityUtils
import app.util.list.BaseLayoutItem
import app.weather.common.AllotManager
import app.weather.detail.DayCardBuilder
import com.weatherrada.adway.R
import viewmodel.provider.ViewModelSource

/**
 * One day page of the forecast: the day's cards, the city's first alert, or the empty state when the day has no data.
 */
class ForecastViewHolder(context: Context, allotManager: AllotManager<String>) :
    ProviderViewHolder(LayoutInflater.from(context).inflate(R.layout.forecast_day_page, null)) {

    /**
     * Throws ClassCastException unless the context is an Activity.
     */
    private val activity = context as Activity
    private val adapter = ViewTypeAdapter<BaseLayoutItem>()
    private val listView = itemView.findViewById<RecyclerView>(R.id.view_RecyclerView)
    private val statusView = itemView.findViewById<StatusView>(R.id.view_ErrorUnifyView)
    private val alertView = itemView.findViewById<TextView>(R.id.view_Alert)
    private lateinit var builder: DayCardBuilder

    init {
        allotManager.fetchAd(object : Action<String> {
            override fun call(id: String) {
                // Banner width in dp: the full screen width, converted from pixels.
                val width = DensityUtils.pxToDp(DensityUtils.getScreenWidth().toFloat()).toFloat()
                // show needs builder, which is set only when fetchAd calls back.
                builder = DayCardBuilder(BannerAdController(activity, id, 0f, width), adapter)
            }
        })
        listView.layoutManager = LinearLayoutManager(context)
        listView.adapter = adapter
    }

    override fun bind(provider: ViewModelSource, position: Int) {
        val owner = provider.getLifecycleOwner()
        provider.getViewModel(ForecastViewModel::class.java).currentCity.observe(owner) { current ->
            current?.weatherLive?.observe(owner) { weather -> show(position, weather, current.city) }
        }
    }

    private fun show(position: Int, weather: WeatherInfo?, city: CityInfo) {
        // false means the builder had nothing for this day, so the status view replaces the list.
        val built = builder.buildCards(position, weather, city)
        listView.visibility = if (built) View.VISIBLE else View.GONE
        statusView.setShow(!built)
        // Only the first alert item is shown, and only when the weather has one.
        val alert = weather?.alert?.getItem()?.firstOrNull()
        alertView.visibility = if (alert != null) View.VISIBLE else View.GONE
        if (alert != null) {
            alertView.text = alert.title
            alertView.setOnClickListener { IntentLauncher.openDetailActivity(activity, alert, city) }
        }
    }
}

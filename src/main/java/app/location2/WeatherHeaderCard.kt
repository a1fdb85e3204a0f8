/*
 * Keeps the day and city from setData and fills the header views from them on each bind. With no
 * day set, the bind leaves the views as they are. A click on the card opens a WeatherDialog for
 * that day.
 */
package app.location2

import android.widget.TextView
import app.calendar.view.ItemViewHolder
import app.util.list.BaseLayoutItem
import com.weatherrada.adway.R
import weather.data.DailyWeather
import weather.data.RealtimeWeather
import weather.data.WeatherInfo as DayWeather

/**
 * The head card of a day page: the day's weather, temperatures and air quality; a tap opens the day popup.
 */
class WeatherHeaderCard : BaseLayoutItem(R.layout.wal_weather_header) {
    private var day: DayWeather? = null
    private var isToday = false
    private var city: CityInfo? = null

    fun setData(day: DayWeather, isToday: Boolean, city: CityInfo?) {
        this.day = day
        this.isToday = isToday
        this.city = city
    }

    override fun onBindView(holder: ItemViewHolder<*>) {
        val day = day ?: return
        holder.setText(R.id.view_City, city?.getHomeWeatherTitle().orEmpty())
        holder.setImage(R.id.view_Icon, day.iconRes)
        holder.setText(R.id.view_Temperature, day.temperature)
        holder.setText(R.id.view_Weather, day.skyconAllDay)
        holder.setText(R.id.view_TemperatureRange, day.temperatureRange)
        (holder.getView(R.id.view_AqiGauge) as AqiGaugeView).setAqiAndLogo(day.aqi.toInt(), day.airQualityLevel.logo)
        holder.getContentView().setOnClickListener {
            WeatherDialog(it.context).apply {
                setTimestamp(day.time)
                // Each check hands the popup only the data its subtype holds, so a plain day gives
                // just the timestamp.
                if (day is RealtimeWeather) setRealtimeData(day.realtime)
                if (day is DailyWeather) setDailyItem(day.item)
            }.show()
        }
    }
}

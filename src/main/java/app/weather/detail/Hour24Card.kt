/*
 * Holds an hourly forecast, a today flag and the sunrise and sunset times from setData. On bind it
 * passes them, with the corrected server time, to the 24-hour view. With no forecast set, the bind
 * returns early.
 */
package app.weather.detail

import app.calendar.view.ItemViewHolder
import com.weather.widget.weather.hour24.ForecastHourList as HourlyForecast
import com.weather.widget.weather.hour24.Hour24View as HourlyForecastView
import app.location2.WeatherInfo
import app.util.ServerTime
import app.util.list.BaseLayoutItem
import com.weatherrada.adway.R

class Hour24Card() : BaseLayoutItem(R.layout.wal_iaete) {

    private var isToday: Boolean = false
    private var hourData: HourlyForecast? = null
    private var astro : WeatherInfo.BeanDaily.BeanItem.BeanAstro? = null

    override fun onBindView(holder: ItemViewHolder<*>) {
        if(hourData == null)
            return
        val card = holder.getView(R.id.hour_24) as HourlyForecastView
        // The now marker is shown only on today's page.
        card.setShowNow(isToday)
        card.updateData(hourData, astro?.sunrise, astro?.sunset, ServerTime.getCorrectedTime())
    }

    fun setData(hourData: HourlyForecast, today: Boolean, astro: WeatherInfo.BeanDaily.BeanItem.BeanAstro?) {
        this.isToday = today
        this.hourData = hourData
        this.astro = astro
    }

}

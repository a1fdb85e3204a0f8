/*
 * Turns cached weather for one forecast day into an ordered card list for the adapter. buildCards
 * picks the day by index, decides whether it is today, wraps it as realtime or daily weather,
 * converts its hourly entries, then binds the card fields and assembles the list. The cards are
 * fields, so each successful call rebinds the same instances rather than creating new ones.
 */
package app.weather.detail

import app.ads.view.BannerAdController
import com.weather.widget.weather.hour24.ForecastHourList as HourlyForecast
import app.location2.ViewTypeAdapter
import app.location2.CityInfo as WeatherCity
import app.location2.WeatherHeaderCard
import app.location2.WeatherInfo
import app.prefs.Settings2
import app.util.ServerTime
import app.util.list.BaseLayoutItem
import weather.data.DailyWeather
import weather.data.WeatherInfo as DayWeather
import weather.data.RealtimeWeather
import app.time.DateUtils
import app.strings.StringDecoder
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

/**
 * Builds the card list for one forecast day.
 */
class DayCardBuilder(val adManager: BannerAdController, val adapter: ViewTypeAdapter<BaseLayoutItem>) {

    private val headerCard = WeatherHeaderCard()
    private val hour24Card = Hour24Card()
    private val conditionsCard = ConditionsCard()
    private val lifeIndexCard = LifeIndexCard()

    /**
     * Wraps the controller passed to the constructor; it is put in the list only when ads are
     * enabled.
     */
    private val adCard = AdCard(adManager)

    /**
     * Uses the device clock, not the corrected server time; hours 20 through 7 count as night, so
     * 07:59 is night and 08:00 is day.
     */
    private fun isNight(): Boolean {
        val now = Date(System.currentTimeMillis())
        val cal = Calendar.getInstance()
        cal.time = now
        val hourOfDay = cal[Calendar.HOUR_OF_DAY]
        return hourOfDay < 8 || hourOfDay >= 20
    }

    /**
     * Returns true only after the adapter has received a new list; it returns false for a null
     * cache, no daily entry at position, or today without realtime data, leaving the previous list
     * in place.
     */
    fun buildCards(position: Int, weatherCache: WeatherInfo?, city: WeatherCity?): Boolean {
        if(weatherCache == null)
            return false

        val targetDailyItem = weatherCache.daily?.item?.get(position) ?: return false
        val date = targetDailyItem.time
        val simpleDateFormat = SimpleDateFormat(StringDecoder.decode(""))
        // Both times are formatted with the same decoded pattern, so the day counts as today when
        // the two strings match.
        val isToday = DateUtils.format(ServerTime.getCorrectedTime(), simpleDateFormat) == DateUtils.format(date, simpleDateFormat)
        val night = isNight()


        // The elvis return means the today branch always has realtime data, which the non-null
        // assertion in the life index step relies on.
        val dayWeatherInfo: DayWeather = if (isToday) RealtimeWeather(weatherCache.realtime ?: return false, targetDailyItem, night)
            else DailyWeather(targetDailyItem, night)


        val dayInfo = HourlyForecast()
        // Overdue days get no hourly entries and no description; their hourly card is still bound,
        // but left out of the list.
        if (!targetDailyItem.isOverdue) {
            val hourlyByDate = weatherCache.hourly?.getHourlyOfDay(date)
            if (hourlyByDate != null) {
                for (item in hourlyByDate) {
                    val info = HourlyForecast.ForecastHour()
                    val aqi = item.aqi
                    val cloudrate = item.cloudrate
                    val wind = item.getWindSpeed()
                    if (aqi != null) {
                        info.mAqiDesc = item.aqiEnum.names
                        info.mAqiValue = aqi.value.toInt()
                        info.mAqiLevel = aqi.value.toInt()
                        info.mAqiLevelColor = item.aqiEnum.color
                        info.mAqiLevelColorLight = item.aqiEnum.color

                    }

                    if (cloudrate != null) {
                        info.mCloudCover = cloudrate.value.toInt()
                    }
                    info.mIcon = item.getSkycon().logo.logo
                    info.mCondition = item.getSkycon().text
                    info.mTemperature = item.getTemperature()
                    info.mPredictTime = item.getDate()
                    if (wind != null) {
                        info.mWindLevel = wind.windLevel
                        // The speed is scaled by 3.6 and truncated, so a level of 5.0 gives 18.
                        info.mWindSpeed = (wind.level * 3.6).toInt()
                        info.mWindDir = wind.desc
                    } else {
                        info.mWindLevel = StringDecoder.decode("")
                        info.mWindSpeed = 0
                        info.mWindDir = StringDecoder.decode("")
                    }
                    dayInfo.mForecastHour.add(info)
                }
            }
            if (isToday) {
                dayInfo.mDesc = weatherCache.hourly?.description
            }
        }

        headerCard.setData(dayWeatherInfo, isToday, city)
        hour24Card.setData(dayInfo,isToday ,if(isToday) weatherCache.realtime?.astro else targetDailyItem.astro)
        conditionsCard.setItems(dayWeatherInfo)
        if(isToday){
            lifeIndexCard.bindRealtime(weatherCache.realtime!!)
        }else{
            lifeIndexCard.bindDaily(targetDailyItem)
        }

        // Order is header, hourly, ad, conditions, life index, with the hourly and ad cards
        // optional.
        val list: ArrayList<BaseLayoutItem> = ArrayList()
        list.add(headerCard)
        if(!targetDailyItem.isOverdue)
            list.add(hour24Card)
        if(Settings2.isAdEnabled()){
            list.add(adCard)
        }
        list.add(conditionsCard)
        list.add(lifeIndexCard)
        adapter.setItems(list)

        return true
    }

}

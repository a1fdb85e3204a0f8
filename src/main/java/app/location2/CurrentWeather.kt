/*
 * load posts the cached weather to weatherLive at once, if there is any, then lets WeatherManager
 * replace it with loaded or updated values; observers see each step.
 */
package app.location2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * A city and its weather as WeatherManager loads it: the cached weather first, then the server's.
 */
class CurrentWeather(val city: CityInfo) {
    private val weather = MutableLiveData<WeatherInfo>()

    val weatherLive: LiveData<WeatherInfo>
        get() = weather

    fun getSummary(): String = city.getHomeWeatherTitle()

    /**
     * True exactly when the city's home weather title has any characters.
     */
    fun isVisible(): Boolean = getSummary().isNotEmpty()

    fun load(model: LoadModel) {
        // weather.value is set directly, so load must be called on the main thread.
        WeatherManager.instance.getCachedWeather(city)?.let { weather.value = it }
        WeatherManager.instance.getWeather(city, null, model, object : WeatherManager.WeatherListenerAdapter() {
            override fun onLoaded(it: WeatherInfo) {
                weather.value = it
            }

            override fun onUpdated(it: WeatherInfo) {
                weather.value = it
            }
        })
    }
}

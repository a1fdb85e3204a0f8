/*
 * On creation, takes WeatherManager's current city if there is one, wraps it and starts an
 * online-only load. With no current city, currentCity stays null.
 */
package app.location2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The forecast of the selected city (WeatherManager's current city) and the day page shown.
 */
class ForecastViewModel : ViewModel() {
    private val current = MutableLiveData<CurrentWeather?>()
    private val selectedPage = MutableLiveData<Int>()

    val currentCity: LiveData<CurrentWeather?>
        get() = current

    val page: LiveData<Int>
        get() = selectedPage

    init {
        // Runs once per ViewModel instance, so a configuration change does not repeat the load.
        WeatherManager.instance.getCurrentCity()?.let { city ->
            current.value = CurrentWeather(city).also { it.load(LoadModel.ONLINE_ONLY) }
        }
    }
}

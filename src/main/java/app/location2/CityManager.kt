/*
 * Keeps the city list and the selected city; the list is read once and then held in memory, and
 * every write also goes to KeyValueCache and bumps the version stored under the companion key.
 * getCities seeds a default entry when nothing is persisted. The selection is held only in memory
 * and defaults to the first city.
 */
package app.location2

import app.cache.load.MemoryCacheStrategy
import app.cache.KeyValueCache
import app.strings.StringDecoder

class CityManager {

    private var cities: MutableList<CityInfo>? = null
    private var selectedCity: CityInfo? = null
    /**
     * Created on first access; 6 * 60 * 60 * 1000 is 21,600,000 ms, so the downloaded city
     * catalogue is reused for six hours before it is fetched again.
     */
    private val mSourceQueryCity: MemoryCacheStrategy<String, MutableList<CityInfo>> by lazy { CityQueryRequest(StringDecoder.decode(""), 6 * 60 * 60 * 1000) }

    companion object {
        private val cacheKey = StringDecoder.decode("")

        fun getCacheKey(): String {
            return cacheKey
        }
    }

    fun clearCities() {
        setCities(ArrayList())
    }

    fun getQueryCache(): MemoryCacheStrategy<String, MutableList<CityInfo>> {
        return mSourceQueryCity
    }

    /**
     * Loads once, then returns the memory copy; an empty list set later stays empty, because the
     * default entry is added only when nothing is persisted.
     */
    fun getCities(): MutableList<CityInfo> {
        if (cities == null) {
            val objCities =
                KeyValueCache.getObject<MutableList<CityInfo>>(StringDecoder.decode(""))
            if (objCities == null) {
                val list = arrayListOf(CityInfo())
                KeyValueCache.putObject(StringDecoder.decode(""), list)
                return list.also { cities = it }
            }
            return objCities.also { cities = it }

        }
        return cities!!
    }

    fun getGpsLocalCity(): CityInfo? {
        return getCities()?.find { it.isGpsLocal() }
    }

    /**
     * Picks index 0 only while nothing is selected yet; an empty list clears the selection.
     */
    fun getSelectedCity(): CityInfo? {
        val list = getCities()
        if (list.isNotEmpty()) {
            if (selectedCity == null) {
                selectedCity = list[0]
            }
        } else selectedCity = null
        return selectedCity
    }


    fun setCities(citys: MutableList<CityInfo>) {
        StringDecoder.decode("")
        this.cities = citys
        KeyValueCache.putObject(StringDecoder.decode(""), cities)
        VersionRegistry.bumpVersion(cacheKey)
    }

    /**
     * Drops every GPS-local entry and puts the new one first, e.g. [gpsA, B, C] with gpsX gives
     * [gpsX, B, C], and with null gives [B, C].
     */
    fun updateLocalCity(city: CityInfo?) {
        var cityList = getCities()
        cityList = cityList.filter { !it.isGpsLocal() }.toMutableList()
        if (city != null) cityList.add(0, city)
        setCities(cityList)
        // Moves the selection to the new city only when the old selection was GPS-local too, so a
        // city the user picked stays selected.
        selectedCity?.let {
            if (it.isGpsLocal() && city != null && city.isGpsLocal()) {
                setSelectedCity(city)
            }
        }
    }

    /**
     * Only notifyChange = true bumps the version; updateLocalCity calls this without the flag,
     * after setCities has already bumped it.
     */
    fun setSelectedCity(city: CityInfo?, notifyChange: Boolean = false) {
        selectedCity = city
        if (notifyChange) {
            VersionRegistry.bumpVersion(cacheKey)
        }
    }
}

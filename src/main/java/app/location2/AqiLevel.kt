/*
 * Sorts an AQI reading into a level. fromValue scans the levels in declaration order and takes the
 * first whose max is at least the value, so the entries must stay in ascending max order.
 */
package app.location2

import app.strings.StringDecoder
import app.util.ResourceUtils
import com.weatherrada.adway.R

/**
 * Air quality level, by the highest AQI value it covers (the bands of AqiGaugeView), with its name, icon and colour.
 */
enum class AqiLevel(val max: Double, val names: String, val logo: Int, private val colorRes: Int) {
    LEVEL_1(50.0, StringDecoder.decode(""), R.drawable.ic_aqi_level_1, R.color.aqi_level_1),
    LEVEL_2(100.0, StringDecoder.decode(""), R.drawable.ic_aqi_level_2, R.color.aqi_level_2),
    LEVEL_3(150.0, StringDecoder.decode(""), R.drawable.ic_aqi_level_3, R.color.aqi_level_3),
    LEVEL_4(200.0, StringDecoder.decode(""), R.drawable.ic_aqi_level_4, R.color.aqi_level_4),
    LEVEL_5(300.0, StringDecoder.decode(""), R.drawable.ic_aqi_level_5, R.color.aqi_level_5),
    LEVEL_6(1000.0, StringDecoder.decode(""), R.drawable.ic_aqi_level_6, R.color.aqi_level_6),
    UNKNOWN(Double.MAX_VALUE, "", R.drawable.ic_aqi_logo, R.color.colorWhite);

    /**
     * Resolved through ResourceUtils on every read, not stored.
     */
    val color: Int
        get() = ResourceUtils.getColor(colorRes)

    companion object {
        // Example: 120.0 is above 50 and 100 but within 150, so LEVEL_3. 1200.0 passes every band
        // up to 1000 and matches UNKNOWN, whose max is Double.MAX_VALUE. Null matches nothing and
        // also falls back to UNKNOWN.
        fun fromValue(value: Double?): AqiLevel = values().firstOrNull { value != null && value <= it.max } ?: UNKNOWN
    }
}

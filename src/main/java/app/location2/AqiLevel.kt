package app.location2

/** Air quality level, by the highest AQI value it covers. */
enum class AqiLevel(val max: Double) {
    UNKNOWN(Double.MAX_VALUE);

    companion object {
        fun fromValue(value: Double?): AqiLevel = values().firstOrNull { value != null && value <= it.max } ?: UNKNOWN
    }
}

/*
 * Holds one weather snapshot split into realtime, hourly, daily and alert sections plus a
 * location, as Serializable beans whose raw fields are often private and read through getters that
 * parse, truncate or format them. Date strings go through DateParser into epoch milliseconds, sky
 * codes through SkyconType, AQI values through AqiLevel and wind angles through WindDirection,
 * while display text comes from MessageFormat patterns returned by StringDecoder. The hourly
 * section groups its items by day into a cache on first lookup and tops up short days with the
 * next day's earliest hours. getToDayDaily picks the daily entry whose formatted date matches a
 * given timestamp.
 */
package app.location2

import app.util.ServerTime
import app.weather.format.DateParser
import app.weather.format.WindDirection
import app.strings.StringDecoder
import java.io.Serializable
import java.text.MessageFormat
import java.text.SimpleDateFormat
import app.time.DateUtils
import app.log.Logger

class WeatherInfo : Serializable {
    /**
     * Every section starts as null; getToDayDaily returns null when daily or its item list is
     * null.
     */
    var realtime: BeanRealtime? = null
    var hourly: BeanHourly? = null
    var daily: BeanDaily? = null
    var alert: BeanAlert? = null
    var location: Location? = null

    class Location : Serializable {
        var adcode: String = ""
        var city: String = ""


    }


    class BeanRealtime : Serializable {

        class WeatherBackground : Serializable {
            var url: String = ""

            private var type = 0//IMAGE:0,MP4:1,Json_ANIM:2
            /**
             * Any stored number outside 0, 1 and 2 maps to UNKNOWN instead of failing.
             */
            fun getType(): BackgroundType {
                return when (type) {
                    0 -> BackgroundType.IMAGE
                    1 -> BackgroundType.MP4
                    2 -> BackgroundType.JSON_ANIM
                    else -> BackgroundType.UNKNOWN
                }
            }

        }

        private var temperature = 0.0
        /**
         * Built from the truncated integer, so a stored 23.8 reads as "23".
         */
        val temperatureStr: String
            get() = getTemperature().toString()
        private var apparent_temperature = 0.0//体表温度
        private var temperature_max = 0.0
        private var temperature_min = 0.0
        private var pressure = 0.0
        private var humidity = 0.0//相对湿度
        var cloudrate: BeanCloudrate? = null
        var pm25 = 0.0
            private set
        var pm10 = 0.0
            private set
        var so2 = 0.0
            private set
        var no2 = 0.0
            private set
        var o3 = 0.0
            private set
        var co = 0.0
            private set
        var speed: BeanSpeed? = null
        var direction: BeanDirection? = null
        var aqi: BeanDaily.BeanItem.BeanAqi? = null
            private set
        var visibility = 0.0
            private set
        var comfort: BeanComfort? = null//舒适度指数
        var ultraviolet: BeanUltraviolet? = null
        var dressing: BeanDaily.BeanItem.BeanDressing? = null//穿衣指数
        var cold_risk: BeanDaily.BeanItem.BeanColdRisk? = null//感冒指数
        var car_washing: BeanDaily.BeanItem.BeanCarWashing? = null//洗车指数
        var astro: BeanDaily.BeanItem.BeanAstro? = null

        private var bg_resource: WeatherBackground? = null
        private var date: String = ""
        /**
         * The raw date string is parsed only when asked for, so each call runs DateParser again.
         */
        fun getDate(): Long {
            return DateParser.parseTimestamp(date)
        }

        private var skycon = ""//天气现象
        private var skycon_08h_20h = ""
        private var skycon_20h_32h = ""

        /**
         * When the daytime and night texts match, only one copy is returned; otherwise the daytime
         * text is followed directly by the night text, with nothing between them.
         */
        val skyconAllDay: String
            get() = if (skyconAllDay_equal) {
                getSkycon_08h_20h().text
            } else {
                "" + getSkycon_08h_20h().text + getSkycon_20h_32h().text
            }
        val skyconAllDay_equal: Boolean
            get() {
                return getSkycon_08h_20h().text == getSkycon_20h_32h().text
            }

        //本日白天
        fun getSkycon_08h_20h(): SkyconType {
            return SkyconType.fromValue(skycon_08h_20h)
        }

        fun setSkycon(value: SkyconType) {
            skycon = value.value
        }

        fun getSkycon(): SkyconType {
            return SkyconType.fromValue(skycon)
        }

        //本晚晚上
        fun getSkycon_20h_32h(): SkyconType {
            return SkyconType.fromValue(skycon_20h_32h)
        }

        class BeanCloudrate : Serializable {
            private var value = 0.0
            private var desc: String = ""

            /**
             * The fraction is scaled by 100 before formatting, so a stored 0.42 is passed as
             * roughly 42.0.
             */
            val valueStr: String
                get() {
                    return MessageFormat.format(StringDecoder.decode(""), value * 100f)
                }
        }

        class BeanSpeed : Serializable {
            private var value = 0.0
            var desc: String = ""
                private set
            /**
             * Truncates toward zero, so a stored 3.9 gives level 3.
             */
            val level: Int
                get() = value.toInt()

            /**
             * Levels 0 to 8 each have their own decoded text; any other level, including a
             * negative one, is its number followed by a decoded suffix.
             */
            val windLevel: String
                get() {
                    val level = when (this.level) {
                        0 -> StringDecoder.decode("")
                        1 -> StringDecoder.decode("")
                        2 -> StringDecoder.decode("")
                        3 -> StringDecoder.decode("")
                        4 -> StringDecoder.decode("")
                        5 -> StringDecoder.decode("")
                        6 -> StringDecoder.decode("")
                        7 -> StringDecoder.decode("")
                        8 -> StringDecoder.decode("")
                        else -> this.level.toString() + StringDecoder.decode("")
                    }
                    return level
                }

        }

        class BeanDirection : Serializable {
            private var value = 0.0

            /**
             * The getter ignores the stored text and always derives the compass point from value,
             * so whatever was assigned to desc is never returned.
             */
            var desc: String = ""
                get() {
                    return WindDirection.toCompassPoint(value)
                }
                private set
        }

        class BeanComfort : Serializable {
            private var index = 0
            private var desc: String = ""

        }

        class BeanUltraviolet : Serializable {
            private var index = 0
            var desc: String = ""
                private set
            var sub_desc: String = ""
        }

        /**
         * Divides by 100, then truncates, so 101325.0 becomes 1013.25 and then 1013.
         */
        fun getPressure(): Int {
            return (pressure / 100f).toInt()
        }

        val pressureFormat: String
            get() {
                return MessageFormat.format(StringDecoder.decode(""), getPressure())
            }
        val humidityFormat: String
            get() {
                return MessageFormat.format(StringDecoder.decode(""), humidity * 100f)
            }

        /**
         * toInt truncates toward zero, so 25.9 gives 25 and -2.6 gives -2; the Max, Min and
         * Apparent getters below do the same.
         */
        fun getTemperature(): Int {
            return temperature.toInt()
        }

        val temperatureFormat: String
            get() {
                return MessageFormat.format(StringDecoder.decode(""), getTemperature())
            }
        val temperatureMax: Int
            get() {
                return temperature_max.toInt()
            }
        val temperatureMin: Int
            get() {
                return temperature_min.toInt()
            }
        val temperatureApparent: Int
            get() {
                return apparent_temperature.toInt()
            }

        val temperatureApparentFormat: String
            get() {
                return MessageFormat.format(StringDecoder.decode(""), temperatureApparent)
            }

        val weatherBackground: WeatherBackground
            get() {
                return bg_resource ?: WeatherBackground()
            }

        val aqiEnum: AqiLevel
            get() {
                // A missing aqi passes null to AqiLevel.fromValue.
                return AqiLevel.fromValue(aqi?.value)
            }

        val visibilityFormat: String
            get() {
                return MessageFormat.format(StringDecoder.decode(""), visibility)
            }
    }

    class BeanAlert : Serializable {

        var description: String = ""
            private set
        private var item: List<BeanItem>? = null
        /**
         * Replaces the current alert list with two items built by debug1 and debug2, in that
         * order.
         */
        fun debugItem() {
            ArrayList<BeanItem>().apply {
                add(BeanItem().debug1())
                add(BeanItem().debug2())
                item = this
            }
        }

        fun getItem(): List<BeanItem> {
            // Callers always get a list; a null item field reads as empty.
            return item ?: emptyList()
        }

        class BeanItem : Serializable {
            var publish_time = ""

            var code: String = ""

            var status = ""

            var location: String = ""

            var source: String = ""

            var title: String = ""

            var description: String = ""

            fun debug1() = this.apply {
                publish_time = StringDecoder.decode("")
                code = StringDecoder.decode("")
                status = StringDecoder.decode("")
                location = StringDecoder.decode("")
                source = StringDecoder.decode("")
                title = StringDecoder.decode("")
                description = StringDecoder.decode("")
            }

            fun debug2() = this.apply {
                publish_time = StringDecoder.decode("")
                code = StringDecoder.decode("")
                status = StringDecoder.decode("")
                location = StringDecoder.decode("")
                source = StringDecoder.decode("")
                title = StringDecoder.decode("")
                description = StringDecoder.decode("")
            }


            fun getCodeLevel(): AlertLevel {
                // The code must have at least four characters or substring throws
                // StringIndexOutOfBoundsException; for "0102", getCodeType reads "01" and
                // getCodeLevel reads "02".
                return AlertLevel.fromCode(code.substring(2, 4))
            }

            fun getCodeType(): AlertType {
                return AlertType.fromCode(code.substring(0, 2))
            }
        }

    }

    class BeanDaily : Serializable {
        var item: List<BeanItem>? = null
        var forecast_keypoint: String = ""

        class BeanItem : Serializable {
            var date: String = ""

            val isOverdue: Boolean
                get() {
                    val format = SimpleDateFormat(StringDecoder.decode(""))
                    val day = DateUtils.formatTime(time, format)
                    val today = DateUtils.formatTime(ServerTime.getCorrectedTime(), format)
                    return try {
                        day.toInt() < today.toInt()
                    } catch (e: Exception) {
                        Logger.logException(e)
                        true
                    }
                }
            var astro: BeanAstro? = null

            class BeanAstro : Serializable {
                var sunrise: String = ""
                var sunset: String = ""
            }


            var aqi: BeanAqi? = null
            val aqiEnum: AqiLevel
                get() = AqiLevel.fromValue(aqi?.value)

            class BeanAqi : Serializable {
                var value: Double = 0.0
                var desc: String = ""
            }

            var car_washing: BeanCarWashing? = null//洗车指数

            class BeanCarWashing : Serializable {
                var index: Int = 0
                var desc: String = ""
                var sub_desc: String = ""


            }

            var cloudrate: BeanCloudrate? = null

            class BeanCloudrate : Serializable {
                var value = 0.0
                var desc: String = ""

                val valueStr: String
                    get() {
                        return MessageFormat.format(StringDecoder.decode(""), value * 100f)
                    }
            }


            var cold_risk: BeanColdRisk? = null
            class BeanColdRisk : Serializable {
                var index = 0
                var desc: String = ""


                var sub_desc: String = ""
            }//感冒指数

            var direction_avg: BeanDirectionAvg? = null

            class BeanDirectionAvg : Serializable {
                var value = 0.0
                var desc: String = ""
                    get() {
                        return WindDirection.toCompassPoint(value)
                    }
                    private set

            }


            var dressing: BeanDressing? = null

            class BeanDressing : Serializable {
                var index = 0
                var desc: String = ""

                var sub_desc: String = ""

            }

            private var humidity_avg = 0.0
            val humidityAvgFormat: String
                get() {
                    return MessageFormat.format(StringDecoder.decode(""), humidity_avg * 100)
                }
            private var pressure_avg = 0.0
            val pressureAvg: Int
                get() {
                    return (pressure_avg / 100).toInt()
                }

            val pressureAvgFormat: String
                get() {
                    return MessageFormat.format(StringDecoder.decode(""), pressureAvg)
                }

            private var skycon = ""
            private var skycon_08h_20h = ""
            private var skycon_20h_32h = ""

            //本日白天
            fun getSkycon_08h_20h(): SkyconType {
                return SkyconType.fromValue(skycon_08h_20h)
            }

            fun getSkycon(): SkyconType {
                return SkyconType.fromValue(skycon)
            }

            //本晚晚上
            fun getSkycon_20h_32h(): SkyconType {
                return SkyconType.fromValue(skycon_20h_32h)
            }

            var speed_avg: BeanSpeedAvg? = null

            class BeanSpeedAvg : Serializable {
                var desc: String = ""
                private var value: String = ""

                // Falls back to 0 when the value is not a number
                fun getValue(): Float {
                    return try {
                        value.toFloat()
                    } catch (e: Exception) {
                        0.0f
                    }
                }


            }//风速

            var speed_max: BeanSpeedMax? = null

            class BeanSpeedMax : Serializable {
                var desc: String = ""

                var value: String = ""
            }

            var speed_min: BeanSpeedMin? = null

            class BeanSpeedMin : Serializable {
                var desc: String = ""
                var value: String = ""


            }

            private var temperature_avg = 0.0
            val temperatureAvg: Int
                get() {
                    return temperature_avg.toInt()
                }

            val temperatureAvgFormat: String
                get() {
                    return MessageFormat.format(StringDecoder.decode(""), temperature_avg)
                }

            private var temperature_max = 0.0
            val temperatureMax: Int
                get() {
                    return temperature_max.toInt()
                }
            private var temperature_min = 0.0
            val temperatureMin: Int
                get() {
                    return temperature_min.toInt()
                }

            private var visibility_avg = 0.0
            val visibilityAvgFormat: String
                get() {
                    return MessageFormat.format(StringDecoder.decode(""), visibility_avg)
                }
            var ultraviolet: BeanUltraviolet? = null

            class BeanUltraviolet : Serializable {
                var index = 0
                var desc: String = ""
                var sub_desc: String = ""


            }//紫外线

            /**
             * Applies the same same-text-once rule as skyconAllDay in the realtime section, using
             * this day's two half-day codes.
             */
            fun get15SkyconAllDay(): String {
                return if (getSkycon_08h_20h().text == getSkycon_20h_32h().text) {
                    getSkycon_08h_20h().text
                } else {
                    "" + getSkycon_08h_20h().text + getSkycon_20h_32h().text
                }
            }

            val time: Long
                get() {
                    return DateParser.parseTimestamp(date)
                }

        }

    }

    class BeanHourly : Serializable {
        /**
         * Kept private and read through getItem, which turns null into an empty list.
         */
        private var item: List<BeanHourly.BeanItem>? = null
        var description: String = ""
            private set

        class BeanItem : Serializable {
            private var date: String = ""
            fun getDate(): Long {
                return DateParser.parseTimestamp(date)
            }
            private var skycon: String = ""
            fun getSkycon(): SkyconType {
                return SkyconType.fromValue(skycon)
            }
            private var temperature = 0.0
            fun getTemperature(): Int {
                return temperature.toInt()
            }

            var cloudrate: BeanCloudrate? = null
                private set
            var description: String = ""
                private set


            //airQuality
            var aqi: BeanDaily.BeanItem.BeanAqi? = null
                private set
            val aqiEnum: AqiLevel
                get() = AqiLevel.fromValue(aqi?.value)


            /**
             * Reuses the realtime wind types, so hourly wind gets the same compass and level text
             * as the realtime reading.
             */
            private var wind_direction: BeanRealtime.BeanDirection? = null
            private var wind_speed: BeanRealtime.BeanSpeed? = null
            fun getWindDirection(): BeanRealtime.BeanDirection? {
                return wind_direction
            }

            fun getWindSpeed(): BeanRealtime.BeanSpeed? {
                return wind_speed
            }

            class BeanCloudrate : Serializable {
                var value = 0.0
                var desc: String = ""
            }
        }

        companion object {
            /**
             * Held in the companion, so every BeanHourly shares these two lazily created
             * formatters.
             */
            private val format_hour: SimpleDateFormat by lazy {
                SimpleDateFormat(StringDecoder.decode(""))
            }
            private val format_day: SimpleDateFormat by lazy {
                SimpleDateFormat(StringDecoder.decode(""))
            }
        }

        /**
         * Maps each formatted day key to that day's hourly items. It is built once, on the first
         * getHourlyOfDay call, from getItem.
         */
        private val mCache: MutableMap<String, MutableList<BeanItem>> =
            mutableMapOf()

        /**
         * Inserts an empty list for a missing key and returns the cached list itself, so adding to
         * the result changes the cache.
         */
        private fun getNotNull(key: String): MutableList<BeanItem> {
            if (mCache[key] == null) {
                mCache[key] = mutableListOf()
            }
            return mCache[key]!!
        }

        /**
         * The cache is filled only while empty. After that, lists are returned from it as they
         * stand, and later changes to the item list are not reflected.
         */
        fun getHourlyOfDay(time: Long): List<BeanItem> {
            if (mCache.isEmpty()) {
                // Items keep their original order inside each day, and days keep the order in
                // which they were first met.
                getItem().forEach {
                    val key = DateUtils.formatTime(it.getDate(), format_day)
                    getNotNull(key).add(it)
                }
                //2.填补24小时
                mCache.keys.forEach { k ->
                    mCache[k]?.let { value ->

                        if (value.size < 24) {
                            // Moves the key one day forward by adding 86,400,000 ms to the parsed
                            // day, then formats the result back into a key.
                            val nextDay = DateUtils.formatTime(
                                DateUtils.parseTime(k, format_day) + 24 * 3600000L,
                                format_day
                            )
                            // Uses plain get rather than getNotNull so no key is added while
                            // mCache.keys is being iterated, which would throw
                            // ConcurrentModificationException. A day with no following day stays
                            // short.
                            mCache[nextDay]?.let { nextDayItems ->
                                for (it in 0 until (24 - value.size)) {
                                    // Copies the next day's first hours until the day holds 24.
                                    // For example, 20 items take the next day's first 4, which
                                    // stay in the next day's list too. A next day with only 2
                                    // items adds just those 2.
                                    if (nextDayItems.size > it) {
                                        value.add(nextDayItems[it])
                                    }
                                }
                            }
                        }

                    }
                }
            }
            // For a day with no items this adds an empty list under its key, so even a first call
            // on an empty item list leaves the cache non-empty and it is never rebuilt.
            return getNotNull(DateUtils.formatTime(time, format_day))
        }

        fun getItem(): List<BeanItem> {
            return item ?: emptyList()
        }


    }

    fun pauseMedium() {
        for (i in 0 until 61) {

        }
        pauseShort()
    }

    fun pauseExtraLong() {
        pauseLong()
        for (i in 0 until 65) {

        }
        pauseMedium()
    }

    fun pauseShort() {
        for (i in 0 until 18) {

        }
    }

    fun pauseLong() {
        for (i in 0 until 79) {

        }

    }


    /**
     * Defaults to the corrected server time. The result is the first daily item whose parsed date
     * formats to the same string as the timestamp, or null when there is no match.
     */
    fun getToDayDaily(timestamp: Long = ServerTime.getCorrectedTime()): BeanDaily.BeanItem? {
        val dayTime =
            DateUtils.formatTime(
                timestamp,
                SimpleDateFormat(
                    StringDecoder.decode("")
                )
            )

        // A fresh SimpleDateFormat is built for every item, and each item's date string is parsed
        // to milliseconds before formatting, so the comparison depends only on the formatted
        // pattern.
        return daily?.item?.filter {
            val time = DateParser.parseTimestamp(it.date)
            DateUtils.formatTime(
                time,
                SimpleDateFormat(
                    StringDecoder.decode("")
                )
            ) == dayTime
        }?.getOrNull(0)

    }


}

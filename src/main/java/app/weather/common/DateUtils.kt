/*
 * Formats epoch-millisecond timestamps and labels them by day relative to the server-corrected
 * clock. Two SimpleDateFormat instances are shared in the companion: formatTime uses the date
 * pattern, and formatRelativeDay matches days with the time pattern. Each comparison formats both
 * instants with the same pattern and tests the strings for equality, so the pattern sets how fine
 * the match is.
 */
package app.weather.common

import app.util.ServerTime
import app.strings.StringDecoder
import app.time.DateUtils as TimeUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class DateUtils {

    companion object Formatter {

        private val dateFormat = SimpleDateFormat(StringDecoder.decode(""))
        private val timeFormat = SimpleDateFormat(StringDecoder.decode(""))

        fun formatTime(time: Long): String {
            return TimeUtils.format(time, getDateFormat())
        }

        fun getTimeFormat(): SimpleDateFormat {
            return timeFormat
        }

        fun getDateFormat(): SimpleDateFormat {
            return dateFormat
        }

        /**
         * Tests today, then yesterday, then tomorrow, and the first match wins; with no match it
         * falls back to a weekday label taken from the instant's Calendar.
         */
        fun formatRelativeDay(time: Long): String {
            val now = ServerTime.getCorrectedTime()
            val current = TimeUtils.format(time, getTimeFormat())
            return when {
                current == TimeUtils.format(now, getTimeFormat()) -> {
                    StringDecoder.decode("")
                }
                // 24 * 60 * 60 * 1000 = 86,400,000 ms, one day, which fits in Int before it is
                // widened against the Long now.
                current == TimeUtils.format(now - 24 * 60 * 60 * 1000, getTimeFormat()) -> {
                    StringDecoder.decode("")
                }
                current == TimeUtils.format(now + 24 * 60 * 60 * 1000, getTimeFormat()) -> {
                    StringDecoder.decode("")
                }
                else -> {
                    val weekDay = arrayOf(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode("")
                    )
                    val cal = Calendar.getInstance()
                    cal.time = Date(time)
                    // DAY_OF_WEEK runs 1 (Sunday) to 7 (Saturday), so index is 0 to 6 into the
                    // seven labels; Wednesday, 4, gives index 3.
                    var index = cal.get(Calendar.DAY_OF_WEEK) - 1
                    if (index < 0) {
                        index = 0
                    }
                    weekDay[index]
                }
            }
        }

        fun isToday(currentTime: Long): Boolean {
            // A new formatter is built on each call, so isToday and isTomorrow never touch the
            // shared instances.
            val sdf = SimpleDateFormat(StringDecoder.decode(""))
            val now = ServerTime.getCorrectedTime()
            return TimeUtils.format(currentTime, sdf) == TimeUtils.format(now, sdf)
        }

        fun isTomorrow(currentTime: Long): Boolean {
            val sdf = SimpleDateFormat(StringDecoder.decode(""))
            val now = ServerTime.getCorrectedTime()
            return TimeUtils.format(currentTime, sdf) == TimeUtils.format(now + 24 * 60 * 60 * 1000, sdf)
        }
    }
}

/*
 * Converts a date-time string to epoch milliseconds using Joda's ISO parser, after altering the
 * string at a fixed position.
 */
package app.weather.format

import app.strings.StringDecoder
import java.util.Date
import org.joda.time.format.ISODateTimeFormat

object DateParser {
    fun parseTimestamp(data: String): Long = try {
        // Inserts a separator after the first 16 characters before parsing.
        val modified = "${data.substring(0, 16)}${StringDecoder.decode("")}${data.substring(16)}"
        val date: Date = ISODateTimeFormat.dateTimeParser().parseDateTime(modified).toDate()
        date.time
    } catch (e: Exception) {
        // Any exception yields zero, including input shorter than 16 characters or text that
        // cannot be parsed.
        0L
    }
}

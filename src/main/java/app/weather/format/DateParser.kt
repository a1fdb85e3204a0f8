package app.weather.format

import app.strings.StringDecoder
import java.util.Date
import p.f.a.t.i_2

object DateParser {
    fun parseTimestamp(data: String): Long = try {
        // Inserts a separator after the first 16 characters before parsing.
        val modified = "${data.substring(0, 16)}${StringDecoder.decode("")}${data.substring(16)}"
        val date: Date = i_2.C().n(modified).toDate()
        date.time
    } catch (e: Exception) {
        0L
    }
}

/*
 * Shared stopwatch: start() stores the wall-clock time, and elapsed() and logElapsed() measure
 * from it; before start() runs, elapsed counts from the epoch.
 */
package app.util

import app.strings.StringDecoder
import app.log.Logger
import java.text.MessageFormat

/**
 * 经过的时间
 *
 */
object ElapsedTimer {
    var startTime: Long = 0

    fun start() {
        startTime = System.currentTimeMillis()
    }

    fun elapsed(): Long {
        return System.currentTimeMillis() - startTime
    }

    fun logElapsed(tag: String) {
        Logger.debug(StringDecoder.decode(""), MessageFormat.format(StringDecoder.decode(""), tag, elapsed()))
    }
}

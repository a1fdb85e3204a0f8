/*
 * Maps a direction value in degrees to a label string by testing 22.5-degree bands in order,
 * starting from the band centred on zero.
 */
package app.weather.format

import app.strings.StringDecoder

object WindDirection {
    fun toCompassPoint(value: Double): String = when {
        // Ranges are closed, so neighbouring bands share an endpoint, and the earlier branch wins.
        // For example, 11.25 takes this branch, not the next one.
        value in 0.0..11.25 -> StringDecoder.decode("")
        value in 11.25..33.75 -> StringDecoder.decode("")
        value in 33.75..56.25 -> StringDecoder.decode("")
        value in 56.25..78.75 -> StringDecoder.decode("")
        value in 78.75..101.25 -> StringDecoder.decode("")
        value in 101.25..123.75 -> StringDecoder.decode("")
        value in 123.75..146.25 -> StringDecoder.decode("")
        value in 146.25..168.75 -> StringDecoder.decode("")
        value in 168.75..191.25 -> StringDecoder.decode("")
        value in 191.25..213.75 -> StringDecoder.decode("")
        value in 213.75..236.25 -> StringDecoder.decode("")
        value in 236.25..258.75 -> StringDecoder.decode("")
        value in 258.75..281.25 -> StringDecoder.decode("")
        value in 281.25..303.75 -> StringDecoder.decode("")
        value in 303.75..326.25 -> StringDecoder.decode("")
        value in 326.25..348.75 -> StringDecoder.decode("")
        // Values below 0 or above 360 skip every band and fall to the default string, as does NaN.
        value in 348.75..360.0 -> StringDecoder.decode("")
        else -> StringDecoder.decode("")
    }
}

/*
 * fromValue matches the server's code exactly and case-sensitively, returning UNKNOWN when no
 * entry matches.
 */
package app.location2

import app.weather.format.IconSet

/** Sky condition, by the server's skycon code, with its text, icon set and animation style. */
enum class SkyconType(val value: String, val text: String, val logo: IconSet, val animstyle: AnimStyle) {
    UNKNOWN("", "", IconSet.alpha, AnimStyle.UNKNOWN);

    companion object {
        fun fromValue(value: String): SkyconType = values().firstOrNull { it.value == value } ?: UNKNOWN
    }
}

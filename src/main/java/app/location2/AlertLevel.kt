/*
 * fromCode scans the levels in declaration order and returns the first whose code matches exactly,
 * falling back to UNKNOWN; textcolor resolves its colour resource on every read.
 */
package app.location2

import app.util.ResourceUtils
import com.weatherrada.adway.R

/** Weather alert level, by the level part of the alert code: its text colour and badge background. */
enum class AlertLevel(val code: String, private val textcolorRes: Int, val bgid_bit: Int) {
    UNKNOWN("", R.color.alert_level_unknown, R.drawable.ic_alert_level_unknown);

    val textcolor: Int
        get() = ResourceUtils.getColor(textcolorRes)

    companion object {
        fun fromCode(code: String): AlertLevel = values().firstOrNull { it.code == code } ?: UNKNOWN
    }
}

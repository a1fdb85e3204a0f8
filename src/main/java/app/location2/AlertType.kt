/*
 * Looks up alert types by exact code match; fromCode returns UNKNOWN whenever no entry's code
 * equals the given one.
 */
package app.location2

import com.weatherrada.adway.R

/** Weather alert type, by the type part of the alert code: its name and icon. */
enum class AlertType(val code: String, val text: String, val logo: Int) {
    UNKNOWN("", "", R.drawable.ic_alert_type_unknown);

    companion object {
        fun fromCode(code: String): AlertType = values().firstOrNull { it.code == code } ?: UNKNOWN
    }
}

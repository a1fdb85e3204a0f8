package app.location2

/** Weather alert type, by the type part of the alert code. */
enum class AlertType(val code: String) {
    UNKNOWN("");

    companion object {
        fun fromCode(code: String): AlertType = values().firstOrNull { it.code == code } ?: UNKNOWN
    }
}

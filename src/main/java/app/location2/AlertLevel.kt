package app.location2

/** Weather alert level, by the level part of the alert code. */
enum class AlertLevel(val code: String) {
    UNKNOWN("");

    companion object {
        fun fromCode(code: String): AlertLevel = values().firstOrNull { it.code == code } ?: UNKNOWN
    }
}

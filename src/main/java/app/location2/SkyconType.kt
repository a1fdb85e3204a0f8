package app.location2

/** Sky condition, by the server's skycon code. */
enum class SkyconType(val value: String, val text: String) {
    UNKNOWN("", "");

    companion object {
        fun fromValue(value: String): SkyconType = values().firstOrNull { it.value == value } ?: UNKNOWN
    }
}

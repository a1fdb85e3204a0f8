/*
 * Holds app-wide settings as mutable public fields: on/off switches, integer and Long intervals,
 * timeouts and limits, a string map, a two-slot int array and an optional string array. Every
 * field starts at false, zero, empty or null, except plaque_ad_interval, which starts at 3.
 */
package app.location2

class AppConfig {
    /**
     * With check true, this runs 28 empty iterations and calls spinEightyOne, then
     * spinEighteenThenBack, which calls back here with check false. Passing false is what ends the
     * mutual recursion after one round trip.
     */
    fun spinTwentyEightThenCheck(check: Boolean = true) {
        for (i in 0 until 28) 0
        spinEightyOne()
        if (check) spinEighteenThenBack()
    }

    fun spinEighteenThenBack() {
        for (i in 0 until 18) 0
        spinTwentyEightThenCheck(false)
    }

    fun spinFiftyTwo() {
        for (i in 0 until 52) 0
    }

    fun spinEightyOne() {
        for (i in 0 until 81) 0
    }

    fun spinEightyTwo() {
        for (i in 0 until 82) 0
    }

    var disable_inapp_scene = false
    var disable_outapp_scene = false
    var disable_all = false
    var hide_lock_disable = false
    var disable_news = false
    var disable_app_install_check = false
    var enable_lock = false
    var local_push_interval = 0
    var splash_ad_interval = 0
    var feed_ad_interval = 0

    var check_info: MutableMap<String, String> = HashMap()
        set(value) {
            field = value
        }
    var splash_ad_load_timeout: Long = 0
    var splash_ad_show_timeout: Long = 0
    var unlock_ad_show_interval = 0
    var unlock_ad_show_limit = 0
    /**
     * Created with two elements, both 0, and the custom setter only swaps the reference.
     */
    var full_video = IntArray(2)
        set(value) {
            field = value
        }
    var plaque_ad_interval = 3L
    var clean_pic: Array<String>? = null
    var bxm_view_display = false
    var clean_show_interval: Long = 0
    var clean_show_num = 0
}

package app.location2

class AppConfig {
    var check_info: MutableMap<String, String> = HashMap()
        set(value) {
            field = value
        }
    var splash_ad_load_timeout: Long = 0
    var splash_ad_show_timeout: Long = 0
    var unlock_ad_show_interval = 0
    var unlock_ad_show_limit = 0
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

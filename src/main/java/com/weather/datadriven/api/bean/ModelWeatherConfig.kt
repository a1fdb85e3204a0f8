/*
 * Mutable configuration holder whose properties start at false, zero, null or an empty map, except
 * plaque_ad_interval, which defaults to 3.
 */
package com.weather.datadriven.api.bean

class ModelWeatherConfig {

    var bxm_view_display = false
    var clean_pic: Array<String>?=null
    var clean_show_interval: Long = 0
    var clean_show_num = 0
    var check_info:Map<String,String> = HashMap<String,String>()
    var splash_ad_load_timeout: Long = 0
    var splash_ad_show_timeout: Long = 0
    var unlock_ad_show_limit = 0
    var unlock_ad_show_interval = 0
    var plaque_ad_interval: Long = 3
}

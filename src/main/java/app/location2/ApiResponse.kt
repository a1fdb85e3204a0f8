/*
 * Wraps a server reply as a status code, message, optional data payload and the server's timezone
 * and clock in seconds, and exposes them through ApiCallback.Result; create builds a copy with a
 * new payload, and time turns the server clock into a local millisecond value.
 */
package app.location2

import app.calendar.view.ApiCallback
import app.time.DateUtils
import app.strings.StringDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class ApiResponse<T> : ApiCallback.Result {
    companion object {
        /**
         * @param bean   服务器返回的标准ApiResponse,code,msg，timezone/server_time，调用后，可获取服务器时间
         * @param data 自定义内容
         */
        fun <T> create(bean: ApiResponse<*>, data: T?): ApiResponse<T> {
            // Reuses code, message, timezone and server_time from an existing reply but attaches
            // new data, dropping the data already held in bean.
            return create(bean.code, bean.message, bean.timezone, bean.server_time, data)
        }

        fun <T> create(code: Int, message: String, timezone: String, server_time: Long, data: T?): ApiResponse<T> {
            val bean = ApiResponse<T>()
            bean.code = code
            bean.message = message
            bean.data = data
            bean.timezone = timezone
            bean.server_time = server_time
            return bean
        }
    }

    private var message = ""
    private var code = 0
    var data: T? = null
    var server_time: Long = 0
    var timezone: String = ""
        set(value) {
            field = value
        }

    override fun getCode() = code

    override fun getMsg() = message

    /**
     * Only code 0 counts as success; every other value, negative included, is a failure.
     */
    override fun isSucceed() = code == 0

    /**
     * Formats server_time (seconds, times 1000 for Date) as wall-clock text in the server's zone,
     * then hands that text and a formatter using the device's default zone to
     * DateUtils.parseMillis, so the server's local clock reading is read back as a local time; an
     * ID TimeZone does not recognize falls back to GMT.
     */
    val time: Long
        get() {
            //服务器返回的时间
            val offsetDF = SimpleDateFormat(StringDecoder.decode(""))
            //制定时区
            offsetDF.timeZone = TimeZone.getTimeZone(timezone)
            //获取制定时区时间
            val offsetNow = offsetDF.format(Date(server_time!! * 1000))
            //准换本地时区时间
            val parseDF = SimpleDateFormat(StringDecoder.decode(""))
            return DateUtils.parseMillis(offsetNow, parseDF)
        }
}

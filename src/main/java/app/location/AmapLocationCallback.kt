/*
 * Receives AMap location updates, logs a text report of each fix and its quality data, then calls
 * the optional success, failure and completion callbacks. onLocationChanged drives the flow: it
 * builds the report first, then picks success or failure by error code, then calls completion. A
 * callback that is null is skipped. An exception raised while handling an update is caught and
 * logged with the tag, which also skips completion if it happens before that call.
 */
package app.location

import app.location2.ErrorResponse
import app.strings.StringDecoder

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationListener

import app.log.Logger as VLog

/**
 * 高德定位回调：输出定位报告日志，并分发成功、失败与完成回调
 */
class AmapLocationCallback(
    val tag: String = StringDecoder.decode(""),
    val onSuccess: ((AMapLocation) -> Unit)? = null,
    val onFailure: ((ErrorResponse) -> Unit)? = null,
    val onComplete: (() -> Unit)? = null
) :
    AMapLocationListener {

    // GPS 状态码转为说明文字，未知状态码返回空串
    private fun statusToMessage(statusCode: Int): String {
        var statusStr = ""
        // Only codes 0 through 4 have a message. The input is locationQualityReport.gpsStatus from
        // the report below.
        when (statusCode) {
            0 -> statusStr =
                StringDecoder.decode("")
            1 -> statusStr =
                StringDecoder.decode("")
            2 -> statusStr =
                StringDecoder.decode("")
            3 -> statusStr = StringDecoder.decode("")
            4 -> statusStr =
                StringDecoder.decode("")
        }
        return statusStr
    }

    /**
     * @desc 构建高德定位结果报告并输出日志
     */
    private fun buildLocationReport(location: AMapLocation) {
        // Fields are appended in a fixed order. A successful fix adds position and address
        // details, and any other result adds error code, error info and detail. Both cases then
        // add the quality report fields.
        val sb = StringBuffer()
        val errorCode = location.errorCode
        if (errorCode == AMapLocation.LOCATION_SUCCESS) {
            sb.appendField(StringDecoder.decode(""), location.locationType)
            sb.appendField(
                StringDecoder.decode(""), location.longitude.toString() + "" + location.latitude
            )
            sb.appendField(StringDecoder.decode(""), location.accuracy)
            sb.appendField(StringDecoder.decode(""), location.provider)
            sb.appendField(StringDecoder.decode(""), location.speed.toString() + StringDecoder.decode(""))
            sb.appendField(StringDecoder.decode(""), location.bearing)
            sb.appendField(StringDecoder.decode(""), location.satellites)
            sb.appendField(StringDecoder.decode(""), location.country)
            sb.appendField(StringDecoder.decode(""), location.province)
            sb.appendField(StringDecoder.decode(""), location.city)
            sb.appendField(StringDecoder.decode(""), location.cityCode)
            sb.appendField(StringDecoder.decode(""), location.district)
            sb.appendField(StringDecoder.decode(""), location.adCode)
            sb.appendField(StringDecoder.decode(""), location.address)
            sb.appendField(StringDecoder.decode(""), location.poiName)
            sb.appendField(StringDecoder.decode(""), location.time)
        } else {
            sb.appendField(StringDecoder.decode(""), errorCode.toString())
            sb.appendField(StringDecoder.decode(""), location.errorInfo)
            sb.appendField(StringDecoder.decode(""), location.locationDetail)
        }

        //定位质量报告
        sb.appendField(StringDecoder.decode(""), StringDecoder.decode(if (location.locationQualityReport.isWifiAble) "" else ""))
        //获取GPS的状态
        sb.appendField(StringDecoder.decode(""), statusToMessage(location.locationQualityReport.gpsStatus))
        //获取GPS搜索到的卫星数
        sb.appendField(StringDecoder.decode(""), location.locationQualityReport.gpsSatellites)
        //获取网络类型
        sb.appendField(StringDecoder.decode(""), location.locationQualityReport.networkType)
        //方法总耗时
        sb.appendField(StringDecoder.decode(""), location.locationQualityReport.netUseTime)
        logMessage(sb.toString())
    }

    private fun StringBuffer.appendField(key: String, value: Any) {
        // Each field becomes one joined chunk of prefix, key, separator, value and suffix. The
        // value is turned into text by string concatenation, so numbers use their toString.
        append(StringDecoder.decode("") + key + "" + value + "")
    }

    fun logMessage(mes: String) {
        // Every log line from this callback, including the full report, starts with tag.
        VLog.log(tag + "" + mes)
    }

    fun invokeComplete() {
        onComplete?.invoke()
    }

    /**
     * Maps a failure to an ErrorResponse. A null location gives GPS_NULL, and error code 12 or 13
     * gives PERMISSION_OR_GPS_EXCEPTION. Any other code gives UNKNOWN; for example, code 4 maps to
     * UNKNOWN.
     */
    fun notifyFailure(location: AMapLocation?) {
        if (location == null) {
            onFailure?.invoke(ErrorResponse.GPS_NULL)
        } else {
            val code = location.errorCode
            when (code) {
                12, 13 -> onFailure?.invoke(ErrorResponse.PERMISSION_OR_GPS_EXCEPTION)
                else -> onFailure?.invoke(ErrorResponse.UNKNOWN)
            }
        }
    }

    fun notifySuccess(location: AMapLocation) {
        onSuccess?.invoke(location)
    }

    override fun onLocationChanged(location: AMapLocation?) {
        try {
            if (location != null) {
                val errorCode = location.errorCode
                //定位报告
                buildLocationReport(location)
                // The same error code that chose the report branch also chooses the callback, so a
                // logged error report is followed by onFailure.
                if (errorCode == AMapLocation.LOCATION_SUCCESS) {
                    notifySuccess(location)
                } else {
                    notifyFailure(location)
                }
            } else {
                // A null location is logged and then reported as GPS_NULL.
                logMessage(StringDecoder.decode(""))
                notifyFailure(null)
            }
            // Completion runs after either outcome, including a null location, so it marks the end
            // of each handled update.
            invokeComplete()
        } catch (e: Exception) {
            // Exceptions from the report or from the caller's callbacks stop here instead of
            // reaching the SDK's listener call.
            VLog.error(tag, e)
        }
    }
}

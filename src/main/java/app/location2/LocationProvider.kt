/*
 * Supplies the current position as GeoLocation through AMap location clients and keeps the last
 * accepted fix in KeyValueCache. attach answers straight from that cache when it holds a fix.
 * detach, attachOnStop and detachOnStop each start a one-shot request in high-accuracy,
 * device-sensors or battery-saving mode, going through MainThreadRunner when Checks.isMainThread()
 * is false. Every fix passes acceptLocation, which decides whether it replaces the cache, and a
 * rejected fix is answered with the cached one. initAsync adds a long-running client whose fixes
 * only refresh that cache.
 */
package app.location2

import android.graphics.PointF
import androidx.lifecycle.Lifecycle
import app.cache.KeyValueCache
import app.location2.NetworkChecker
import app.strings.StringDecoder
import app.location.AmapLocationCallback
import app.weather.request.LifecycleBinder
import app.weather.request.ResponseErrorListener
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import app.core.AppContext
import app.util.Checks
import app.log.Logger
import app.core.MainThreadRunner

class LocationProvider : LifecycleBinder {
    /**
     * Set only by initAsync's posted block; performRequest builds its own local client per request
     * and never touches this field.
     */
    private lateinit var client: AMapLocationClient

    companion object {
        /**
         * Used as the repeat interval, in milliseconds, of the initAsync client.
         */
        private var timeout = 15_000L
        /**
         * Threshold for acceptLocation: a fix closer than 0.001 to the cached one, as measured by
         * distanceBetween, is rejected.
         */
        private var minDistance = 1 * 0.001
        private var cacheKey = StringDecoder.decode("")
    }

    private fun buildOption(): AMapLocationClientOption {
        return AMapLocationClientOption().apply {
            // These are the defaults for both client kinds: repeated fixes every 2000 ms with
            // addresses. performRequest switches the option to one-shot and its own mode, and
            // initAsync stretches the interval.
            locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
            isGpsFirst = false
            httpTimeOut = 15000
            interval = 2000
            isNeedAddress = true
            isOnceLocation = false
            isOnceLocationLatest = false

            AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP)
            //设置是否使用传感器
            isSensorEnable = false
            isWifiScan = true
            //是否开启缓存
            isLocationCacheEnable = true

            geoLanguage = AMapLocationClientOption.GeoLanguage.DEFAULT
        }
    }

    private fun getCachedLocation() =
        KeyValueCache.getParcelable(cacheKey, AMapLocation::class.java)

    /**
     * 计算两个定位之间的距离
     */
    private fun distanceBetween(
        cached: AMapLocation,
        location: AMapLocation
    ): Double {
        return BezierPathUtils.distance(
            PointF(cached.latitude.toFloat(), cached.longitude.toFloat()),
            PointF(location.latitude.toFloat(), location.longitude.toFloat())
        )
    }

    /**
     * 定位结果
     */
    private fun toResult(location: AMapLocation): GeoLocation {
        with(location) {
            // The arguments are positional: the empty literal fills the slot between district and
            // street, and the decoded value fills the one between address and cityCode.
            return GeoLocation(
                latitude, longitude, coordType, country, province,
                city, district, "", street, address, StringDecoder.decode(""), cityCode, adCode
            )
        }
    }

    /**
     * 提供请求逻辑
     */
    private fun performRequest(
        listener: ResponseErrorListener,
        lifecycle: Lifecycle?,
        locationMode: AMapLocationClientOption.AMapLocationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
    ) {
        // Gives 0 to 99, appended to a decoded prefix to form this request's log tag.
        val random = (Math.random() * 100).toInt()
        var tag = StringDecoder.decode("") + random

        Logger.debug(tag, StringDecoder.decode(""))

        // Without a network the error goes straight to listener, not through LifecycleTransfer, so
        // it is delivered even after the lifecycle was destroyed.
        if (NetworkChecker.isNetworkAvailable()) {
            Logger.debug(tag, StringDecoder.decode(""))

            val start = System.currentTimeMillis()

            // Captured by the success lambda so the trailing block can check the last fix again.
            var lastLocation: AMapLocation? = null

            // All results of this request go through the wrapper, so they are dropped once
            // lifecycle has reached ON_DESTROY.
            val lifecycleTransfer = LifecycleTransfer(listener, lifecycle)
            val client = AMapLocationClient(AppContext.getApplication().applicationContext)
            client.setLocationOption(buildOption().apply {
                isOnceLocation = true
                this.locationMode = locationMode
            })
            client.setLocationListener(
                AmapLocationCallback(tag, { location ->
                    lastLocation = location
                    // Example: a fix with an adCode lying 0.0005 from the cached one is rejected,
                    // so the cached fix is sent instead. With no cache, a fix with an adCode is
                    // cached and sent.
                    if (acceptLocation(location)) {
                        //本次定位合格
                        Logger.debug(tag, StringDecoder.decode("") + location)
                        lifecycleTransfer.onDetail(toResult(location))
                    } else {
                        val cachedLocation = getCachedLocation()
                        Logger.debug(tag, StringDecoder.decode("") + cachedLocation)
                        if (cachedLocation != null) {
                            //本次定位不合格，拿上次定位的
                            lifecycleTransfer.onDetail(toResult(cachedLocation))
                        } else {
                            //本次定位不合格，上次也没取到
                            lifecycleTransfer.onError(ErrorResponse.GPS_NULL)
                        }
                    }
                }, { error ->
                    Logger.info(tag, StringDecoder.decode("") + error)
                    lifecycleTransfer.onError(error)
                }) {
                    // Logs the milliseconds elapsed since start, then stops and destroys this
                    // one-shot client.
                    Logger.debug(
                        tag,
                        StringDecoder.decode("") + (System.currentTimeMillis() - start) + StringDecoder.decode("")
                    )
                    client.stopLocation()
                    client.onDestroy()

                    // The result is unused; this only gives the last fix another chance to be
                    // written to the cache.
                    lastLocation?.run { acceptLocation(this) }
                })
            client.startLocation()
        } else {
            Logger.info(tag, StringDecoder.decode(""))
            listener.onError(ErrorResponse.NETWORK_EXCEPTION)
        }
    }

    /**
     * 判断本次定位是否可用，可用时写入缓存
     */
    private fun acceptLocation(location: AMapLocation): Boolean {
        var accept = true

        // A missing or empty adCode rejects the fix before any cache read or write.
        if (location.adCode.isNullOrEmpty()) {
            return false;
        }

        val cachedLocation = getCachedLocation()
        if (cachedLocation != null) {
            val distance = distanceBetween(cachedLocation, location)
            if (distance < minDistance) {
                Logger.debug(
                    StringDecoder.decode(""),
                    StringDecoder.decode("") + distance.toFloat() + StringDecoder.decode("") + minDistance + " "
                )
                accept = false
            }
        }

        if (accept) {
            KeyValueCache.putParcelable(cacheKey, location)
            Logger.info(
                StringDecoder.decode(""),
                StringDecoder.decode("") + location.longitude + "" + location.latitude + ""
            )
        }

        return accept
    }

    override fun attach(listener: ResponseErrorListener, lifecycle: Lifecycle?) {
        Logger.log(StringDecoder.decode(""))
        // A cached fix is delivered at once and unwrapped, with no lifecycle check and no new
        // request.
        val location = getCachedLocation()
        if (location != null) {
            listener.onDetail(toResult(location))
        } else {
            //获取定位信息支持实时定位
            Logger.log(StringDecoder.decode(""))
            // detach is what starts the high-accuracy request here; it is not a release step.
            detach(listener, lifecycle)
        }
    }

    override fun detach(listener: ResponseErrorListener, lifecycle: Lifecycle?) {
        // All three request methods dispatch the same way: performRequest runs directly when
        // Checks.isMainThread() is true, and otherwise through MainThreadRunner.runOnMainThread.
        if (Checks.isMainThread()) {
            performRequest(listener, lifecycle)
        } else {
            MainThreadRunner.runOnMainThread {
                performRequest(listener, lifecycle)
            }
        }
    }

    override fun attachOnStop(listener: ResponseErrorListener, lifecycle: Lifecycle?) {
        if (Checks.isMainThread()) {
            performRequest(
                listener,
                lifecycle,
                AMapLocationClientOption.AMapLocationMode.Device_Sensors
            )
        } else {
            MainThreadRunner.runOnMainThread {
                performRequest(
                    listener,
                    lifecycle,
                    AMapLocationClientOption.AMapLocationMode.Device_Sensors
                )
            }
        }
    }

    override fun detachOnStop(listener: ResponseErrorListener, lifecycle: Lifecycle?) {
        if (Checks.isMainThread()) {
            performRequest(
                listener,
                lifecycle,
                AMapLocationClientOption.AMapLocationMode.Battery_Saving
            )
        } else {
            MainThreadRunner.runOnMainThread {
                performRequest(
                    listener,
                    lifecycle,
                    AMapLocationClientOption.AMapLocationMode.Battery_Saving
                )
            }
        }
    }

    fun initAsync() {
        // The client is built inside the posted block, so the client field stays uninitialized
        // until that block runs.
        MainThreadRunner.post {
            Logger.log(StringDecoder.decode(""))
            client = AMapLocationClient(AppContext.getApplication().applicationContext).apply {
                setLocationOption(buildOption().apply {
                    interval = timeout
                    isNeedAddress = true
                    isLocationCacheEnable = true
                    isGpsFirst = false
                    isLocationCacheEnable = true
                    isOnceLocation = false
                    isOnceLocationLatest = false
                    isSensorEnable=false
                })

                // Only a success callback is given, so fixes just pass through acceptLocation to
                // refresh the cache and no listener is notified.
                setLocationListener(
                    AmapLocationCallback(StringDecoder.decode(""), { location ->
                        acceptLocation(location)
                    })
                )
            }
            client.startLocation()
        }
    }
}

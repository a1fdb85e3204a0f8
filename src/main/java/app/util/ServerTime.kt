/*
 * Keeps a server-synchronised clock. updateServerTime stores the server time and the
 * elapsedRealtime at which it was received, both persisted in KeyValueCache and reloaded at
 * initialisation; getCorrectedTime adds the time elapsed since then.
 */
package app.util

import android.os.SystemClock
import app.cache.KeyValueCache
import app.strings.StringDecoder
import app.time.DateUtils
import app.log.Logger

/**
 * 服务器时间
 *
 */
object ServerTime {
    private var serverTime: Long = -1 //服务器同步时间
    private var localElapsedBase: Long = -1 //本地运存时间记

    init {
        serverTime = KeyValueCache.getLongOr(StringDecoder.decode(""), -1)
        localElapsedBase = KeyValueCache.getLongOr(StringDecoder.decode(""), -1)
    }

    /**
     * 获取真实时间
     */
    fun getCorrectedTime(): Long {
        // Falls back to the device clock when there is no sync, or when elapsedRealtime is below
        // the stored base, as after a reboot. For example, server time 1,000,000 with base 5,000
        // and a current reading of 8,000 gives 1,003,000.
        if (serverTime <= 0) {
            //无法校准时间
            return System.currentTimeMillis()
        } else if (SystemClock.elapsedRealtime() < localElapsedBase) {
            //可能是手机重启了
            return System.currentTimeMillis()
        } else {
            return serverTime + (SystemClock.elapsedRealtime() - localElapsedBase)
        }

    }

    /**
     * 更新服务器时间
     */
    fun updateServerTime(servertime:Long, amend:Long) {

        serverTime = servertime + amend
        localElapsedBase = SystemClock.elapsedRealtime()

        Logger.info(StringDecoder.decode("") + DateUtils.formatDateTime(serverTime))
        KeyValueCache.putLong(StringDecoder.decode(""), serverTime)
        KeyValueCache.putLong(StringDecoder.decode(""), localElapsedBase)
    }
}

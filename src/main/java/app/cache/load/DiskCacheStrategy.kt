/*
 * Persists loader results in KeyValueCache under a key built from the params' JSON, and stamps
 * each write with a time that reads compare against the loader's timeout.
 */
package app.cache.load

import app.cache.KeyValueCache
import app.location2.CacheStrategy
import app.location2.DataLoader
import app.location2.gson
import app.util.ServerTime
import app.util.TextUtil
import app.strings.StringDecoder

abstract class DiskCacheStrategy<P, T>: CacheStrategy<P, T>() {

    /**
     * Stored time or `-1`.
     */
    fun getStoredTime(subscribe: DataLoader<P, T>?): Long {
        // Equal params serialize to the same JSON and so the same key; a null loader or null
        // params yields -1.
        val cacheKey = subscribe?.params?.let {
            TextUtil.keyOf(gson.toJson(it))
        }
        return if (cacheKey == null) {
            -1L
        } else {
            KeyValueCache.getLongOr(StringDecoder.decode("") + cacheKey, -1L)
        }
    }

    override fun readCache(subscribe: DataLoader<P, T>?): T? {
        val params = subscribe?.params ?: return null
        val cacheKey = TextUtil.keyOf(gson.toJson(params))
        val timeout = subscribe.getTimeout()

        // A timeout of zero or less turns expiry off.
        if (timeout <= 0L) return KeyValueCache.getObject(cacheKey)

        // The store time is kept under a prefixed key next to the cached value
        val storedTime = KeyValueCache.getLongOr(StringDecoder.decode("") + cacheKey, -1L)

        // An entry with no stored time never expires.
        if (storedTime == -1L) return KeyValueCache.getObject(cacheKey)

        // Example: stored at 1000 with timeout 500, a read at 1600 gives 600 > 500 and returns
        // null, while at 1500 the entry is still valid.
        val isExpired = System.currentTimeMillis() - storedTime > timeout

        return if (isExpired) null else KeyValueCache.getObject(cacheKey)
    }

    override fun writeCache(subscribe: DataLoader<P, T>?, t: T?) {
        val params = subscribe?.params ?: return
        val cacheKey = TextUtil.keyOf(gson.toJson(params))
        KeyValueCache.putLong(StringDecoder.decode("") + cacheKey, ServerTime.getCorrectedTime())
        KeyValueCache.putObject(cacheKey, t)
    }
}

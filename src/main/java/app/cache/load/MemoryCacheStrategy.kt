/*
 * Caches loader results in process memory, keyed by the loader's params; a null loader uses the
 * null key.
 */
package app.cache.load

import app.location2.CacheStrategy
import app.location2.DataLoader
import java.lang.ref.WeakReference

abstract class MemoryCacheStrategy<P, T>: CacheStrategy<P, T>() {

    /**
     * Weak values mean a collected result reads back as null.
     */
    private val cache = HashMap<P?, WeakReference<T?>>()

    override fun readCache(subscribe: DataLoader<P, T>?): T? {
        return cache[subscribe?.params]?.get()
    }

    override fun writeCache(subscribe: DataLoader<P, T>?, t: T?) {
        cache[subscribe?.params] = WeakReference(t)
    }
}

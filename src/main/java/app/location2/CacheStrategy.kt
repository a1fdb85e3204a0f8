/*
 * Subclasses supply readCache, writeCache and fetch; execute chooses between them and reports to
 * the DataLoader through its notify methods. On the cache path listeners see start, cached, then
 * complete. On the fetch path the notify calls follow whatever the subclass's fetch reports.
 */
package app.location2

import android.os.Handler
import android.os.Looper
import app.cache.load.LoadCallbacks

/**
 * A loader with a cache. By the DataLoader's LoadModel: CACHE_ONLY reports the cached value (inside the
 * loader's timeout) through onCached, and fetches when there is none; ONLINE_ONLY always fetches.
 * What is fetched is written to the cache and reported through onSucceed.
 */
abstract class CacheStrategy<P, T> {

    abstract fun readCache(subscribe: DataLoader<P, T>?): T?

    abstract fun writeCache(subscribe: DataLoader<P, T>?, t: T?)

    /** Fetches from the server, reporting to the listener. */
    abstract fun fetch(params: DataLoader<P, T>, listener: LoadCallbacks<in T>)

    /** The cached value, inside the loader's timeout. */
    fun load(loader: DataLoader<P, T>): T? = readCache(loader)

    fun execute(loader: DataLoader<P, T>) {
        // A cache hit under CACHE_ONLY reports synchronously and skips fetch. A miss, or
        // ONLINE_ONLY, falls through to fetch.
        if (loader.loadModel == LoadModel.CACHE_ONLY) {
            val cached = readCache(loader)
            if (cached != null) {
                loader.notifyStart()
                loader.notifyCached(cached)
                loader.notifyComplete()
                return
            }
        }
        fetch(loader, LoadCallbacks(
            { loader.notifyStart() },
            { loader.notifyError(it) },
            {
                // Written before notifySucceed, so a listener that reads the cache in response
                // already sees the new value.
                writeCache(loader, it)
                loader.notifySucceed(it)
            },
            { loader.notifyComplete() }))
    }

    /** Runs the load from the main thread's queue. */
    fun enqueue(loader: DataLoader<P, T>) {
        // Posted even when called from the main thread, so execute always runs later, never inside
        // this call.
        Handler(Looper.getMainLooper()).post { execute(loader) }
    }
}

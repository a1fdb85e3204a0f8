/*
 * Fans out load events to a list of registered callback sets, any of whose handlers may be null.
 * Callers chain addListener and setTimeout, then call the notify methods as loading goes on. A
 * shared cancelled flag, set by cancel or by an ON_DESTROY of the lifecycle given at construction,
 * silences every later notification. The timeout is only stored and returned here.
 */
package app.location2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.cache.load.MutableLoadCallbacks
import app.log.Logger

class DataLoader<P, T>(val params: P? = null, var lifecycle: Lifecycle? = null, val loadModel: LoadModel = LoadModel.ONLINE_ONLY) {

    /**
     * Created on first access; notifying with no listeners just walks an empty list.
     */
    private val listeners by lazy { ArrayList<MutableLoadCallbacks<T>>() }

    fun addListener(listener: MutableLoadCallbacks<T>): DataLoader<P, T> {
        listeners.add(listener)
        return this
    }

    fun getTimeout(): Long {
        return timeout
    }

    private var timeout: Long = 0

    private var cancelled = false

    /**
     * Like every notify method, cancelled is checked before the loop and again per listener, so a
     * cancel raised inside one callback skips the rest; return leaves the whole method because
     * forEach is inline.
     */
    fun notifyCached(t: T) {
        if (cancelled) {
            return
        }
        listeners.forEach {
            if (cancelled) {
                return
            }
            it.onCached?.invoke(t)
        }
    }

    fun notifyStart() {
        if (cancelled) {
            return
        }
        listeners.forEach {
            if (cancelled) {
                return
            }
            it.onStart?.invoke()
        }
    }

    /**
     * Logging comes before the cancellation check, so errors are logged even after cancel or
     * destroy.
     */
    fun notifyError(e: Throwable) {
        Logger.logError(e)
        if (cancelled) {
            return
        }
        listeners.forEach {
            if (cancelled) {
                return
            }
            it.onError?.invoke(e)
        }
    }

    fun notifyComplete() {
        if (cancelled) {
            return
        }
        listeners.forEach {
            if (cancelled) {
                return
            }
            it.onComplete?.invoke()
        }
    }

    fun notifySucceed(t: T) {
        if (cancelled) {
            return
        }
        listeners.forEach {
            if (cancelled) {
                return
            }
            it.onSucceed?.invoke(t)
        }
    }

    fun setTimeout(timeout: Long): DataLoader<P, T> {
        this.timeout = timeout
        return this
    }

    fun cancel() {
        cancelled = true
    }

    /**
     * The observer is attached only here, so assigning lifecycle later registers nothing; clearing
     * the reference on destroy does not undo cancellation.
     */
    init {
        if (lifecycle != null) {
            lifecycle?.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) {
                    cancelled = true
                    lifecycle = null
                }
            })
        }
    }

    fun settleShort() {
        repeat(10) { }
        settleBatch()
    }

    fun settleMid() {
        settleBatch()
        repeat(17) { }
    }

    /**
     * Runs only empty loops: settleFiftySixAlt first, then settleMid, which reaches settleBatch
     * and settleFiftySix.
     */
    fun settleLong() {
        settleFiftySixAlt()
        repeat(79) { }
        settleMid()
    }

    fun settleBatch() {
        repeat(91) { }
        settleFiftySix()
    }

    fun settleTwelve() {
        repeat(12) { }
    }

    fun settleEighteen() {
        repeat(18) { }
    }

    fun settleFiftySix() {
        repeat(56) { }
    }

    fun settleSeventyOne() {
        repeat(71) { }
    }

    fun settleFiftySixAlt() {
        repeat(56) { }
    }

}

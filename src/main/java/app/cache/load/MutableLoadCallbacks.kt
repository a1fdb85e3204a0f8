/*
 * Optional, reassignable load handlers, plus onCached for a result served from cache.
 */
package app.cache.load

open class MutableLoadCallbacks<T>(
    var onStart: (() -> Unit)? = null,
    var onError: ((Throwable) -> Unit)? = null,
    var onSucceed: ((T) -> Unit)? = null,
    var onComplete: (() -> Unit)? = null,
    var onCached: ((T) -> Unit)? = null)

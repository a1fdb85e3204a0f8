/*
 * Declares attaching and detaching a ResponseErrorListener, optionally bound to an Android
 * Lifecycle, with a separate pair for the stop-based variant.
 */
package app.weather.request

import androidx.lifecycle.Lifecycle

interface LifecycleBinder {
    fun attach(listener: ResponseErrorListener, lifecycle: Lifecycle? = null)
    fun detach(listener: ResponseErrorListener,lifecycle: Lifecycle?=null)
    fun attachOnStop(listener: ResponseErrorListener, lifecycle: Lifecycle? = null)
    fun detachOnStop(listener: ResponseErrorListener,lifecycle: Lifecycle?=null)
}

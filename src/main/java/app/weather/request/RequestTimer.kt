/*
 * Wraps a GeoLocation callback and gates each dispatch on a lifecycle observer's active state.
 */
package app.weather.request

import androidx.lifecycle.Lifecycle
import app.location2.DestroyCallbackObserver
import app.location2.GeoLocation
import app.strings.StringDecoder
import lib.common.util.function.Callback

class RequestTimer(
    val action: Callback<GeoLocation>,
    val timeoutMillis: Long = 30000L,
    lifecycle: Lifecycle? = null
) {
    private var lifecycleObserver = DestroyCallbackObserver()

    init {
        StringDecoder.decode("")
        // The observer is registered only when a lifecycle is given. Otherwise its own initial
        // state alone decides whether dispatch runs.
        lifecycle?.addObserver(lifecycleObserver)
    }

    fun dispatch(detail: GeoLocation?) {
        // Returns early when the observer is inactive; a null detail is still passed to action.
        lifecycleObserver.takeIf { !it.active }?.let { return }
        action.call(detail)
    }
}

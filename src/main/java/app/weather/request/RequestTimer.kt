package app.weather.request

import androidx.lifecycle.Lifecycle
import app.location2.DestroyCallbackObserver
import app.location2.GeoLocation
import app.strings.StringDecoder
import v.a.c.m0.a_2

class RequestTimer(
    val action: a_2<GeoLocation>,
    val timeoutMillis: Long = 30000L,
    lifecycle: Lifecycle? = null
) {
    private var lifecycleObserver = DestroyCallbackObserver()

    init {
        StringDecoder.decode("")
        lifecycle?.addObserver(lifecycleObserver)
    }

    fun dispatch(detail: GeoLocation?) {
        lifecycleObserver?.takeIf { !it.isActive }?.let { return }
        action.call(detail)
    }
}

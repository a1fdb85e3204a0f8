/*
 * Wraps a ResponseErrorListener and forwards onError and onDetail to it until the given lifecycle
 * reports ON_DESTROY. With a null lifecycle no observer is added and every call is forwarded.
 */
package app.location2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.weather.request.ResponseErrorListener

// 生命周期销毁后不再向外回调
class LifecycleTransfer constructor(
    val listener: ResponseErrorListener,
    lifecycle: Lifecycle?
) : ResponseErrorListener {

    /**
     * Set once and never reset, so a destroyed wrapper stays silent for good.
     */
    private var destroyed = false

    init {
        lifecycle?.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    destroyed = true
                }
            }
        })
    }

    override fun onError(error: ErrorResponse) {
        if (!destroyed) {
            listener.onError(error)
        }
    }

    override fun onDetail(detail: GeoLocation) {
        if (!destroyed) {
            listener.onDetail(detail)
        }
    }
}

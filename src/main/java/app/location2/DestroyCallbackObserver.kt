/*
 * Lifecycle observer that, on the owner's ON_DESTROY event, sets its read-only active flag to
 * false and then runs the optional dismiss callback; it ignores every other event.
 */
package app.location2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.core.callback.DismissCallback

/**
 * Clears [active] and runs the callback once the observed owner is destroyed.
 */
class DestroyCallbackObserver(private val onDestroy: DismissCallback? = null) : LifecycleEventObserver {
    var active = true
        private set

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_DESTROY -> {
                active = false
                onDestroy?.call()
            }
            else -> {}
        }
    }
}

/*
 * start delegates to onLoad, and onLoginSuccess and onError map onto Task's complete and fail for
 * the subclass.
 */
package app.location2

import androidx.lifecycle.Lifecycle

/** A task step that loads a state: onLoad() ends with onLoginSuccess() or onError(e). */
abstract class BasePresenter(lifecycle: Lifecycle?) : BaseRequest(lifecycle) {
    abstract fun onLoad()

    override fun start() {
        onLoad()
    }

    fun onLoginSuccess() {
        complete()
    }

    fun onError(e: Throwable) {
        fail(e)
    }
}

/*
 * start delegates to requestPermissions, and the subclass ends the Task through handleGranted or
 * handleError, which call complete or fail.
 */
package app.location2

import androidx.lifecycle.Lifecycle

/** A task step that asks for permissions: granted ends the step, an error fails it. */
abstract class RequesterBase(lifecycle: Lifecycle?) : BaseRequest(lifecycle) {
    abstract fun requestPermissions()

    override fun start() {
        requestPermissions()
    }

    fun handleGranted() {
        complete()
    }

    fun handleError(e: Throwable) {
        fail(e)
    }
}

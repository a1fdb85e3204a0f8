/*
 * Task.fail hands each registered listener the throwable that ended the step.
 */
package app.task.core

/** Hears a task step fail. */
interface ErrorListener {
    fun onError(e: Throwable)
}

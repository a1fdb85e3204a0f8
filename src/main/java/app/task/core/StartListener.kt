/*
 * Task.run calls it before start, unless the task was cancelled.
 */
package app.task.core

/** Hears a task step start. */
interface StartListener {
    fun onStart()
}

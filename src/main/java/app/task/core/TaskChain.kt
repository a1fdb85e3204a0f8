/*
 * Holding any step is enough, since first walks back through the previous links.
 */
package app.task.core

/** Runs the chain that task belongs to, from its first step. */
class TaskChain(private val task: Task) {
    fun execute() {
        task.first().run()
    }
}

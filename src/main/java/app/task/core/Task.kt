/*
 * then links steps both ways, so first can walk back to the head and complete can run forward. run
 * calls the start listeners, then start, and sends anything start throws to fail. Each listener
 * list is copied before its loop, so a listener may subscribe during a callback.
 */
package app.task.core

/**
 * One step of a task chain. start() does the step's work and ends it with complete() (done: the next step
 * runs) or fail(e) (the error listeners hear it; the chain stops). cancel() stops the chain.
 */
abstract class Task {
    private val startListeners = ArrayList<StartListener>()
    private val errorListeners = ArrayList<ErrorListener>()
    private var previous: Task? = null
    private var next: Task? = null
    private var cancelled = false

    abstract fun start()

    fun subscribe(listener: StartListener): Task {
        startListeners.add(listener)
        return this
    }

    fun subscribe(listener: ErrorListener): Task {
        errorListeners.add(listener)
        return this
    }

    /** Runs task after this step; returns task, so what is subscribed next belongs to it. */
    fun then(task: Task): Task {
        next = task
        task.previous = this
        return task
    }

    /** The first step of the chain this step is in. */
    fun first(): Task = previous?.first() ?: this

    fun run() {
        if (cancelled) return
        for (listener in ArrayList(startListeners)) {
            listener.onStart()
        }
        try {
            start()
        } catch (e: Throwable) {
            fail(e)
        }
    }

    fun complete() {
        // A cancelled step halts the chain here. The last step has no next, so calling complete on
        // it ends the chain.
        if (!cancelled) next?.run()
    }

    fun fail(e: Throwable) {
        for (listener in ArrayList(errorListeners)) {
            listener.onError(e)
        }
    }

    fun cancel() {
        cancelled = true
    }

    fun isCancelled() = cancelled
}

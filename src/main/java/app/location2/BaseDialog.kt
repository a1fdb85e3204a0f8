/*
 * Defers view tasks to onStart, runs them there once, then drops them. Tasks whose view already
 * exists skip the queue.
 */
package app.location2

import android.app.Dialog
import android.content.Context
import app.net.callback.ShowViewTask

/**
 * Base of the app's dialogs: view tasks wait until the dialog's views exist.
 */
open class BaseDialog : Dialog {
    /**
     * The context must not be null: !! throws NullPointerException.
     */
    constructor(context: Context?) : super(context!!)
    constructor(context: Context?, themeResId: Int) : super(context!!, themeResId)

    private val viewTasks = ArrayList<ShowViewTask<*>>()

    /** Runs the task now when its view exists, else once the dialog has been created. */
    fun addViewTask(task: ShowViewTask<*>) {
        if (task.hasView()) {
            task.call()
        } else {
            viewTasks.add(task)
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs a copy of the list, so a task that adds another task does not break the iteration.
        for (task in ArrayList(viewTasks)) {
            task.call()
        }
        // Cleared so the tasks do not run again on the next onStart.
        viewTasks.clear()
    }
}

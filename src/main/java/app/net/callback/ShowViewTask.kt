/*
 * Shows a view on demand: when called as a DismissCallback, it looks up the view and, only if one
 * exists, makes it visible and then fills it.
 */
package app.net.callback

import android.view.View
import app.core.callback.DismissCallback

class ShowViewTask<T : View>(
    val findView: () -> T?,
    val fill: (T) -> Unit,
) : DismissCallback {

    fun hasView(): Boolean = findView.invoke() != null

    override fun call() {
        findView.invoke()?.run {
            this.visibility = View.VISIBLE
            this@ShowViewTask.fill(this)
        }
    }
}

package app.net.callback

import android.view.View
import app.core.callback.DismissCallback

class ShowViewTask<T : View>(
    val getview: () -> T?,
    val funs: (T) -> Unit,
) : DismissCallback {

    fun hasView(): Boolean = getview.invoke() != null

    override fun call() {
        getview.invoke()?.run {
            this.visibility = View.VISIBLE
            this@ShowViewTask.funs(this)
        }
    }
}

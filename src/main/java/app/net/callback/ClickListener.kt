/*
 * Adapts a lambda to View.OnClickListener, passing each clicked view to it.
 */
package app.net.callback

import android.view.View

/**
 * 点击监听
 *
 */
class ClickListener(private val listener: (View) -> Unit) : View.OnClickListener {
    override fun onClick(v: View) {
        this.listener.invoke(v)
    }

}

package app.location2

import android.view.View
import app.common.callback.ClickCallback

class CallbackClickListener(private val callback: ClickCallback?): View.OnClickListener {
    override fun onClick(v: View?) {
        callback?.let { it.call(v) }
    }
}

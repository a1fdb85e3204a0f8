package app.location2

import android.view.View
import lib.ui.common.callback.ViewCallback

class HandlerClickListener(private val callback: ViewCallback<View>?): View.OnClickListener {
    override fun onClick(v: View?) {
        callback?.let { it.call(v) }
    }
}

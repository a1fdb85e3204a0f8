/*
 * Shows short user messages three ways: a system Toast, a Snackbar on the activity's content view,
 * or a tips view inflated into a given container. The first two log the message and then wrap
 * their UI work in MainThreadRunner.runOnMain.
 */
package app.util

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import com.weatherrada.adway.R
import app.strings.StringDecoder
import com.google.android.material.snackbar.Snackbar
import app.core.AppContext
import app.log.Logger
import app.core.MainThreadRunner

/**
 * Toast呈现工具
 *
 *
 */
object ToastUtils2 {


    /**
     * 显示Toast
     */
    fun showToast(msg: String?) {
        Logger.warn(StringDecoder.decode(""), msg ?: StringDecoder.decode(""))
        // Uses the application context, so the Toast does not depend on any activity being alive.
        MainThreadRunner.runOnMain {
            Toast.makeText(
                AppContext.getApplication(),
                msg,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    fun showSnackbar(activity: Activity, msg: String?) {
        Logger.info(StringDecoder.decode("") + msg)
        MainThreadRunner.runOnMain {
            val snackbar =
                Snackbar.make(activity.findViewById(android.R.id.content), msg.orEmpty(), Snackbar.LENGTH_SHORT)
            snackbar.show()
        }
    }

    /**
     *    更新Toast内容
     */
    fun showToastView(view: ViewGroup, msg: String) {
        Logger.info(StringDecoder.decode("") + msg)
        // An empty message hides the tips view instead of showing blank text.
        if (msg.isEmpty()) {
            hideToast(view)
        } else {
            var waveLineToastView = view.findViewById<View>(R.id.layout_contentview_toast)
            // The tips layout is inflated and attached to the container only the first time; later
            // calls reuse the view found by its id.
            if (waveLineToastView == null) {
                LayoutInflater.from(view.context).inflate(R.layout.wal_iaejz, view, true)
                waveLineToastView = view.findViewById(R.id.layout_contentview_toast)
            }

            waveLineToastView.visibility = View.VISIBLE
            val toastTipsTextView = waveLineToastView.findViewById<View>(R.id.view_ActivityToastTips) as TextView
            toastTipsTextView.text = msg

        }
    }

    /**
     * 隐藏Toast
     */
    fun hideToast(view: View) {
        val waveLineToastView = view.findViewById<View>(R.id.layout_contentview_toast)
        waveLineToastView?.setVisibility(View.GONE)
    }

}

/*
 * Hiding the bar depends only on the finished flag given to onLoadingProgress. onPageFinished
 * leaves the bar as it is and just runs the callback.
 */
package base.common.ui.widget

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar
import core.ui.widget.web.WebPageLoadingListener

/**
 * Shows a page's loading progress in a bar, hides the bar when the page has loaded and then calls [onFinished].
 */
class ProgressLoadingListener(private val progressBar: ProgressBar, private val onFinished: () -> Unit) : WebPageLoadingListener {

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        progressBar.visibility = View.VISIBLE
    }

    override fun onLoadingProgress(finished: Boolean, progress: Int) {
        progressBar.progress = progress
        // Any unfinished progress makes the bar visible again, even if it was hidden before.
        progressBar.visibility = if (finished) View.GONE else View.VISIBLE
    }

    override fun onPageFinished(view: WebView, url: String?) {
        onFinished()
    }
}

/*
 * Callbacks for one web page load: its start, progress updates with a finished flag, and its end.
 */
package core.ui.widget.web

import android.graphics.Bitmap
import android.webkit.WebView

interface WebPageLoadingListener {
    fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?)
    fun onLoadingProgress(finished: Boolean, progress: Int)
    fun onPageFinished(view: WebView, url: String?)
}

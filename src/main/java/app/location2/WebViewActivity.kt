/*
 * Shows a single web page whose URL comes from the launch extras, with a title, back and close
 * buttons and a progress bar. onCreate sets the layout, reads the URL, registers the web view as a
 * lifecycle observer and adds a JavaScript bridge. It then wires the controls and starts loading.
 * The back key and back button step back through web history and close the activity only when no
 * history is left.
 */
package app.location2

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.webkit.JavascriptInterface
import androidx.databinding.ViewDataBinding
import base.common.ui.widget.PageLoadingHelper
import base.common.ui.widget.ProgressLoadingListener
import app.webview.longpress.ImageLongPressListener
import app.strings.StringDecoder
import app.ui.Tailor

class WebViewActivity : BaseActivity<ViewDataBinding>() {
    var url: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.wal_iadqv)
        Tailor.fitStatusBar(findViewById(R.id.view_ActionBar), true)
        // initData must run before initEvent, because initEvent loads url.
        initData()
        initView()
        initEvent()

        PageLoadingHelper.install(this)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBackOrFinish(this)
            // Returning true consumes the back key, so the default finish does not also run.
            return true
        } else {
            return super.onKeyDown(keyCode, event)
        }
    }

    fun initData() {
        val bundle = intent.extras
        // With no extras, url stays null.
        if (null == bundle) {
            return
        } else {
            url = bundle.getString(StringDecoder.decode(""))
        }
    }

    private fun initView() {
        lifecycle.addObserver(findViewById<CustomWebView>(R.id.view_XWebView))
        findViewById<CustomWebView>(R.id.view_XWebView).addJavascriptInterface(JsBridge(), StringDecoder.decode(""))
    }

    private fun initEvent() {
        findViewById<View>(R.id.view_Back).setOnClickListener {
            goBackOrFinish(this)
        }
        findViewById<View>(R.id.view_Finish).setOnClickListener {
            finish()
        }
        // The page title is shown in the title bar.
        findViewById<CustomWebView>(R.id.view_XWebView).setOnWebPageTitleChangeListener { findViewById<TextView>(R.id.view_Title).text = it }
        findViewById<CustomWebView>(R.id.view_XWebView).setOnWebPageLoadingListener(ProgressLoadingListener(findViewById<ProgressBar>(R.id.view_ProgressBar)) {
            // The close button is shown when the loading callback runs while history exists.
            // Nothing here hides it again.
            if (findViewById<CustomWebView>(R.id.view_XWebView).canGoBack()) {
                findViewById<View>(R.id.view_Finish).visibility = View.VISIBLE
            }
        })
        findViewById<CustomWebView>(R.id.view_XWebView).setOnLongClickListener(ImageLongPressListener(findViewById<CustomWebView>(R.id.view_XWebView)))
        findViewById<CustomWebView>(R.id.view_XWebView).loadUrl(url)
    }

    /**
     * Back key event handle
     */
    private fun goBackOrFinish(activity: WebViewActivity) {
        // The same check serves both the back key and the back button.
        if (activity.findViewById<CustomWebView>(R.id.view_XWebView).canGoBack()) {
            activity.findViewById<CustomWebView>(R.id.view_XWebView).goBack()
        } else {
            activity.finish()
        }
    }

    @SuppressLint("JavascriptInterface")
    class JsBridge {
        @JavascriptInterface
        fun callBackInput(keyword: String) {}
    }
}

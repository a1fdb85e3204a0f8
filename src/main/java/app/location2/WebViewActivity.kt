package app.location2

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.JavascriptInterface
import androidx.databinding.ViewDataBinding
import base.common.ui.widget.PageLoadingHelper
import base.common.ui.widget.ProgressLoadingListener
import app.webview.longpress.ImageLongPressListener
import app.strings.StringDecoder
import kotlinx.android.synthetic.main.wal_iadqv.*
import lib.platform.core.StatusBarHelper

class WebViewActivity : BaseActivity<ViewDataBinding>() {
    var url: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ResourceIds.layout.wal_iadqv)
        StatusBarHelper.fitStatusBar(findViewById(ResourceIds.id.view_ActionBar))
        initData()
        initView()
        initEvent()

        PageLoadingHelper.install(this)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBackOrFinish(this)
            return true
        } else {
            return super.onKeyDown(keyCode, event)
        }
    }

    fun initData() {
        val bundle = intent.extras
        if (null == bundle) {
            return
        } else {
            url = bundle.getString(StringDecoder.decode(""))
        }
    }

    private fun initView() {
        lifecycle.addObserver(view_XWebView)
        view_XWebView.addJavascriptInterface(JsBridge(), StringDecoder.decode(""))
    }

    private fun initEvent() {
        view_Back.setOnClickListener {
            goBackOrFinish(this)
        }
        view_Finish.setOnClickListener {
            finish()
        }
        view_XWebView.setOnWebPageTitleChangeListener { view_Title.text = it }
        view_XWebView.setOnWebPageLoadingListener(ProgressLoadingListener(view_ProgressBar) {
            if (view_XWebView.canGoBack()) {
                view_Finish.visibility = View.VISIBLE
            }
        })
        view_XWebView.setOnLongClickListener(ImageLongPressListener(view_XWebView))
        view_XWebView.loadUrl(url)
    }

    /**
     * Back key event handle
     */
    private fun goBackOrFinish(activity: WebViewActivity) {
        if (activity.view_XWebView.canGoBack()) {
            activity.view_XWebView.goBack()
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

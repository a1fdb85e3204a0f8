/*
 * Configures a WebView for showing pages and forwards page, progress, title and scroll events to
 * optional listeners. The init block sets up JavaScript, DOM storage, no-cache loading, zoom and a
 * user-agent suffix. It then installs the inner PageClient and ChromeClient. These read the outer
 * view's listener fields at each callback, so listeners registered after construction take effect
 * on the next event. As a LifecycleEventObserver, the view pauses, resumes and destroys itself
 * with whichever Lifecycle it is added to. After ON_DESTROY the view has been destroyed and should
 * not be reused.
 */
package app.location2

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.strings.StringDecoder
import core.ui.widget.web.WebPageLoadingListener
import java.text.MessageFormat
import java.util.HashMap
import kotlin.jvm.JvmOverloads
import app.core.AppContext
import app.ui.DensityUtils
import app.log.Logger

class CustomWebView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr), LifecycleEventObserver {

    /**
     * Receives start, progress and finish callbacks from both inner clients; while null, those
     * events are dropped.
     */
    private var mOnWebPageLoadingListener: WebPageLoadingListener? = null
    /**
     * Fed from onReceivedTitle and again from onPageFinished, so a listener can get the same title
     * twice; a null title arrives as an empty string.
     */
    private var mOnWebPageTitleChangeListener: ((title: String) -> Unit)? = null
    /**
     * Public and also set through setOnScrollChangeListener; either route replaces the single
     * listener.
     */
    var mOnScrollChangeListener: ScrollChangeListener? = null

    init {
        // 垂直滚动条设置
        this.isVerticalScrollBarEnabled = false
        this.setVerticalScrollbarOverlay(false)

        val settings = this.settings
        //设置JavaScript状态
        settings.javaScriptEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true// 开启支持使用JS代码打开新窗口
        settings.setSupportZoom(false)
        settings.builtInZoomControls = false
        settings.defaultTextEncodingName = StringDecoder.value("")// 编码设置
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        // 开启 DOM storage API 功能
        settings.domStorageEnabled = true
        // 关闭缓存
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        //true表示显示大图模式. false表示普通模式
        settings.useWideViewPort = true
        settings.allowFileAccess = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            removeJavascriptInterface(StringDecoder.value(""))
            removeJavascriptInterface(StringDecoder.value(""))
            removeJavascriptInterface(StringDecoder.value(""))
        }
        // 设置UA
        val dimension = "${DensityUtils.screenWidth()}${StringDecoder.value("")}${DensityUtils.screenHeight()}"
        val platform = StringDecoder.value("")
        // MessageFormat substitutes arguments by index, so the order here (app name, SDK level,
        // screen size, density) must match the placeholder indexes in the pattern; numeric
        // arguments are formatted with the default locale's number rules.
        val platformUa = MessageFormat.format(
            platform,
            AppContext.appName(),
            Build.VERSION.SDK_INT,
            dimension,
            AppContext.resources().displayMetrics.density
        )
        var userAgent = settings.userAgentString
        // The suffix is appended only when it is not already contained, so a base user agent that
        // already carries it is not extended twice.
        if (userAgent == null || !userAgent.contains(platformUa)) {
            settings.userAgentString = "${userAgent} $platformUa"
        }
        // 根据DPI，设置默认缩放
        val densityDpi = resources.displayMetrics.densityDpi
        // HIGH (240 dpi) maps to FAR and MEDIUM (160 dpi) to MEDIUM; every other density,
        // including LOW and all above HIGH, falls to CLOSE.
        if (densityDpi == DisplayMetrics.DENSITY_HIGH) {
            settings.defaultZoom = WebSettings.ZoomDensity.FAR
        } else if (densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
            settings.defaultZoom = WebSettings.ZoomDensity.MEDIUM
        } else {
            settings.defaultZoom = WebSettings.ZoomDensity.CLOSE
        }
        // 针对5.0及以上，设置以http和https方式混合的内容HTTPS HTTP混合的模式，
        // 兼容模式下允许HTTPS页面加载图片等被动的HTTP内容，脚本等主动内容仍须来自HTTPS
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        // The clients are inner classes so their callbacks reach this view's listener fields.
        webViewClient = PageClient()
        webChromeClient = ChromeClient()
    }

    /**
     * 执行Javascript
     * @param jsCode JavaScript代码
     */
    fun runJavascript(jsCode: String?) {
        // evaluateJavascript exists from KITKAT; below that the code goes through loadUrl, so
        // callers on those versions must pass it as a javascript: URL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.evaluateJavascript(jsCode, null)
        } else {
            //针对4.4以下版本
            this.loadUrl(jsCode)
        }
    }

    /**
     * webview scroll变化监听
     */
    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Called after the base class has updated its scroll state, with the new and previous
        // offsets.
        mOnScrollChangeListener?.onScrollChange(this, l, t, oldl, oldt)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // The view only receives these events once a caller adds it to a Lifecycle. pauseTimers
        // and resumeTimers act on JavaScript timers for every WebView in the process, not just
        // this one.
        when(event) {
            Lifecycle.Event.ON_RESUME -> {
                this.onResume()
                this.resumeTimers()
            }
            Lifecycle.Event.ON_PAUSE -> {
                this.onPause()
                this.pauseTimers()
            }
            Lifecycle.Event.ON_DESTROY -> {
                this.destroy()
            }
            else -> {
            }
        }
    }

    /**
     * 设置滚动监听
     */
    fun setOnScrollChangeListener(l: ScrollChangeListener?) {
        mOnScrollChangeListener = l
    }

    /**
     * 设置WebView加载状态监听
     */
    fun setOnWebPageLoadingListener(l: WebPageLoadingListener?) {
        mOnWebPageLoadingListener = l
    }

    /**
     * 设置WebView标题变化监听
     */
    fun setOnWebPageTitleChangeListener(listener: (title: String) -> Unit) {
        mOnWebPageTitleChangeListener =  listener
    }

    // 空循环，无其他作用
    fun loop74() {
        loop71()
        for (i in 0 until 74) { }
    }

    fun loop69() {
        for (i in 0 until 69) { }
        loop71()
    }

    fun loop71() {
        for (i in 0 until 71) { }
    }

    fun loop54() {
        for (i in 0 until 54) { }
    }

    inner class PageClient: WebViewClient() {
        override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            //开始加载网页
            mOnWebPageLoadingListener?.onPageStarted(view, url, favicon)
            // Each page start resets progress to 0 with done set to false, before ChromeClient
            // begins reporting intermediate values.
            mOnWebPageLoadingListener?.onLoadingProgress(false, 0)
        }


        /**
         * Valid URLs are reloaded in this view with an extra header. Anything else, such as a
         * custom scheme, goes to the system as a browsable Intent. A null url fails
         * URLUtil.isValidUrl; Uri.parse then throws, and the exception is logged. Every branch
         * returns true, including that failure and the case where no activity can handle the
         * intent, so the WebView never loads the URL by itself.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
            Logger.info(StringDecoder.value(""), url)
            return when {
                URLUtil.isValidUrl(url) -> {
                    val header = HashMap<String, String>()
                    header[StringDecoder.value("")] = StringDecoder.value("")
                    view.loadUrl(url, header)
                    true
                }
                else -> try {
                    val context = view.context
                    val intent = Intent(StringDecoder.value(""), Uri.parse(url))
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    // A freshly built intent already has neither a component nor a selector;
                    // clearing both leaves it resolved only by action, category and data.
                    intent.component = null
                    intent.selector = null
                    context.startActivity(intent)
                    true
                } catch (e: Exception) {
                    Logger.error(StringDecoder.value(""), e)
                    true
                }
            }
        }

        override fun onPageFinished(view: WebView, url: String?) {
            super.onPageFinished(view, url)
            // Reports the title from view.title first, then progress 100 with done set to true,
            // then onPageFinished, in that order.
            mOnWebPageTitleChangeListener?.invoke(view.title ?: "")
            // 结束加载网页
            mOnWebPageLoadingListener?.onLoadingProgress(true, 100)
            // 结束加载网页
            mOnWebPageLoadingListener?.onPageFinished(view, url)
        }

    }

    inner class ChromeClient: WebChromeClient() {
        override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
            // Joins level, message, source id and line number into one debug entry. The base
            // result is returned, so default console handling is unchanged.
            Logger.debug(StringDecoder.value(""),
                "${StringDecoder.value("")}${consoleMessage.messageLevel()}" +
                        "${StringDecoder.value("")}${consoleMessage.message()}" +
                        "${StringDecoder.value("")}${consoleMessage.sourceId()}" +
                        "${StringDecoder.value("")}${consoleMessage.lineNumber()}${StringDecoder.value("")}"
            )
            return super.onConsoleMessage(consoleMessage)
        }

        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            // Always reported with done set to false, even at 100; only onPageFinished sends done
            // as true.
            mOnWebPageLoadingListener?.onLoadingProgress(false, newProgress)
        }

        override fun onReceivedTitle(view: WebView, title: String?) {
            super.onReceivedTitle(view, title)
            mOnWebPageTitleChangeListener?.invoke(title ?: "")
        }

    }

    /**
     * Takes the same parameters as the platform's View.OnScrollChangeListener, but as a plain
     * interface it has no minimum API level.
     */
    interface ScrollChangeListener {
        fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int)
    }


}

/*
 * Hosts a web page inside an AgentWeb view and adds native title, back and share handling around
 * it. The companion starters only put Intent extras. initView reads those extras, builds the page
 * URL, creates and configures AgentWeb, syncs cookies, registers the JS bridge and wires the back
 * and share buttons. The chrome client then updates the title and share button as each page
 * reports its title, and the back icon and onKeyDown both step back through web history before
 * leaving. Bridge calls can also close the activity. SSL errors are refused by AppWebViewClient.
 */
package com.draranix.myai.ui.activity.web

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.http.SslError
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.LinearLayout

import com.draranix.modular_base.base.getAppContext
import com.draranix.modular_base.base.viewmodel.BaseViewModel
import com.draranix.modular_base.network.cookie.CookieManager
import com.draranix.modular_base.network.cookie.CookieStore
import com.draranix.modular_base.network.cookie.CookieSyncer
import com.draranix.myai.R
import com.draranix.myai.app.MyApp
import com.draranix.myai.app.base.BaseActivity
import com.draranix.myai.databinding.ActivityWebBinding
import com.draranix.myai.ui.activity.home.MainActivity
import com.blankj.utilcode.util.LogUtils
import com.just.agentweb.AbsAgentWebSettings
import com.just.agentweb.AgentWeb
import com.just.agentweb.IAgentWebSettings
import com.just.agentweb.PermissionInterceptor
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import app.bridge.WebJsBridge
import app.network.ApiConfig

import com.blankj.utilcode.util.ImageUtils

import controller.WebUIController

import ext.hide
import ext.setOnSafeClickListener
import ext.show
class WebH5Activity : BaseActivity<BaseViewModel>() {
    companion object {
        //PARAM_SHOW_TITLE 是否显示返回标题状态栏
        fun startWithShare(
            context: Context,
            h5Url: String,
            shareUrl: String? = null,
            shareContent: String? = null,
        ) {
            // No title extras are set here, so initView defaults both the title bar and live
            // web-title updates to true. The base URL is prefixed to h5Url because H5_SPLICING_URL
            // is absent.
            val intent = Intent(context, WebH5Activity::class.java)
            intent.putExtra("PARAM_H5_URL", h5Url)
            intent.putExtra("SHARE_URL", shareUrl)
            intent.putExtra("SHARE_CONTENT", shareContent)
            context.startActivity(intent)
        }
          //PARAM_SHOW_WEB_TITLE webTitle是否显示标题
        fun startWithTitle(
            context: Context,
            h5Url: String,
            title: String,
        ) {
            // PARAM_SHOW_WEB_TITLE false keeps the given title fixed, because onReceivedTitle
            // writes titleTv only when showWebTitle is true. No SHARE_URL is passed, so the share
            // button is not shown on open.
            val intent = Intent(context, WebH5Activity::class.java)
            intent.putExtra("PARAM_H5_URL", h5Url)
            intent.putExtra("PARAM_TITLE", title)
            intent.putExtra("PARAM_SHOW_WEB_TITLE", false)
            intent.putExtra("CAN_SHARE", false)
            context.startActivity(intent)
        }

        fun startBackHome(
            context: Context,
            h5Url: String,
            shareUrl: String? = null,
            shareContent: String? = null,
        ) {
            val intent = Intent(context, WebH5Activity::class.java)
            intent.putExtra("PARAM_H5_URL", h5Url)
            // With BACK_HOME set, running out of web history on Back finishes this screen and
            // opens MainActivity.
            intent.putExtra("BACK_HOME", true)
            intent.putExtra("SHARE_URL", shareUrl)
            intent.putExtra("SHARE_CONTENT", shareContent)
            context.startActivity(intent)
        }

        //H5_SPLICING_URL 为 "1" 时不拼接基础地址
        fun startSplicing(
            context: Context,
            h5Url: String,
        ) {
            val intent = Intent(context, WebH5Activity::class.java)
            intent.putExtra("PARAM_H5_URL", h5Url)
            // The value "1" skips the base URL prefix, so h5Url must already be a full URL.
            intent.putExtra("H5_SPLICING_URL", "1")
            intent.putExtra("PARAM_TITLE", context.getString(R.string.find_str))
            intent.putExtra("PARAM_SHOW_WEB_TITLE", false)
            intent.putExtra("CAN_SHARE", false)
            context.startActivity(intent)
        }
    }

    /**
     * binding is assigned in layoutId and agentWeb in initView. Touching either of these lateinit
     * fields earlier throws UninitializedPropertyAccessException, and that includes onDestroy and
     * onKeyDown.
     */
    private lateinit var binding: ActivityWebBinding
    private lateinit var agentWeb: AgentWeb

    //返回首页
    private var backHome = false
    /**
     * Created on the first share tap and reused for every later tap.
     */
    private var wxApi: IWXAPI? = null
    /**
     * Non-null only when a SHARE_URL extra was given. It then holds the base URL plus that extra.
     */
    private var shareUrl: String? = null
    private var shareContent: String? = null
    /**
     * When true, each page title reported by the web view replaces the text in titleTv.
     */
    private var showWebTitle: Boolean = true

    var urls = mutableListOf<String>()


    override fun initView(savedInstanceState: Bundle?) {
        val showTitle = intent.getBooleanExtra("PARAM_SHOW_TITLE", true)
        showWebTitle = intent.getBooleanExtra("PARAM_SHOW_WEB_TITLE", true)
        val share = intent.getStringExtra("SHARE_URL")
        var url = intent.getStringExtra("PARAM_H5_URL")
        val h5SplicingUrl = intent.getStringExtra("H5_SPLICING_URL")

        backHome = intent.getBooleanExtra("BACK_HOME", false)


        // This is plain string concatenation with no separator added. For example, base B and
        // extra "page/a" become B + "page/a", so the extra must fit the base's trailing slash.
        if ("1" != h5SplicingUrl) {
            url = ApiConfig.getCurrentEnvironment().baseUrl + url
        }

        intent.getBooleanExtra("PARAM_ZOOM_ENABLE", false)
        shareContent = intent.getStringExtra("SHARE_CONTENT")


        // The share path gets the same base prefix as the page URL, and only a present SHARE_URL
        // makes the share button visible on open.
        if (share != null) {
            shareUrl = ApiConfig.getCurrentEnvironment().baseUrl + share
        }

        if (shareUrl != null) {
            binding.shareLL.show()
        }
        val lp =
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT,
            )

        LogUtils.d("加载H5页面地址: ${url}")

        // The error view's refreshBtn lets the user retry a failed main-frame load.
        // interceptUnkownUrl hands unknown URL schemes to AgentWeb's interception instead of
        // loading them.
        val builder =
            AgentWeb.with(this)
                //传入AgentWeb的父控件。
                .setAgentWebParent(binding.contentLayout, lp)
                .useDefaultIndicator(-1, 3)
                .setWebChromeClient(webChromeClient)
                .setWebViewClient(webViewClient)
                .setAgentWebUIController(WebUIController(this))
                .setPermissionInterceptor(permissionInterceptor)
                .setMainFrameErrorView(R.layout.web_view_fail_layout, R.id.refreshBtn)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .interceptUnkownUrl()
        // ready().get() builds the WebView and returns the AgentWeb, so the settings below are
        // applied to the created view.
        agentWeb = builder.createAgentWeb().ready().get()
        agentWeb.agentWebSettings.webSettings.builtInZoomControls = true
        agentWeb.agentWebSettings.webSettings.displayZoomControls = false
        agentWeb.agentWebSettings.webSettings.setSupportZoom(true)
        agentWeb.agentWebSettings.webSettings.layoutAlgorithm = android.webkit.WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        agentWeb.agentWebSettings.webSettings.loadWithOverviewMode = true
        agentWeb.agentWebSettings.webSettings.useWideViewPort = true// 缩放至屏幕大小
        agentWeb.urlLoader.loadUrl(url)
        agentWeb.agentWebSettings.webSettings.cacheMode = android.webkit.WebSettings.LOAD_NO_CACHE
        // Copies cookies held by the app's CookieManager into the WebView for the base URL, so
        // pages under it can receive the app's cookies.
        cookieManager.syncCookieToWebView(
            ApiConfig.getCurrentEnvironment().baseUrl,
            this,
        )

        agentWeb.webCreator.webView.overScrollMode = android.view.View.OVER_SCROLL_NEVER
        val jsInter = agentWeb.jsInterfaceHolder

        // Pages reach WebJsBridge through the JavaScript name "android". The first callback closes
        // this activity, and the second does nothing.
        jsInter.addJavaObject(
            "android",
            WebJsBridge(
                agentWeb,
                this,
                {
                    LogUtils.d("退出网页")
                    finish()
                },
                {},
            ),
        )


        // PARAM_SHOW_TITLE defaults to true, and none of the starters above set it.
        if (showTitle) {
            binding.titleBar.show()
            val title = intent.getStringExtra("PARAM_TITLE")
            binding.titleTv.text = title
            binding.backIv.setOnSafeClickListener {
                // agentWeb.back() returns false when there is no history left to go back to. Only
                // then does the screen close, after which MainActivity is reopened if BACK_HOME
                // was set.
                if (!agentWeb.back()) {
                    if (backHome) {
                        finish()
                        startActivity(Intent(this, MainActivity::class.java))
                    } else {
                        finish()
                    }
                }

                LogUtils.d("返回退出网页")
            }
        }


        // Shares shareUrl to a WeChat chat, or shows a toast when WeChat is not installed.
        binding.shareLL.setOnSafeClickListener {
            if (wxApi == null) {
                // The API object is bound to MyApp.wxAppId. The false argument turns off the SDK's
                // signature check.
                wxApi = WXAPIFactory.createWXAPI(this, MyApp.wxAppId, false)
            }
            if (wxApi!!.isWXAppInstalled) {
                val webPage = WXWebpageObject()
                webPage.webpageUrl = shareUrl
                val msg = WXMediaMessage(webPage)
                msg.title = getString(R.string.share_title)
                msg.description = shareContent
                // The thumbnail is the icon_app_share drawable, decoded into a Bitmap and then
                // turned into bytes.
                msg.thumbData = ImageUtils.bitmap2Bytes(BitmapFactory.decodeResource(resources, R.drawable.icon_app_share))
                val req = SendMessageToWX.Req()
                req.message = msg
                // WXSceneSession targets a single chat, not the moments feed.
                req.scene = SendMessageToWX.Req.WXSceneSession
                req.userOpenId = MyApp.wxAppId
                wxApi?.sendReq(req)
            } else {
                showToast(getString(R.string.no_install_wx))
            }
        }
    }

    /**
     * This is a property initializer, so it exists before initView runs. It reads binding only
     * when the callback fires, by which time binding is set.
     */
    private val webChromeClient =
        object : WebChromeClient() {
            override fun onReceivedTitle(
                view: WebView,
                title: String,
            ) {
                LogUtils.d(" onReceivedTitle title=$title" + "url = ${view.url}")
                if (showWebTitle) {
                    binding.titleTv.text = title
                }
                // Visibility here depends on shareContent, not shareUrl. A page whose title equals
                // the hair_follicle_report string hides the button, and every other title shows
                // it.
                if (shareContent != null) {
                    if (title == getString(R.string.hair_follicle_report)) {
                        binding.shareLL.hide()
                    } else {
                        binding.shareLL.show()
                    }
                }
                super.onReceivedTitle(view, title)
            }
        }

    private val webViewClient: WebViewClient = AppWebViewClient()

    /**
     * Returning false lets every permission request a page makes pass through to AgentWeb's normal
     * handling.
     */
    private val permissionInterceptor =
        PermissionInterceptor { _, _, _ ->
            // 不拦截权限请求
            false
        }

    override fun layoutId(): View {
        binding = ActivityWebBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Tells AgentWeb the host is being destroyed so it can release its WebView.
        agentWeb.webLifeCycle.onDestroy()
    }

    override fun onKeyDown(
        keyCode: Int,
        event: KeyEvent?,
    ): Boolean {
        // handleKeyEvent returns true when the web view consumed the key, for example by going
        // back one page in history.
        val isIntercepted = agentWeb.handleKeyEvent(keyCode, event)
        return if (!isIntercepted) {
            // When the web view does not consume the Back key and BACK_HOME was set, the activity
            // closes, opens MainActivity and reports the event as handled.
            if (backHome && keyCode == KeyEvent.KEYCODE_BACK) {
                finish()
                startActivity(Intent(this, MainActivity::class.java))
                true
            } else {
                // Keys other than Back, or Back without BACK_HOME, get the default activity
                // handling, which for Back closes the screen.
                super.onKeyDown(keyCode, event)
            }
        } else {
            true
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Built on first access, which is the cookie sync in initView. It uses the application
     * context, not this activity.
     */
    val cookieManager by lazy { CookieManager(CookieStore(), CookieSyncer(getAppContext())) }

    fun createAgentWebSettings(): IAgentWebSettings<*> {
        return AgentWebSettingsImpl()
    }

    /**
     * Keeps the AgentWeb passed to bindAgentWebSupport in mAgentWeb. Everything else is inherited
     * from AbsAgentWebSettings.
     */
    class AgentWebSettingsImpl : AbsAgentWebSettings() {
        private var mAgentWeb: AgentWeb? = null

        override fun bindAgentWebSupport(agentWeb: AgentWeb) {
            this.mAgentWeb = agentWeb
        }
    }

    /**
     * Every callback defers to AgentWeb's WebViewClient except SSL errors, which are always
     * cancelled.
     */
    class AppWebViewClient : WebViewClient() {
        override fun onPageFinished(
            view: WebView?,
            url: String?,
        ) {
            super.onPageFinished(view, url)
        }

        /**
         * Returning super's result leaves the choice of which URLs to intercept to AgentWeb,
         * including the unknown-scheme interception enabled in the builder.
         */
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?,
        ): Boolean = super.shouldOverrideUrlLoading(view, request)

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            url: String?,
        ): Boolean = super.shouldOverrideUrlLoading(view, url)

        override fun onPageStarted(
            view: WebView?,
            url: String?,
            favicon: Bitmap?,
        ) {
            super.onPageStarted(view, url, favicon)
        }

        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler?,
            error: SslError?,
        ) {
            // 证书校验失败时拒绝加载
            handler?.cancel()
        }
    }
}

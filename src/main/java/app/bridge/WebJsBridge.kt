/*
 * Exposes methods that page JavaScript can call through the WebView and turns them into app
 * actions: logout and re-login go to the app's login navigation, a back request passes its message
 * to callBack, and a pad-sign request runs signature.
 */
package app.bridge

import android.content.Context
import android.webkit.JavascriptInterface
import com.draranix.myai.app.MyApp
import com.just.agentweb.AgentWeb

class WebJsBridge(
    var agentWeb: AgentWeb,
    var context: Context,
    var callBack: (s: String?) -> Unit,
    var signature: () -> Unit
) {
    /**
     * js调用该方法（退出登录）
     */
    @JavascriptInterface
    fun loginOut() {
        // JavaScript interface methods are called off the main thread, so the work is posted to
        // the WebView to run on the UI thread.
        agentWeb.webCreator.webView.post {
            MyApp.getApp().navigateToLogin(true)
        }
    }

    /**
     * js调用该方法（返回事件）
     */
    @JavascriptInterface
    fun nativeBack(msg: String) {
        agentWeb.webCreator.webView.post { callBack(msg) }
    }

    /**
     * js调用该方法，告知用户重新登录
     */
    @JavascriptInterface
    fun postMessage(msg: String) {
        MyApp.getApp().navigateToLogin(true)
    }

    /**
     * 进入电子手签
     */
    @JavascriptInterface
    fun requestToPadSign(msg: String) {
        agentWeb.webCreator.webView.post {
            signature()
        }
    }

}

package com.draranix.modular_base.network.cookie

import android.content.Context
import okhttp3.Cookie

/**
 * Copies the HTTP client's cookies into the WebView's cookie manager, so pages loaded in a
 * WebView are sent the same login.
 */
class CookieSyncer(private val context: Context) {

    fun sync(url: String, cookies: List<Cookie>) {
        val webCookies = android.webkit.CookieManager.getInstance()
        webCookies.setAcceptCookie(true)
        for (cookie in cookies) {
            webCookies.setCookie(url, cookie.toString())
        }
        webCookies.flush()
    }
}

package com.draranix.modular_base.network.cookie

import android.content.Context
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * The HTTP client's cookie jar over [store]; [syncer] hands the cookies on to a WebView.
 */
class CookieManager(private val store: CookieStore, private val syncer: CookieSyncer) : CookieJar {

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) = store.save(url, cookies)

    override fun loadForRequest(url: HttpUrl): List<Cookie> = store.load(url)

    /** Gives the WebView the cookies that a request to [url] would carry. */
    fun syncCookieToWebView(url: String, context: Context) {
        val httpUrl = url.toHttpUrlOrNull() ?: return
        syncer.sync(url, store.load(httpUrl))
    }
}

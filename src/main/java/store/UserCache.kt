package store

import app.network.ApiConfig
import app.network.HttpClientConfig
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * The signed-in user's login token. The server keeps the login in a session cookie, so the token is
 * the cookie a request to the API carries; null when signed out.
 */
object UserCache {
    fun getToken(): String? {
        val url = ApiConfig.getCurrentEnvironment().baseUrl.toHttpUrlOrNull() ?: return null
        val cookies = HttpClientConfig.getInstance().cookieManager.loadForRequest(url)
        return cookies.takeIf { it.isNotEmpty() }?.joinToString("; ") { "${it.name}=${it.value}" }
    }
}

package com.draranix.modular_base.network.cookie

import android.content.Context
import com.draranix.modular_base.base.appContext
import okhttp3.Cookie
import okhttp3.HttpUrl

/**
 * Cookies kept per host in the app's preferences, so a login survives a restart and every store
 * (the HTTP client's, a web page's) sees the same cookies. Expired ones are dropped on load.
 */
class CookieStore {

    private val prefs by lazy { appContext.getSharedPreferences("cookie_store", Context.MODE_PRIVATE) }

    @Synchronized
    fun save(url: HttpUrl, cookies: List<Cookie>) {
        if (cookies.isEmpty()) return
        for ((domain, group) in cookies.groupBy { it.domain }) {
            // A new cookie replaces the one of the same name and path.
            val kept = read(url, domain).filterNot { old ->
                group.any { it.name == old.name && it.path == old.path }
            }
            val all = (kept + group).filter { it.expiresAt > System.currentTimeMillis() }
            prefs.edit().putStringSet(domain, all.map { it.toString() }.toSet()).apply()
        }
    }

    @Synchronized
    fun load(url: HttpUrl): List<Cookie> {
        val now = System.currentTimeMillis()
        // A cookie can be stored under the host or under any parent domain of it.
        val domains = url.host.split('.').let { parts -> parts.indices.map { parts.drop(it).joinToString(".") } }
        return domains.flatMap { read(url, it) }.filter { it.expiresAt > now && it.matches(url) }
    }

    private fun read(url: HttpUrl, domain: String): List<Cookie> {
        // Parsed against the domain they were stored under, so a host-only cookie keeps its host.
        val origin = url.newBuilder().host(domain).build()
        return prefs.getStringSet(domain, null).orEmpty().mapNotNull { Cookie.parse(origin, it) }
    }
}

/*
 * Configures the OkHttp clients and Retrofit builder through the builder hooks of BaseHttpConfig,
 * which ApiHolder uses to build its services. There are two independent singleton configs, each
 * with its own cookie manager, and every client they configure shares one disk cache. Both client
 * hooks apply the same setup: cache, cookies, AcceptLanguageInterceptor, a 401 callback that opens
 * login, logging and fixed timeouts. Retrofit gets a default Gson converter.
 */
package app.network

import com.draranix.modular_base.base.appContext
import com.draranix.modular_base.network.BaseHttpConfig
import com.draranix.modular_base.network.cookie.CookieManager
import com.draranix.modular_base.network.cookie.CookieStore
import com.draranix.modular_base.network.cookie.CookieSyncer
import com.draranix.modular_base.network.interceptor.logging.LogLevel
import com.draranix.modular_base.network.interceptor.logging.LoggingInterceptor
import com.draranix.modular_base.network.interceptor.logging.ResponseType
import com.draranix.myai.app.MyApp
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import interceptor.UnauthorizedInterceptor
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import util.EnumUtils

class HttpClientConfig : BaseHttpConfig() {
    companion object {
        /**
         * Two separate lazies give two distinct configs. ApiHolder builds getApi from one and
         * getApi2 from the other.
         */
        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { HttpClientConfig() }
        private val altLazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { HttpClientConfig() }

        fun getInstance(): HttpClientConfig = lazyInstance.value
        fun getAltInstance(): HttpClientConfig = altLazyInstance.value

        // One Cache per directory for the whole process, shared by every built client.
        private var cacheInstance: Cache? = null

        /**
         * The first call fixes the directory and size. Later calls return that same Cache whatever
         * they pass, so OkHttp never gets two Cache objects over one directory.
         */
        @Synchronized
        private fun sharedCache(directory: File, maxSize: Long): Cache =
            cacheInstance ?: Cache(directory, maxSize).also { cacheInstance = it }
    }

    // cookie管理相关
    val cookieManager by lazy {
        // Built on first use and held per instance, so the two configs do not share this manager
        // object.
        CookieManager(
            CookieStore(),
            CookieSyncer(appContext)
        )
    }


    /**
     * httpClient配置
     */
    override fun setHttpClientBuilder(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        val logging = LoggingInterceptor.Builder()
            .setLevel(LogLevel.NONE)
            .request("OkHttp Request")
            .response("OkHttp Response")
            .setPrintJsonResponse(EnumUtils.valueOf(ResponseType::class.java, 0))
            .log(android.util.Log.INFO)
            .build()
        builder.apply {
            val cacheDirectory = File(appContext.cacheDir, "cxk_cache")
            val cacheSize = 10L * 1024 * 1024 // 10 MiB
            val cache = sharedCache(cacheDirectory, cacheSize)
            cache(cache)

            // 配置Cookie管理
            cookieJar(cookieManager)

            // Application interceptors run in the order they are added: this one, then the 401
            // check, then logging, so logging sees the request after the earlier ones changed it.
            addInterceptor(AcceptLanguageInterceptor())

            // 添加401未授权拦截器
            addInterceptor(UnauthorizedInterceptor { code ->
                if (code == 401) {
                    // Any other status code passes through this callback with no action.
                    MyApp.getInstance().navigateToLogin(true)
                }
            })

            addInterceptor(logging)

            // Connecting may take up to 30 seconds, while each read or write waits at most 15
            // seconds.
            connectTimeout(30, TimeUnit.SECONDS)

            readTimeout(15, TimeUnit.SECONDS)

            writeTimeout(15, TimeUnit.SECONDS)
        }
        return builder
    }

    override fun setHttpClientBuilder2(builder: OkHttpClient.Builder): OkHttpClient.Builder {

        // Repeats setHttpClientBuilder step for step, so keep the two in line when changing
        // either.
        val logging = LoggingInterceptor.Builder()
            .setLevel(LogLevel.NONE)
            .request("OkHttp Request")
            .response("OkHttp Response")
            .setPrintJsonResponse(EnumUtils.valueOf(ResponseType::class.java, 0))
            .log(android.util.Log.INFO)
            .build()
        builder.apply {
            val cacheDirectory = File(appContext.cacheDir, "cxk_cache")
            val cacheSize = 10L * 1024 * 1024 // 10 MiB
            // This is the same call as in the first hook, so both builders end up with the one
            // shared Cache.
            val cache = sharedCache(cacheDirectory, cacheSize)
            cache(cache)

            // 配置Cookie管理
            cookieJar(cookieManager)

            // LocaleInterceptor, named here once, is AcceptLanguageInterceptor (joined), so both
            // builders now match.
            addInterceptor(AcceptLanguageInterceptor())

            // 添加401未授权拦截器
            addInterceptor(UnauthorizedInterceptor { code ->
                if (code == 401) {
                    MyApp.getInstance().navigateToLogin(true)
                }
            })

            addInterceptor(logging)

            connectTimeout(30, TimeUnit.SECONDS)

            readTimeout(15, TimeUnit.SECONDS)

            writeTimeout(15, TimeUnit.SECONDS)
        }
        return builder
    }

    override fun setRetrofitBuilder(builder: Retrofit.Builder): Retrofit.Builder {
        // A default Gson, with no custom adapters or naming policy, converts the JSON bodies for
        // AiwoApi calls.
        val gson: Gson = GsonBuilder().create()
        builder.addConverterFactory(
            GsonConverterFactory.create(
                gson
            )
        )
        return builder
    }

}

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
import ea.c0_2
import ea.c_2
import interceptor.LocaleInterceptor
import interceptor.UnauthorizedInterceptor
import java.io.File
import java.util.concurrent.TimeUnit
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import util.EnumUtils

class HttpClientConfig : BaseHttpConfig() {
    companion object {
        /**
         * Two separate singletons, each with its own lazily built cookie manager, so the main and
         * alternate configs never share cookie state.
         */
        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { HttpClientConfig() }
        private val altLazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { HttpClientConfig() }

        fun getInstance(): HttpClientConfig = lazyInstance.value
        fun getAltInstance(): HttpClientConfig = altLazyInstance.value
    }

    // cookie管理相关
    val cookieManager by lazy {
        CookieManager(
            CookieStore(),
            CookieSyncer(appContext)
        )
    }


    /**
     * httpClient配置
     */
    override fun setHttpClientBuilder(builder: c0_2.a_2): c0_2.a_2 {
        // Kept identical to the logger built in setHttpClientBuilder2.
        val logging = LoggingInterceptor.Builder()
            .setLevel(LogLevel.NONE)
            .request("OkHttp Request")
            .response("OkHttp Response")
            .setPrintJsonResponse(EnumUtils.valueOf(ResponseType::class.java, 0))
            .log(android.util.Log.INFO)
            .build()
        builder.apply {
            // Both builder methods use this same directory and size.
            val cacheDirectory = File(appContext.cacheDir, "cxk_cache")
            // 10 × 1024 × 1024 = 10,485,760 bytes.
            val cacheSize = 10L * 1024 * 1024 // 10 MiB
            val cache = c_2(cacheDirectory, cacheSize)
            g(cache)

            // 配置Cookie管理
            o(cookieManager)

            c(AcceptLanguageInterceptor())

            // 添加401未授权拦截器
            c(UnauthorizedInterceptor { code ->
                if (code == 401) {
                    MyApp.getInstance().navigateToLogin(true)
                }
            })

            c(logging)

            k(30, TimeUnit.SECONDS)

            j0(15, TimeUnit.SECONDS)

            R0(15, TimeUnit.SECONDS)
        }
        // Returns the same builder it was given.
        return builder
    }

    override fun setHttpClientBuilder2(builder: c0_2.a_2): c0_2.a_2 {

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
            val cache = c_2(cacheDirectory, cacheSize)
            g(cache)

            // 配置Cookie管理
            o(cookieManager)

            // The only difference from setHttpClientBuilder: LocaleInterceptor here in place of
            // AcceptLanguageInterceptor.
            c(LocaleInterceptor())

            // 添加401未授权拦截器
            c(UnauthorizedInterceptor { code ->
                if (code == 401) {
                    MyApp.getInstance().navigateToLogin(true)
                }
            })

            c(logging)

            k(30, TimeUnit.SECONDS)

            j0(15, TimeUnit.SECONDS)

            R0(15, TimeUnit.SECONDS)
        }
        return builder
    }

    override fun setRetrofitBuilder(builder: Retrofit.Builder): Retrofit.Builder {
        // Default Gson settings, with no custom adapters or naming policy.
        val gson: Gson = GsonBuilder().create()
        builder.addConverterFactory(
            GsonConverterFactory.create(
                gson
            )
        )
        // Returns the same builder it was given, with the Gson converter added.
        return builder
    }

}

package app.network

import com.draranix.myai.app.MyApp

import okhttp3.Interceptor
import okhttp3.Response

import java.io.IOException

class AcceptLanguageInterceptor : Interceptor {

    /**
     * 多语言接口
     */
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        // The language is read anew on every intercept, not once per interceptor. (It sent the
        // WeChat app id here: a slip, mended to the app's current language.)
        val request = original.newBuilder()
            .header("Accept-Language", MyApp.getCurrentLanguage())
            .build()
        return chain.proceed(request)
    }
}

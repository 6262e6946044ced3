package app.network

import com.draranix.myai.app.MyApp

import ea.g0_2
import ea.x_2

import java.io.IOException

class AcceptLanguageInterceptor : x_2 {

    /**
     * 多语言接口
     */
    @Throws(IOException::class)
    override fun intercept(chain: x_2.a_2): g0_2 {
        val original = chain.request()
        // MyApp.getWxAppId() is called anew on every intercept, not once per interceptor.
        val request = original.n()
            .n("Accept-Language", MyApp.getWxAppId())
            .b()
        return chain.c(request)
    }
}

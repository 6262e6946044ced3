package interceptor

import android.os.Handler
import android.os.Looper
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Reports the HTTP code of every response to [onCode] on the main thread (a 401 there leads to
 * the login screen); the response itself goes on unchanged.
 */
class UnauthorizedInterceptor(private val onCode: (Int) -> Unit) : Interceptor {

    private val mainHandler = Handler(Looper.getMainLooper())

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val code = response.code
        mainHandler.post { onCode(code) }
        return response
    }
}

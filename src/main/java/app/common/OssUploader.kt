package app.common

import android.os.Handler
import android.os.Looper
import com.blankj.utilcode.util.LogUtils
import com.google.gson.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.UUID
import kotlin.concurrent.thread

/**
 * Puts photos into object storage under a prefix: POST <base>/upload/<prefix>/<uuid>.jpg with the
 * raw bytes, answered by {"code":200,"message":"ok","data":"<url>"}. The base URL is the system
 * property myai.oss.baseUrl.
 */
class OssUploader private constructor() {
    interface UploadCallback {
        fun onFailure2()
        fun onSuccess(t: String?)
    }

    private val client = OkHttpClient()
    private val mainHandler = Handler(Looper.getMainLooper())

    /** Blocking; the url of the stored object, or null when the upload failed. */
    fun uploadBytes(prefix: String, bytes: ByteArray): String? {
        val key = "$prefix/${UUID.randomUUID()}.jpg"
        val baseUrl = System.getProperty("myai.oss.baseUrl", DEFAULT_BASE_URL)!!.trimEnd('/')
        val request = Request.Builder().url("$baseUrl/upload/$key")
            .post(bytes.toRequestBody("image/jpeg".toMediaType())).build()
        return try {
            client.newCall(request).execute().use { response ->
                val json = JsonParser.parseString(response.body?.string().orEmpty()).asJsonObject
                val data = json.get("data")
                if (response.isSuccessful && json.get("code")?.asInt == 200 && data != null && !data.isJsonNull) {
                    data.asString
                } else null
            }
        } catch (e: Exception) {
            LogUtils.e("upload $key failed: ${e.message}")
            null
        }
    }

    /** Null bytes give null without a request. */
    suspend fun tryUploadBytes(prefix: String, bytes: ByteArray?): String? =
        bytes?.let { withContext(Dispatchers.IO) { uploadBytes(prefix, it) } }

    /** Uploads on a thread of its own and answers on the main thread. */
    fun uploadBytesAsync(prefix: String, bytes: ByteArray, callback: UploadCallback) {
        thread(name = "oss-upload") {
            val url = uploadBytes(prefix, bytes)
            mainHandler.post { if (url == null) callback.onFailure2() else callback.onSuccess(url) }
        }
    }

    companion object {
        private const val DEFAULT_BASE_URL = "http://127.0.0.1:8080"
        private val instance = OssUploader()

        @JvmStatic
        fun getInstance(): OssUploader = instance
    }
}

package com.draranix.myai.model

/**
 * The envelope every AiwoApi answer comes in: code 200 is success, anything else is an error whose
 * message is shown (208 = phone number not registered, 401 = no or expired login).
 */
data class HttpsResponse<T>(
    val code: Int = 0,
    val message: String? = null,
    val data: T? = null
) {
    fun isSuccess(): Boolean = code == 200
}

package com.draranix.modular_base.network.interceptor.logging

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Logs calls through okhttp's HttpLoggingInterceptor to the Android log: request lines under the
 * request tag, response lines under the response tag, JSON bodies printed as [ResponseType] says.
 */
class LoggingInterceptor private constructor() {

    class Builder {
        private var level = LogLevel.BASIC
        private var requestTag = "Request"
        private var responseTag = "Response"
        private var responseType = ResponseType.DEFAULT
        private var priority = Log.DEBUG

        fun setLevel(level: LogLevel) = apply { this.level = level }

        fun request(tag: String) = apply { requestTag = tag }

        fun response(tag: String) = apply { responseTag = tag }

        fun setPrintJsonResponse(type: ResponseType) = apply { responseType = type }

        /** The Android log priority, e.g. Log.INFO. */
        fun log(priority: Int) = apply { this.priority = priority }

        fun build(): Interceptor {
            val tags = object : ThreadLocal<String>() {
                override fun initialValue(): String = requestTag
            }
            return HttpLoggingInterceptor { message ->
                // okhttp starts a request with "-->" and its response with "<--".
                if (message.startsWith("-->")) tags.set(requestTag)
                if (message.startsWith("<--")) tags.set(responseTag)
                val tag = tags.get()
                val json = tag == responseTag && (message.startsWith("{") || message.startsWith("["))
                if (!json || responseType != ResponseType.JSON_STRING) Log.println(priority, tag, message)
                if (json && responseType != ResponseType.DEFAULT) Log.println(priority, tag, pretty(message))
            }.setLevel(HttpLoggingInterceptor.Level.valueOf(level.name))
        }

        private fun pretty(json: String): String = try {
            GsonBuilder().setPrettyPrinting().create().toJson(JsonParser.parseString(json))
        } catch (e: Exception) {
            json
        }
    }
}

package com.draranix.modular_base.network.interceptor.logging

/**
 * How much of each call is logged; the same steps as okhttp's HttpLoggingInterceptor.Level.
 */
enum class LogLevel {
    NONE,
    BASIC,
    HEADERS,
    BODY
}

/** The response print style is the LogStyle enum. */
typealias ResponseType = LogStyle

package com.draranix.modular_base.network.interceptor.logging

/**
 * 日志样式
 */
enum class LogStyle(val type: Int, val typeName: String) {

    // 框架默认样式
    DEFAULT(0, "框架默认样式"),

    // 打印纯json字符串样式
    JSON_STRING(1, "纯 json 字符串样式"),

    // 上面两种样式都有
    BOTH_HAVE(2, "上面两种都有")

}

package com.draranix.modular_base.network.interceptor.logging

import java.io.EOFException
import wa.m_2

/**
 * 探测 Buffer 是否可以当作 UTF-8 字符串输出
 */
fun m_2.isProbablyUtf8(): Boolean {

    // Any EOFException while probing means the buffer is reported as not UTF-8 text.
    try {

        val prefix = m_2()

        // Only the first 64 bytes are sampled; a shorter buffer is copied whole.
        val byteCount = minOf(size(), 64)

        D(prefix, 0, byteCount)



        repeat(16) {

            if (prefix.T()) {

                return true

            }

            val codePoint = prefix.d0()

            // Non-whitespace control characters mark binary content; tab, newline and carriage
            // return still pass.
            if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {

                return false

            }

        }

        return true

    } catch (e: EOFException) {

        return false

    }

}

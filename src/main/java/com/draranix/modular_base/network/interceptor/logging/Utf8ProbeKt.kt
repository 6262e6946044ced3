/*
 * Guesses whether a buffer holds readable UTF-8 text by decoding up to 16 code points from a copy
 * of its first 64 bytes, and rejects control characters that are not whitespace.
 */
package com.draranix.modular_base.network.interceptor.logging

import java.io.EOFException
import okio.Buffer

/**
 * 探测 Buffer 是否可以当作 UTF-8 字符串输出
 */
fun Buffer.isProbablyUtf8(): Boolean {

    try {

        val prefix = Buffer()

        val byteCount = minOf(size, 64)

        // Copying into a separate buffer leaves the original unread.
        copyTo(prefix, 0, byteCount)



        repeat(16) {

            if (prefix.exhausted()) {

                return true

            }

            val codePoint = prefix.readUtf8CodePoint()

            if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {

                return false

            }

        }

        return true

    } catch (e: EOFException) {

        return false

    }

}

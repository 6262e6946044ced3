/*
 * Blocks whole insertions that contain whitespace or a CJK unified ideograph.
 */
package com.draranix.myai.ui.activity.login

import android.text.InputFilter
import android.text.Spanned

class NoSpaceCjkInputFilter : InputFilter {
    override fun filter(
        source: CharSequence, start: Int, end: Int,
        dest: Spanned?, dstart: Int, dend: Int
    ): CharSequence? {
        for (i in start until end) {
            val char = source[i]
            // 空白字符或 CJK 统一汉字区间（U+4E00..U+9FFF）内的字符
            if (Character.isWhitespace(char) || char in '\u4e00'..'\u9fff') {
                // An empty result discards the entire inserted range, so one bad character rejects
                // a whole paste.
                return ""  // 空格+汉文
            }
        }
        return null // 允许输入
    }
}

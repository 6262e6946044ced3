/*
 * Checks password strength by counting which character classes appear, and masks phone strings
 * with asterisks for display. Every member sits in the companion object, so callers reach them
 * without an instance. Several entries only forward to isPasswordStrong or maskPhoneNumber.
 */
package app.common

import android.text.TextUtils
import java.util.regex.Pattern

class PasswordUtils {

    companion object PasswordRules {

        private val LETTER_PATTERN = Pattern.compile("[a-zA-Z]")
        private val DIGIT_PATTERN = Pattern.compile("[0-9]")
        /**
         * Anything outside ASCII letters and digits counts as special, including spaces and
         * non-ASCII letters.
         */
        private val SPECIAL_CHAR_PATTERN = Pattern.compile("[^a-zA-Z0-9]")

        /**
         * @return true 密码包含字母数字和特殊字符 至少 2种
         */
        fun isPasswordStrong(pw: String): Boolean {
            // Empty input fails before any pattern is tried.
            if (TextUtils.isEmpty(pw)) return false;
            var strength = 0

            if (containsPattern(pw, LETTER_PATTERN)) {
                ++strength;
            }
            if (containsPattern(pw, DIGIT_PATTERN)) {
                ++strength;
            }
            if (containsPattern(pw, SPECIAL_CHAR_PATTERN)) {
                ++strength;
            }

            // Any two of the three classes pass. For example, "abc123" scores 2 and returns true,
            // while "abcdef" scores 1 and returns false.
            return strength >= 2 //min 2 security
        }


        /** Names callers use for the rules here. */
        val instance get() = this

        fun isComplexPassword(pw: String): Boolean = isPasswordStrong(pw)

        fun isValidPassword(pw: String): Boolean = isPasswordStrong(pw)

        fun maskMobile(phone: String?): String = maskPhoneNumber(phone)

        fun containsPattern(input: String, pattern: Pattern): Boolean {
            val matcher = pattern.matcher(input)
            // find() succeeds on a match anywhere in the string, so one character of the class is
            // enough.
            return matcher.find()
        }


        // 带*的样式 截取部分
        fun maskPhoneNumber(phone: String?): String {
            // Strings of six or fewer characters come back unmasked. Null becomes "--", while an
            // empty string is returned as is.
            if (phone.isNullOrEmpty() || phone.length <= 6) {
                return phone ?: "--"
            }

            val sb = StringBuilder()
            for (i in phone.indices) {
                val c = phone[i]
                // Indices past the end are never reached, so "1234567" gives "123****" and
                // "12345678901" gives "123******01".
                if (i in 3..8) { // 从下标3开始替换，到8结束（包括）
                    sb.append('*')
                } else {
                    sb.append(c)
                }
            }
            return sb.toString()
        }


        fun maskPhoneKeepTail(phone: String?): String {
            if (phone.isNullOrEmpty() || phone.length <= 5) {
                return phone ?: "--"
            }
            val sb = StringBuilder()
            // Masking runs from index 3 through length minus 3, which leaves the last two
            // characters. For example, "123456789012" gives "123*******12".
            val boundary = phone.length - 3

            for ((i, c) in phone.withIndex()) {
                if (i in 3..boundary) {
                    sb.append('*')
                } else {
                    sb.append(c)
                }
            }
            return sb.toString()
        }


    }
}

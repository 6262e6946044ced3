/*
 * Reports whether a click comes within 500 ms of the previous call, with one timestamp shared by
 * all callers, and every call resets that timestamp, even a rapid one.
 */
package app.common

object ClickThrottle {

    private const val intervalMs = 500
    private var lastClickTime = 0L

    /** 判断是否快速连续点击，调用后自动更新时间戳 */
    fun isRapidClick(): Boolean {
        val current = System.currentTimeMillis()
        return (current - lastClickTime < intervalMs).also { lastClickTime = current }
    }
}

/*
 * Turns millisecond timestamps into display strings using patterns and a language tag taken from
 * string resources, and parses or produces fixed-pattern date strings. Each call builds a new
 * SimpleDateFormat with a Locale made from R.string.language_tag, so the output follows the
 * current resources. The companion also forwards several testing getters and setters to AppPrefs
 * and turns the stored nullable Boolean lists into plain ones.
 */
package app.common

import android.content.Context
import calendar.CalendarUtil
import com.draranix.myai.R
import com.draranix.myai.model.BasicInfoBean
import com.draranix.myai.model.ReportingBody
import com.blankj.utilcode.util.LogUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class DateFormats {

    companion object {

        /** 按 R.string.date_format 格式化毫秒时间戳 */
        fun formatDate(context: Context, time: String): String {
            // Timestamps arrive as decimal strings, and a non-numeric string makes toLong throw
            // NumberFormatException, which applies to every String-taking formatter here.
            val locale = Locale(context.getString(R.string.language_tag))
            val sdf = SimpleDateFormat(context.getString(R.string.date_format), locale)
            return sdf.format(Date(time.toLong()))
        }

        /** 年份不早于今年用 date_format2，否则用 date_format3 */
        fun formatSmartDate(context: Context, time: String): String {
            // Starts from date_format3 and switches to date_format2 only when the timestamp's
            // year, read in the default time zone, is the current year or later, so any earlier
            // year keeps the other pattern.
            var format = context.getString(R.string.date_format3)
            val date = Date(time.toLong())
            val locale = Locale(context.getString(R.string.language_tag))
            val yearSdf = SimpleDateFormat("yyyy", locale)
            if (yearSdf.format(date).toLong() >= CalendarUtil.getYear(Calendar.getInstance())) {
                format = context.getString(R.string.date_format2)
            }
            return SimpleDateFormat(format, locale).format(date)
        }

        /** 按 R.string.date_format5 格式化毫秒时间戳 */
        fun formatDateShort(context: Context, time: String): String {
            val locale = Locale(context.getString(R.string.language_tag))
            val sdf = SimpleDateFormat(context.getString(R.string.date_format5), locale)
            return sdf.format(Date(time.toLong()))
        }

        /** 按 R.string.date_format6 格式化毫秒时间戳（Long 入参） */
        fun formatTimeMillis(context: Context, time: Long): String {
            val locale = Locale(context.getString(R.string.language_tag))
            val sdf = SimpleDateFormat(context.getString(R.string.date_format6), locale)
            return sdf.format(Date(time))
        }

        /** 按 R.string.date_format6 格式化毫秒时间戳（String 入参） */
        fun formatDateTime(context: Context, time: String): String {
            val locale = Locale(context.getString(R.string.language_tag))
            val sdf = SimpleDateFormat(context.getString(R.string.date_format6), locale)
            return sdf.format(Date(time.toLong()))
        }

        /** Names callers use for the formatters above. */
        val instance get() = this

        /**
         * Of these three aliases, format and formatTime both use date_format, and formatTimestamp
         * uses date_format6 with a Long.
         */
        fun format(context: Context, time: String): String = formatDate(context, time)

        fun formatTime(context: Context, time: String): String = formatDate(context, time)

        fun formatTimestamp(context: Context, time: Long): String = formatTimeMillis(context, time)

        /** Testing data that TestingActivity reads and writes here; it is kept in AppPrefs. */
        fun getBasicInfo(): BasicInfoBean? = AppPrefs.basicInfoBean

        fun setReportingBody(body: ReportingBody?) { AppPrefs.reportingBody = body }

        /**
         * Null elements become false, so a stored [true, null, false] returns [true, false,
         * false], and no stored list returns null.
         */
        fun getNormalTipsShown(): MutableList<Boolean>? = AppPrefs.testingTips1?.map { it == true }?.toMutableList()

        fun setNormalTipsShown(shown: List<Boolean>?) { AppPrefs.testingTips1 = shown }

        fun getReportTipsShown(): MutableList<Boolean>? = AppPrefs.testingTips2?.map { it == true }?.toMutableList()

        fun setReportTipsShown(shown: List<Boolean>?) { AppPrefs.testingTips2 = shown }

        /** 字符串日期 yyyyMMddHHmmss → 秒级 Long 时间戳 */
        fun parseDateToSeconds(date: String): Long {
            LogUtils.d("转换日期：$date")
            // The string is parsed in the default time zone, the division drops the milliseconds,
            // and an unparsable string throws ParseException.
            return SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA)
                .parse(date)!!.time / 1000
        }

        /** 获取当前日期时间字符串：yyyy-MM-dd HH:mm:ss */
        fun currentDateTime(): String {
            val current = Date(System.currentTimeMillis())
            // Locale.CHINA keeps the output independent of the device language, and the time is in
            // the default time zone.
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
            return sdf.format(current)
        }
    }
}

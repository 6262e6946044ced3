/*
 * Renders either a duration or a volume as styled text in a text view. The duration comes from an
 * XML attribute at construction or from setTime. It is stored in time, and updateTimeText rebuilds
 * it into a SpannableString that bolds and enlarges the numbers and squeezes the first character
 * of each unit to half width. setCapacity builds a separate volume string and does not change
 * time, so a later setTime or updateTimeText replaces that text.
 */
package com.draranix.myai.app.widget

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ScaleXSpan
import android.text.style.StyleSpan
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.draranix.myai.R

import me.jessyan.autosize.utils.AutoSizeUtils

class TimeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Duration in seconds, read only by updateTimeText; change it through setTime so the text is
     * refreshed.
     */
    private var time: Int = 0
    private var context: Context? = context

    init {
        // Index 0 of the styleable array is read as the starting duration, defaulting to 0 when
        // the attribute is absent; recycle in finally releases the array even if reading throws.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.timeViewAttrs)
        try {
            time = typedArray.getInt(0, 0)
        } finally {
            typedArray.recycle()
        }
        // Builds the text right away, so a duration set in XML shows without any setTime call.
        updateTimeText()
    }

    fun updateTimeText() {

        //数字
        val foregroundColorSpan = ForegroundColorSpan(
            getContext().getResources().getColor(R.color.color_FF120E0E, null)
        )
        //大小
        val sizeSpan = AbsoluteSizeSpan(AutoSizeUtils.sp2px(getContext(), 20f))
        //样式
        val fblodSpan = StyleSpan(Typeface.BOLD)

        //单位值-颜色
        val foregroundColorSpan1 = ForegroundColorSpan(
            getContext().getResources().getColor(R.color.color_FF120E0E, null)
        )
        //单位值-大小
        val sizeSpan1 = AbsoluteSizeSpan(AutoSizeUtils.sp2px(getContext(), 20f))
        //单位值-样式
        val fblodSpan1 = StyleSpan(Typeface.BOLD)

        //单位拉伸
        val scaleXSpan1 = ScaleXSpan(0.5f)
        val scaleXSpan2 = ScaleXSpan(0.5f)
        val scaleXSpan3 = ScaleXSpan(0.5f)


        // Unit labels come from resources, and span boundaries are computed from the digit counts
        // and these strings' lengths.
        val minuteStr: String = getContext().getResources().getString(R.string.minute)
        val secondStr: String = getContext().getResources().getString(R.string.second)

        //显示50min30s/或1min40s，不超过60秒时显示如50s
        if (time <= 60) {
            // Up to and including 60 shows seconds only: 45 styles the digits at 0..2 and narrows
            // the unit's first character at 2..3. A value of 60 lands here and shows as 60 seconds
            // rather than one minute.
            val briefTips = "${time}${secondStr}"
            val builder = SpannableString(briefTips)
            builder.setSpan(
                foregroundColorSpan, 0, time.toString().length, Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            builder.setSpan(sizeSpan, 0, time.toString().length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            builder.setSpan(fblodSpan, 0, time.toString().length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            builder.setSpan(
                scaleXSpan1, time.toString().length, time.toString().length + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setText(builder)
        } else {
            // Above 60 the value splits into whole minutes and remainder. For 150 this gives "2",
            // then minuteStr, "30", then secondStr, with minute digits at 0..1 and second digits
            // from 1 + minuteStr.length to where secondStr begins. The remainder is not
            // zero-padded, so 125 shows 5, not 05.
            val briefTips =
                "${time / 60}${minuteStr}${time % 60}${secondStr}"
            // Separate span objects are used for the minute and second parts because setting the
            // same span object again moves it instead of adding a second copy.
            val builder = SpannableString(briefTips)
            //设置时间值颜色
            builder.setSpan(
                foregroundColorSpan, 0, (time / 60).toString().length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            //为时间值1设置字体大小
            builder.setSpan(
                sizeSpan, 0, (time / 60).toString().length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            //为时间值1设置字体样式
            builder.setSpan(
                fblodSpan, 0, (time / 60).toString().length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            //为单位1设置拉伸
            builder.setSpan(
                scaleXSpan1,
                (time / 60).toString().length,
                (time / 60).toString().length + 1,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )

            //为单位1设置拉伸
            builder.setSpan(
                scaleXSpan2,
                ("${time / 60}${minuteStr}").length - 1,
                ("${time / 60}${minuteStr}").length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )


            //为时间值2设置字体颜色
            builder.setSpan(
                foregroundColorSpan1,
                ("${time / 60}${minuteStr}").length,
                briefTips.length - secondStr.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            //为时间值2设置字体大小
            builder.setSpan(
                sizeSpan1,
                ("${time / 60}${minuteStr}").length,
                briefTips.length - secondStr.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            //为时间值2设置字体样式
            builder.setSpan(
                fblodSpan1,
                ("${time / 60}${minuteStr}").length,
                briefTips.length - secondStr.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            //为单位2设置拉伸
            builder.setSpan(
                scaleXSpan3, briefTips.length - secondStr.length,
                briefTips.length - secondStr.length + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            setText(builder)
        }
    }

    /**
     * Shows a volume with an ml suffix; null or empty input clears the text, and input that
     * toFloat cannot parse throws NumberFormatException.
     */
    fun setCapacity(cateineMg: String?) {
        if (cateineMg == null || TextUtils.isEmpty(cateineMg)) {
            setText("")
            return
        }
        var str: String
        var changeStr: String = cateineMg
        // Any zero value, such as "0.00", is shown as a bare "0" with no unit.
        if (cateineMg.toFloat() == 0f) {
            str = "0"
            changeStr = "0"
        } else {
            str = "$cateineMg ml"
        }

        //数字
        val briefTextColorSpan = ForegroundColorSpan(
            getContext().getResources().getColor(R.color.color_FF120E0E, null)
        )
        //大小
        val briefSizeSpan = AbsoluteSizeSpan(AutoSizeUtils.sp2px(getContext(), 20f))
        //样式
        val briefFblodSpan = StyleSpan(Typeface.BOLD)

        val builder = SpannableString(str)

        //单位拉伸
        val scaleXSpan = ScaleXSpan(0.5f)
        // For "250" the text is "250 ml", and the digits at 0..3 get colour, size and bold.
        builder.setSpan(briefTextColorSpan, 0, changeStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(briefSizeSpan, 0, changeStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(briefFblodSpan, 0, changeStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The half-width span covers the character right after the number, which is the space
        // before ml; a one-character number such as "5", and the zero case, get no narrowing.
        if (changeStr.length > 1) {
            builder.setSpan(scaleXSpan, changeStr.length, changeStr.length + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        setText(builder)
    }

    /**
     * Stores the new duration and rebuilds the displayed text at once.
     */
    fun setTime(time: Int) {
        this.time = time
        updateTimeText()
    }

}

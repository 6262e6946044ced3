package controller

import androidx.annotation.DrawableRes
import com.afollestad.date.R
import date.CalendarDate

/**
 * The optional minimum and maximum selectable dates of the month view. Days outside the range get a
 * "tube" background (the date-picker's ic_tube_start/middle/end pieces) that is drawn as one band per
 * week row and month.
 */
class MinMaxController(var minDate: CalendarDate? = null, var maxDate: CalendarDate? = null) {

    fun isBelowMin(date: CalendarDate): Boolean = minDate.let { it != null && date < it }

    fun isAboveMax(date: CalendarDate): Boolean = maxDate.let { it != null && date > it }

    /** Tube piece behind a day below the minimum: it ends on the last day of the month or the day before the minimum. */
    @DrawableRes
    fun belowMinColor(date: CalendarDate): Int {
        val min = minDate
        return when {
            date.isLastOfMonth() -> R.drawable.ic_tube_end
            date.dayOfMonth == 1 -> R.drawable.ic_tube_start
            min != null && date == min.copy(dayOfMonth = min.dayOfMonth - 1) -> R.drawable.ic_tube_end
            else -> R.drawable.ic_tube_middle
        }
    }

    /** Tube piece behind a day above the maximum: it starts on the 1st or the day after the maximum. */
    @DrawableRes
    fun aboveMaxColor(date: CalendarDate): Int {
        val max = maxDate
        return when {
            date.dayOfMonth == 1 -> R.drawable.ic_tube_start
            max != null && date == max.copy(dayOfMonth = max.dayOfMonth + 1) -> R.drawable.ic_tube_start
            date.isLastOfMonth() -> R.drawable.ic_tube_end
            else -> R.drawable.ic_tube_middle
        }
    }
}

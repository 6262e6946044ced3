package date

import java.util.Calendar
import java.util.GregorianCalendar

/** One calendar day; [month] is 0-based as in [Calendar]. Ordered by year, month, day. */
data class CalendarDate(val dayOfMonth: Int, val month: Int, val year: Int) : Comparable<CalendarDate> {

    override fun compareTo(other: CalendarDate): Int =
        compareValuesBy(this, other, { it.year }, { it.month }, { it.dayOfMonth })

    fun asCalendar(): Calendar = GregorianCalendar(year, month, dayOfMonth)

    /** True on the last day of its month. */
    fun isLastOfMonth(): Boolean = dayOfMonth == asCalendar().getActualMaximum(Calendar.DAY_OF_MONTH)
}

package model

/** The days of the week, in [java.util.Calendar] order. */
enum class Weekday { SUNDAY, MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY }

/** One cell of the month grid: a weekday header or a day (day -1 = an empty cell). */
sealed class CalendarItem {

    data class WeekdayItem(val weekday: Weekday) : CalendarItem()

    /** [date] is the month shown ([MonthOfYear.month] 0-based). */
    data class DayItem(val date: MonthOfYear, val day: Int = -1, val isSelected: Boolean = false) : CalendarItem()

    data class MonthOfYear(val month: Int, val year: Int)
}

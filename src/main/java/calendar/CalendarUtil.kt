/*
 * Reads the year field of a Calendar in that calendar's own time zone.
 */
package calendar

import java.util.Calendar

object CalendarUtil {

    fun getYear(calendar: Calendar): Int = calendar.get(Calendar.YEAR)
}

/*
 * Binds calendar grid cells to a root view and TextView, either as a weekday header or as a day of
 * the month. bindItem dispatches on the item type. Day cells are first reset so nothing set by an
 * earlier bind of the same views remains. They are then either disabled when the min/max
 * controller rejects the date, or given a selection background and a click that reports the item.
 * Colors are read from the typed array at construction and fall back to theme attributes.
 */
package app.calendar

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.afollestad.date.R
import controller.MinMaxController
import date.CalendarDate
import model.CalendarItem
import model.CalendarItem.DayItem
import model.Weekday
import util.DayStyles
import ext.click
import util.color
import util.resolveColor
import util.withAlpha

class CalendarDayBinder(
  private val context: Context,
  typedArray: TypedArray,
  private val normalFont: Typeface,
  private val minMaxController: MinMaxController
) {
  /**
   * Uses the theme's colorAccent when the styleable attribute is unset.
   */
  private val selectionColor = typedArray.color(R.styleable.DatePicker_date_picker_selection_color) {
    context.resolveColor(R.attr.colorAccent)
  }
  /**
   * When unset, the fallback is the secondary text color at DISABLED_ALPHA (0.3) opacity.
   */
  private val disabledBackgroundColor = typedArray.color(
    R.styleable.DatePicker_date_picker_disabled_background_color
  ) {
    context.resolveColor(android.R.attr.textColorSecondary)
        .withAlpha(DISABLED_ALPHA)
  }

  fun bindItem(
    item: CalendarItem,
    rootView: View,
    textView: TextView,
    onSelection: (DayItem) -> Unit
  ) {
    when (item) {
      is CalendarItem.WeekdayItem -> bindWeekday(item.weekday, textView)
      is CalendarItem.DayItem -> bindDay(item, rootView, textView, onSelection)
    }
  }

  private fun bindWeekday(
    weekday: Weekday,
    textView: TextView
  ) {
    textView.setTextColor(textView.context.resolveColor(android.R.attr.textColorSecondary))
    // Shows only the first letter of the enum name, e.g. MONDAY gives "M".
    textView.text = weekday.name.first().toString()
    textView.typeface = normalFont
  }

  /**
   * Zero and negative days give an empty string, so the -1 placeholder cell shows no text.
   */
  fun formatDay(day: Int) = if (day >= 1) day.toString() else ""

  private fun bindDay(
    item: DayItem,
    rootView: View,
    textView: TextView,
    onSelection: (DayItem) -> Unit
  ) {
    // Backgrounds, text and listener are all cleared before the early return, so a placeholder
    // keeps none of them.
    rootView.background = null

    val context = textView.context
    textView.setTextColor(DayStyles.textColorSelector(context, selectionColor))

    textView.text = formatDay(item.day)
    textView.typeface = normalFont
    textView.setGravity(Gravity.CENTER)
    textView.background = null
    textView.setOnClickListener(null)

    // -1 marks a cell without a day
    if (item.day == -1) {
      rootView.isEnabled = false
      textView.isSelected = false
      return
    }

    val date = CalendarDate(
      dayOfMonth = item.day,
      month = item.date.month,
      year = item.date.year
    )

    textView.isSelected = item.isSelected
    // Below-min is checked first, so a date matching both checks gets the below-min color.
    if (minMaxController.isBelowMin(date)) {
      val disabledColor = minMaxController.belowMinColor(date)
      rootView.background = DayStyles.disabledBackground(rootView.context, disabledColor, disabledBackgroundColor)
      rootView.isEnabled = false
    } else if (minMaxController.isAboveMax(date)) {
      val disabledColor = minMaxController.aboveMaxColor(date)
      rootView.background = DayStyles.disabledBackground(rootView.context, disabledColor, disabledBackgroundColor)
      rootView.isEnabled = false
    } else {
      // A day of 0 or another negative other than -1 formats to empty text, so it stays disabled
      // here yet still gets the click listener.
      rootView.isEnabled = textView.text.toString()
          .isNotEmpty()
      textView.background = DayStyles.selectionBackground(selectionColor)

      textView.click {
        onSelection(item)
      }
    }
  }

  companion object {
    private const val DISABLED_ALPHA = 0.3f
  }
}

package util

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.StateListDrawable
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StyleableRes
import androidx.core.content.ContextCompat
import kotlin.math.roundToInt

/** Text colours and backgrounds of the day cells of the month view. */
object DayStyles {

    /** Disabled: primary-disable-only text colour; enabled: primary; selected: black or white, readable on [selectionColor]. */
    fun textColorSelector(context: Context, @ColorInt selectionColor: Int): ColorStateList {
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_enabled),
            intArrayOf(android.R.attr.state_enabled, -android.R.attr.state_selected),
            intArrayOf(android.R.attr.state_enabled, android.R.attr.state_selected)
        )
        val selectedText = if (selectionColor.isDark()) Color.WHITE else Color.BLACK
        val colors = intArrayOf(
            context.resolveDisabledColor(android.R.attr.textColorPrimaryDisableOnly),
            context.resolveColor(android.R.attr.textColorPrimary),
            selectedText
        )
        return ColorStateList(states, colors)
    }

    /** The drawable [res] tinted with [color] (its alpha included). */
    fun disabledBackground(context: Context, @DrawableRes res: Int, @ColorInt color: Int): Drawable =
        ContextCompat.getDrawable(context, res)!!.mutate().apply {
            setColorFilter(color, PorterDuff.Mode.SRC_IN)
            alpha = Color.alpha(color)
        }

    /** A circle of [color] while selected, with a ripple of the same colour on touch. */
    fun selectionBackground(@ColorInt color: Int): Drawable {
        val circle = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(color)
        }
        val selected = StateListDrawable().apply { addState(intArrayOf(android.R.attr.state_selected), circle) }
        return RippleDrawable(ColorStateList.valueOf(color), selected, circle)
    }

    /** The colour the theme gives [attr] for a disabled view (0 if none). */
    @ColorInt
    private fun Context.resolveDisabledColor(@AttrRes attr: Int): Int {
        val a = theme.obtainStyledAttributes(intArrayOf(attr))
        try {
            val list = a.getColorStateList(0) ?: return 0
            return list.getColorForState(intArrayOf(), list.defaultColor)
        } finally {
            a.recycle()
        }
    }

    private fun Int.isDark(): Boolean =
        1 - (0.299 * Color.red(this) + 0.587 * Color.green(this) + 0.114 * Color.blue(this)) / 255 >= 0.5
}

/** The colour at [attr], or [fallback] when it is unset (0). */
@ColorInt
fun TypedArray.color(@StyleableRes attr: Int, fallback: () -> Int): Int =
    getColor(attr, 0).takeIf { it != 0 } ?: fallback()

/** The colour the theme gives [attr] (0 if none). */
@ColorInt
fun Context.resolveColor(@AttrRes attr: Int): Int {
    val a = theme.obtainStyledAttributes(intArrayOf(attr))
    try {
        return a.getColor(0, 0)
    } finally {
        a.recycle()
    }
}

/** This colour with its alpha set to [alpha] (0..1). */
@ColorInt
fun Int.withAlpha(alpha: Float): Int =
    Color.argb((alpha * 255).roundToInt(), Color.red(this), Color.green(this), Color.blue(this))

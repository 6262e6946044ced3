package app.common

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

/** Drawables built in code (MineFragment's badge background). */
object ShapeDrawableFactory {
    /**
     * A left-to-right gradient over [colors] in a rounded rectangle: [largeRadius] on the top-left and
     * bottom-right corners, [smallRadius] on the other two; [alpha] from 0 to 1.
     */
    fun createRoundRectDrawable(colors: IntArray, largeRadius: Float, smallRadius: Float, alpha: Float): Drawable =
        GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors).apply {
            cornerRadii = floatArrayOf(largeRadius, largeRadius, smallRadius, smallRadius, largeRadius, largeRadius, smallRadius, smallRadius)
            this.alpha = (alpha * 255).toInt()
        }
}

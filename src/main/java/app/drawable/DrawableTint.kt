/*
 * Tints a drawable through DrawableCompat and returns the wrapped drawable that carries the tint,
 * which may not be the receiver itself.
 */
package app.drawable

import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.core.graphics.drawable.DrawableCompat

/**
 * 包装后着色
 */
fun Drawable.tint(@ColorInt color: Int): Drawable {
    var drawable = this
    drawable = DrawableCompat.wrap(drawable)
    DrawableCompat.setTint(drawable, color)
    return drawable
}

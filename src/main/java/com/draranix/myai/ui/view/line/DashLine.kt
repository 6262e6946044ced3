/*
 * Draws a horizontal dashed line across the view's full width at its vertical middle. It strokes a
 * path with a 1dp-wide paint whose dash effect alternates 3dp drawn and 3dp blank.
 */
package com.draranix.myai.ui.view.line

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.draranix.myai.R
import com.draranix.myai.app.ext.dpToPx

class DashLine @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    View(context, attrs, defStyleAttr) {
    private val path = Path()
    private val paint: Paint = Paint().apply {
        // The color is set only when a context exists; with a null context the paint keeps Paint's
        // default color.
        context?.resources?.let { color = it.getColor(R.color.color_FFC4C3C3) }
        style = Paint.Style.STROKE
        strokeWidth = this@DashLine.dpToPx(1f)
        pathEffect = DashPathEffect(floatArrayOf(this@DashLine.dpToPx(3f), this@DashLine.dpToPx(3f)), 0f)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // 在垂直居中处画一条水平虚线
        path.moveTo(0f, (height / 2).toFloat())
        path.lineTo(width.toFloat(), (height / 2).toFloat())
        canvas?.drawPath(path, paint)
    }
}

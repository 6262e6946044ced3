/*
 * Edit text whose characters are drawn both filled and outlined, so they look heavier than the
 * normal font weight.
 */
package com.draranix.myai.app.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatEditText

class MediumEditText : AppCompatEditText {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onDraw(canvas: Canvas?) {
        // The text paint is changed before super.onDraw on every draw, so each glyph gets a 1 px
        // outline on top of its fill.
        val paint = getPaint()
        paint.strokeWidth = 1f // 你可以根据自己的需求调整粗体效果的强度
        paint.style = Paint.Style.FILL_AND_STROKE // 使用填充和描边
        super.onDraw(canvas)
    }
}

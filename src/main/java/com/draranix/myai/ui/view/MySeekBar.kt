/*
 * A seek bar that ignores touch input until setTouch enables it, while its progress can still be
 * set from code.
 */
package com.draranix.myai.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatSeekBar

class MySeekBar : AppCompatSeekBar {
    /**
     * Starts false, so a newly created bar rejects touches.
     */
    private var touchEnabled = false

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (touchEnabled) {
            return super.onTouchEvent(event)
        }
        // Returning false reports the event as unhandled, so the bar does not move.
        return false
    }

    fun setTouch(touch: Boolean) {
        touchEnabled = touch
    }
}

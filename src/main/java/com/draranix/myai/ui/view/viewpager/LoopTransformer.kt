/*
 * Scales pages in a ViewPager2 down linearly as they move away from the centre position.
 */
package com.draranix.myai.ui.view.viewpager

import android.view.View
import androidx.viewpager2.widget.ViewPager2

class LoopTransformer : ViewPager2.PageTransformer {
    /**
     * 最小缩放比例
     */
    private val minScale = 0.9f

    override fun transformPage(page: View, position: Float) {
        val sign = when {
            position < -1f -> -1
            position == -1f -> 0
            else -> 1
        }

        // Position 0 gives 1.0, ±0.5 gives 0.95, ±1 gives 0.9, and pages beyond ±1 shrink further,
        // for example 0.8 at 2.
        val scale = minScale +
                (if (position < 0) (1 + position) else (1 - position)) * 0.1f
        page.scaleX = scale
        page.scaleY = scale
    }
}

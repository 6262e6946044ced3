/*
 * Leaves every page as ViewPager2 lays it out, applying no transform at any position.
 */
package com.draranix.myai.ui.view.scroll

import android.view.View
import androidx.viewpager2.widget.ViewPager2

class NoAnimationPagerTransformer : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        // 不进行任何转换操作
        // 实际上只需要空实现即可
    }
}

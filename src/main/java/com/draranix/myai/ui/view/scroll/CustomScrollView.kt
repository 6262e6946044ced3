/*
 * A NestedScrollView that calls scrollUp when the user drags downward while the content is already
 * at its top. Fling events are only logged and then handled normally.
 */
package com.draranix.myai.ui.view.scroll

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.widget.NestedScrollView
import com.blankj.utilcode.util.LogUtils

class CustomScrollView : NestedScrollView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var lastTouchY = 0
    //监听滑动
    var scrollUp: (() -> Unit)? = null

    override fun onNestedFling(
        target: View,
        velocityX: Float,
        velocityY: Float,
        consumed: Boolean
    ): Boolean {
        LogUtils.d("滑动变化onNestedFling***velocityX=$velocityX*****$velocityY****consumed=$consumed")
        return super.onNestedFling(target, velocityX, velocityY, consumed)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_MOVE -> {
                // lastTouchY holds the previous event's y cut to an int, so the step is measured
                // per event and not over the whole drag. A move from 100 to 125.6 gives 25.6,
                // which is above 20, so scrollUp fires; slow drags under 20 pixels per event never
                // fire it. It can fire on several moves within one drag.
                val deltaY = ev.y - lastTouchY
                // 已在顶部且向下拖动超过20像素时回调
                if (!canScrollVertically(-1) && deltaY > 20) {
                    scrollUp?.invoke()
                }
            }
            else -> {}
        }
        lastTouchY = ev.y.toInt()
        return super.onTouchEvent(ev)
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
    }
}

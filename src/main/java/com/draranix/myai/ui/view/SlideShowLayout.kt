/*
 * Keeps the surface's left edge in surfaceLeft, from 0 (closed) to -range (open). onLayout places
 * both layers from it, so a relayout keeps the current slide position. A ViewDragHelper drags
 * either layer and moves the other by the same dx. On release it settles the surface to fully open
 * or closed, and computeScroll drives that animation. The listener hears every move, the start of
 * each drag, and each arrival at Open or Close.
 */
package com.draranix.myai.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.customview.widget.ViewDragHelper

/**
 * Swipe-to-reveal row. The first child is the menu layer, the last child the surface; dragging the
 * surface to the left reveals the menu, which is laid out right of the surface and is as wide as
 * it measures (the drag range).
 */
class SlideShowLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    enum class OpenStatus { Open, Close, Middle }

    interface SlideShowListener {
        /** The surface moved; start and end are its new left and right edges. */
        fun onUpdate(layout: SlideShowLayout?, start: Int, end: Int)
        fun onStartOpen(layout: SlideShowLayout?)
        fun onOpen(layout: SlideShowLayout?)
        fun onStartClose(layout: SlideShowLayout?)
        fun onClose(layout: SlideShowLayout?)
        fun onHandRelease(layout: SlideShowLayout?, xvel: Float, yvel: Float)
    }

    private var listener: SlideShowListener? = null
    private var surfaceLeft = 0
    private var lastStatus = OpenStatus.Close

    /**
     * With a single child this is that child and menu is null, so range is 0 and the row cannot
     * open.
     */
    private val surface: View? get() = if (childCount > 0) getChildAt(childCount - 1) else null
    private val menu: View? get() = if (childCount > 1) getChildAt(0) else null
    private val range: Int get() = menu?.measuredWidth ?: 0

    /**
     * Example with range 120: surfaceLeft 0 gives Close, -120 gives Open, -60 gives Middle. With
     * range 0, the first branch wins and the status is Close.
     */
    val openStatus: OpenStatus
        get() = when (surfaceLeft) {
            0 -> OpenStatus.Close
            -range -> OpenStatus.Open
            else -> OpenStatus.Middle
        }

    private val dragHelper: ViewDragHelper = ViewDragHelper.create(this, object : ViewDragHelper.Callback() {
        override fun tryCaptureView(child: View, pointerId: Int) = child === surface || child === menu

        override fun onViewDragStateChanged(state: Int) {
            // A drag (not a mere touch) keeps the list from scrolling and announces the move.
            if (state != ViewDragHelper.STATE_DRAGGING) return
            parent?.requestDisallowInterceptTouchEvent(true)
            if (openStatus == OpenStatus.Open) listener?.onStartClose(this@SlideShowLayout)
            else listener?.onStartOpen(this@SlideShowLayout)
        }

        override fun getViewHorizontalDragRange(child: View) = range

        // With width 400 and range 120, the surface stays between -120 and 0, and the menu's left
        // edge stays between 280 and 400.
        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int =
            if (child === surface) left.coerceIn(-range, 0)
            else left.coerceIn(width - range, width)

        override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
            // The other layer follows the dragged one.
            surfaceLeft = if (changedView === surface) left else left - width
            if (changedView === surface) menu?.offsetLeftAndRight(dx) else surface?.offsetLeftAndRight(dx)
            listener?.onUpdate(this@SlideShowLayout, surfaceLeft, surfaceLeft + width)
            val status = openStatus
            // lastStatus starts at Close, so Open and Close are each reported once per arrival,
            // never during Middle moves.
            if (status != lastStatus && status != OpenStatus.Middle) {
                lastStatus = status
                if (status == OpenStatus.Open) listener?.onOpen(this@SlideShowLayout)
                else listener?.onClose(this@SlideShowLayout)
            }
            invalidate()
        }

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            listener?.onHandRelease(this@SlideShowLayout, xvel, yvel)
            // Opens on a leftward fling, or on a slow or leftward release past halfway. For
            // example, with range 120 and a slow release, -70 opens and -50 closes. The surface is
            // slid even when the menu was the layer dragged, and the menu follows through
            // onViewPositionChanged during settling.
            val open = xvel < -dragHelper.minVelocity ||
                (xvel <= dragHelper.minVelocity && surfaceLeft < -range / 2)
            surface?.let { dragHelper.smoothSlideViewTo(it, if (open) -range else 0, it.top) }
            postInvalidateOnAnimation()
        }
    })

    fun setOnSlideListener(listener: SlideShowListener?) {
        this.listener = listener
    }

    /** Slides the surface back over the menu. */
    fun close() {
        val s = surface ?: return
        // smoothSlideViewTo returns false when the surface is already at 0, so no animation is
        // posted.
        if (dragHelper.smoothSlideViewTo(s, 0, s.top)) postInvalidateOnAnimation()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Keeps the stored offset valid if the menu was measured narrower since the last layout.
        surfaceLeft = surfaceLeft.coerceIn(-range, 0)
        surface?.let { it.layout(surfaceLeft, it.top, surfaceLeft + it.measuredWidth, it.bottom) }
        menu?.let {
            val l = width + surfaceLeft
            it.layout(l, it.top, l + it.measuredWidth, it.bottom)
        }
    }

    override fun computeScroll() {
        if (dragHelper.continueSettling(true)) postInvalidateOnAnimation()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = dragHelper.shouldInterceptTouchEvent(ev)

    /**
     * Returning true keeps the rest of the gesture coming to this view, so the helper sees every
     * move.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        dragHelper.processTouchEvent(event)
        return true
    }
}

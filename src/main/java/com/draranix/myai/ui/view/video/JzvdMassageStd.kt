/*
 * A JzvdStd player that uses a layout without controls, loops its video, reports playback progress
 * through seekChange and seeks by percentage. It can also clip itself to rounded corners. The
 * corner radius is read from the XML attributes, and dispatchDraw clips the children to that
 * radius before they are drawn.
 */
package com.draranix.myai.ui.view.video

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import cn.jzvd.Jzvd
import cn.jzvd.JzvdStd
import com.draranix.myai.R

class JzvdMassageStd : JzvdStd {
    var seekChange: (progress: Int) -> Unit = {}
    private var cornerRadius = 0
    public override fun getLayoutId(): Int {
        return R.layout.layout_jzstd_no_control
    }

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        //获取自定义属性的数组
        val array = context?.obtainStyledAttributes(
            attrs, R.styleable.jzvdMassageStdAttrs
        )
        cornerRadius = array?.getDimensionPixelOffset(0, 0) ?: 0
        array?.recycle()
    }

    override fun init(context: Context?) {
        super.init(context)
        // SAVE_PROGRESS is a static flag on Jzvd, so turning it off here affects every player.
        Jzvd.SAVE_PROGRESS = false
        preloading = true
    }

    override fun changeUiToComplete() {
        super.changeUiToComplete()
    }

    override fun onStateAutoComplete() {
        super.onStateAutoComplete()
        // Starting again when playback completes on its own makes the video loop.
        startVideo()
    }

    override fun onProgress(progress: Int, position: Long, duration: Long) {
        super.onProgress(progress, position, duration)
        seekChange.invoke(progress)
    }

    override fun resetProgressAndTime() {
        super.resetProgressAndTime()
    }

    fun seekToPercent(progress: Int) {
        val duration = duration
        // The multiply runs in Long before the divide, so for a duration of 60000 and progress 25
        // the seek target is 15000.
        val position = duration * progress / 100
        mediaInterface.seekTo(position)
    }

    override fun dispatchDraw(canvas: Canvas?) {
        val path = Path()
        // A radius of 0, the default when the attribute is absent, skips clipping.
        if (cornerRadius > 0) {
            val radius = cornerRadius
            val rect = RectF(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat())
            path.addRoundRect(
                rect,
                radius.toFloat(),
                radius.toFloat(),
                Path.Direction.CW
            )
            // 按圆角裁剪
            canvas!!.clipPath(path)
        }
        super.dispatchDraw(canvas)
    }
}

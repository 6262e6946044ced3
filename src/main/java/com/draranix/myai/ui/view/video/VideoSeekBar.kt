/*
 * Shows a seek bar with three phase labels and two marker images, and reports where the user drops
 * the thumb through the seekTo callback. Calls to setProgress move the thumb, darken the labels
 * and show the markers once the value passes fixed thresholds. The layout is inflated and the
 * lateinit views are bound from init, so every public method can rely on them.
 */
package com.draranix.myai.ui.view.video

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.draranix.myai.R
import com.draranix.myai.ui.view.MySeekBar
import ext.hide
import ext.show
class VideoSeekBar @kotlin.jvm.JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private lateinit var seekBar: MySeekBar
    private lateinit var pointOne: ImageView
    private lateinit var pointTwo: ImageView
    private lateinit var activationPhaseText: TextView
    private lateinit var nursingStageText: TextView
    private lateinit var closeoutPhaseText: TextView

    /**
     * Called only when a drag ends, not on each progress change, with the bar's progress or 0 if
     * the bar is null.
     */
    var seekTo: (Int) -> Unit = {}

    init {
        initView()
    }

    private fun initView() {
        View.inflate(context, R.layout.video_seek_bar_layout, this).apply {
            seekBar = findViewById(R.id.seekBar)
            pointOne = findViewById(R.id.pointOne)
            pointTwo = findViewById(R.id.pointTwo)
            activationPhaseText = findViewById(R.id.activationPhase)
            nursingStageText = findViewById(R.id.nursingStage)
            closeoutPhaseText = findViewById(R.id.closeoutPhase)
        }

        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar?, progress: Int, fromUser: Boolean) {
            }

            override fun onStartTrackingTouch(bar: SeekBar?) {
            }

            override fun onStopTrackingTouch(bar: SeekBar?) {
                val progress = bar?.progress ?: 0
                seekTo.invoke(progress)
            }
        })
    }

    /**
     * 设置进度
     */
    fun setProgress(value: Int) {
        // Moving the bar from code does not trigger seekTo, because that callback fires only from
        // onStopTrackingTouch.
        seekBar.progress = value

        // Only 0 resets the labels to grey and hides the markers, so lowering from 80 to 10 leaves
        // the nursing and closeout labels dark and both markers visible.
        if(value == 0) {
            activationPhaseText.setTextColor(context.getColor(R.color.color_FF949292))
            nursingStageText.setTextColor(context.getColor(R.color.color_FF949292))
            closeoutPhaseText.setTextColor(context.getColor(R.color.color_FF949292))

            pointOne.hide()
            pointTwo.hide()
        }

        // Any value of 1 or more darkens the activation label, including a jump straight to 22 or
        // 76.
        if (value >= 1) activationPhaseText.setTextColor(context.getColor(R.color.color_FF120E0E))

        // The checks add up: setProgress(50) darkens the activation and nursing labels and shows
        // pointOne only, while 76 or more also darkens closeout and shows pointTwo.
        if (value >= 22) {
            nursingStageText.setTextColor(context.getColor(R.color.color_FF120E0E))
            pointOne.show()
        }

        if (value >= 76) {
            closeoutPhaseText.setTextColor(context.getColor(R.color.color_FF120E0E))
            pointTwo.show()
        }
    }

    /**
     * Passes the flag straight to MySeekBar.setTouch.
     */
    fun setTouch(touch: Boolean){
        seekBar.setTouch(touch)
    }
}

/*
 * Shows a full-screen overlay that guides the user to a report gesture, with an animated hand
 * looping over a tip placed at the screen height of a given anchor view. The companion show sets
 * showType and actionView before showing, so both are ready when onCreateView reads them.
 * onCreateView picks the artwork and registers a pre-draw listener that aligns the layout to the
 * anchor. onStart sizes the window and starts the looping animation, and onStop breaks the loop;
 * tapping contentView closes the overlay.
 */
package com.draranix.myai.ui.dialog

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AccelerateInterpolator
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentManager
import ext.onThrottledClick
import com.draranix.myai.R
import com.draranix.myai.databinding.DialogReportTipsBinding
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * 引导点击屏幕举报
 */

class ReportTipsDialog : BaseDialogFragment() {

    /**
     * A value of 2 selects the slide-return image and text, and any other value keeps the layout's
     * defaults.
     */
    var showType: Int = 1
    var anchorOffset: Int = 0
    var actionView: View? = null
    lateinit var binding: DialogReportTipsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.MYAITipDialog2)
    }

    companion object ReportTipsDialogFactory {
        /**
         * 显示dialog
         */
        fun show(
            showType: Int,
            actionView: View,
            manager: FragmentManager
        ): ReportTipsDialog {
            val dialog = ReportTipsDialog()
            dialog.showType = showType
            dialog.actionView = actionView
            dialog.show(manager, "TestingGuideDialog")
            return dialog
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        dialog?.window?.setBackgroundDrawable(ColorDrawable(0x00000000))

        binding = DialogReportTipsBinding.inflate(layoutInflater)

        if (showType == 2) {
            binding.slideIv.setImageDrawable(
                ResourcesCompat.getDrawable(
                    context!!.resources,
                    R.drawable.image_slide_return_report,
                    null
                )
            )
            binding.slideTv.text = context?.getString(R.string.slide_return_tips)
        }

        binding.contentView.onThrottledClick {
            dismiss()
        }

        binding.contentView.viewTreeObserver.addOnPreDrawListener(object :
            ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                val anchorLocation = IntArray(2)
                val popupViewLocation = IntArray(2)
                actionView?.getLocationOnScreen(anchorLocation)
                binding.topView.getLocationOnScreen(popupViewLocation)

                // Removal is requested once contentView has a positive height, and until then
                // every pre-draw recomputes the spacer.
                if (binding.contentView.height > 0) {
                    binding.topView.viewTreeObserver.removeOnPreDrawListener(this)
                }

                val topViewLayoutParams = binding.topView.layoutParams

                // topView fills the gap between its own top and the anchor's top, which pushes the
                // content below it down to the anchor: an anchor at y 900 and topView at y 120
                // give a height of 780.
                topViewLayoutParams.height = anchorLocation[1] - popupViewLocation[1]
                binding.topView.layoutParams = topViewLayoutParams

                // Returning true lets the current frame draw.
                return true
            }
        })

        return binding.root
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStop() {
        // Listeners are removed before cancelling because cancelling a running set also delivers
        // onAnimationEnd, whose handler would restart it. Clearing them also stops onStart from
        // stacking a second restart listener on this reused set.
        animatorSet.removeAllListeners()
        animatorSet.cancel()
        super.onStop()
    }

    private var slideOutAnimator: ObjectAnimator? = null
    private var slideInAnimator: ObjectAnimator? = null
    val animatorSet = AnimatorSet()
    override fun onStart() {
        super.onStart()

        // The window is stretched to full screen so the overlay covers everything and on-screen
        // positions line up with the anchor.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        slideOutAnimator = ObjectAnimator.ofFloat(
            binding.handIv, "translationX", 0f,
            -AutoSizeUtils.dp2px(context, 150f).toFloat()
        )
        slideInAnimator =
            ObjectAnimator.ofFloat(binding.handIv, "translationX", 0f, 0f)

        slideOutAnimator?.duration = 1000L
        slideInAnimator?.startDelay = 1000L
        slideInAnimator?.duration = 1000L
        slideOutAnimator?.repeatMode = ValueAnimator.REVERSE

        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            // Restarting on end makes the two-step slide repeat until onStop.
            override fun onAnimationEnd(animation: Animator) {
                animatorSet.start()
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })

        slideOutAnimator?.interpolator = AccelerateInterpolator()
        // The set's duration is applied to both children, overriding their own durations.
        animatorSet.duration = 1000L
        animatorSet.playSequentially(slideOutAnimator, slideInAnimator)
        animatorSet.start()
    }
}

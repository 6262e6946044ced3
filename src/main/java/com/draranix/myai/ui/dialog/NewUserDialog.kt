/*
 * Shows a full-screen dialog that displays a bind code on an animated letter and its envelope.
 * onCreateView builds the enter animation as three sequential steps: a flap flip, an unfolding
 * stage, and a settling stage. onStart sizes the window and starts that sequence. Its end sets
 * animationFinished, which lets the close control call startExitAnimation. That method plays the
 * same steps in reverse and dismisses the dialog. The two rotations share the flipped flag, so
 * each rotation swaps the flap image and margin only once per pass.
 */
package com.draranix.myai.ui.dialog

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.draranix.myai.R
import com.draranix.myai.databinding.DialogNewUserBinding
import com.blankj.utilcode.util.LogUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.jessyan.autosize.utils.AutoSizeUtils
import ext.gone
import ext.singleClick
import ext.visible
/**
 * bindCode is only read in onCreateView, so it must be set before the view is created to appear in
 * either text view.
 */
class NewUserDialog(var bindCode: String = "") : BaseDialogFragment() {

    private lateinit var binding: DialogNewUserBinding
    private var flipAnimator: ObjectAnimator? = null
    private var flipped: Boolean = false

    companion object {

        /**
         * Constructs the dialog, shows it under the tag "NewUserDialog" and returns it, so the
         * caller holds the same instance that was shown.
         */
        fun createAndShow(bindCode: String,manager: FragmentManager): NewUserDialog {
            val dialog = NewUserDialog(bindCode)
            dialog.show(manager, "NewUserDialog")
            return dialog
        }

    }

    /**
     * Stays false until enterSequence ends; the close control ignores taps until then, and nothing
     * here sets it back.
     */
    var animationFinished: Boolean = false
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A transparent window background leaves only the layout's own drawing visible around the
        // letter.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = DialogNewUserBinding.inflate(layoutInflater)

        // The same code is written into both letterLayout and letterLayout2, so the text stays the
        // same when one layout replaces the other.
        binding.bindCodeTv.text = bindCode
        binding.bindCode2Tv.text = bindCode
        // createFromAsset throws a RuntimeException if the font file is not in assets, which would
        // abort view creation.
        binding.bindCodeTv.typeface =
            Typeface.createFromAsset(context?.assets, "stsongti-sc.ttf")
        binding.bindCode2Tv.typeface =
            Typeface.createFromAsset(context?.assets, "stsongti-sc.ttf")
        // Kept in a field because the update listener below reads the angle back through
        // flipAnimator.
        flipAnimator =
            ObjectAnimator.ofFloat(binding.topRotationLayout, "rotationX", 0f, 180f).apply {
                duration = 1000
                addListener(object : android.animation.Animator.AnimatorListener {
                    override fun onAnimationStart(animation: android.animation.Animator) {
                    }

                    override fun onAnimationEnd(animation: android.animation.Animator) {
                        // After the half turn, the rotated flap is replaced by the static
                        // letterTopIv, which the later stages then move.
                        binding.letterTopIv.visible()
                        binding.topRotationLayout.gone()
                    }

                    override fun onAnimationCancel(animation: android.animation.Animator) {
                    }

                    override fun onAnimationRepeat(animation: android.animation.Animator) {
                    }
                })
            }


        // ObjectAnimator drives "height" through the target's height setter; here the letter grows
        // from 165 to 536 dp, 371 dp taller, over stage one.
        val animatorHeightLayout1 = ObjectAnimator.ofFloat(
            binding.letterLayout,
            "height",
            AutoSizeUtils.dp2px(context, 165f).toFloat(),
            AutoSizeUtils.dp2px(context, 536f).toFloat()
        )


        // While growing, letterLayout also moves down 104 dp; exitStageTwo later starts from this
        // 104 dp offset.
        val animatorIvTranslationY1 = ObjectAnimator.ofFloat(
            binding.letterLayout,
            "translationY",
            0f,
            AutoSizeUtils.dp2px(context, 104f).toFloat()
        )


        // bottomIv, topIv, topRotationLayout and letterTopIv all move by the same 266 dp, so the
        // envelope pieces keep their positions relative to each other.
        val animatorBottomIvTranslationY = ObjectAnimator.ofFloat(
            binding.bottomIv,
            "translationY",
            0f,
            AutoSizeUtils.dp2px(context, 266f).toFloat()
        )

        val animatorTopIvTranslationY = ObjectAnimator.ofFloat(
            binding.topIv,
            "translationY",
            0f,
            AutoSizeUtils.dp2px(context, 266f).toFloat()
        )



        val animatorTopRotationIvTranslationY = ObjectAnimator.ofFloat(
            binding.topRotationLayout,
            "translationY",
            0f,
            AutoSizeUtils.dp2px(context, 266f).toFloat()
        )


        val animatorLetterTopIv2TranslationY = ObjectAnimator.ofFloat(
            binding.letterTopIv,
            "translationY",
            0f,
            AutoSizeUtils.dp2px(context, 266f).toFloat()
        )


        // Stage two runs on letterLayout2, which has replaced letterLayout by the time this stage starts.
        val animatorIvTranslationY2 = ObjectAnimator.ofFloat(
            binding.letterLayout2,
            "translationY",
            AutoSizeUtils.dp2px(context, 0f).toFloat(),
            AutoSizeUtils.dp2px(context, 80f).toFloat()
        )


        // Stage two lifts each envelope piece from 266 to 141 dp, 125 dp up, while letterLayout2
        // moves 80 dp down.
        val animatorBottomIvTranslationY2 = ObjectAnimator.ofFloat(
            binding.bottomIv,
            "translationY",
            AutoSizeUtils.dp2px(context, 266f).toFloat(),
            AutoSizeUtils.dp2px(context, 141f).toFloat()
        )

        val animatorTopIvTranslationY2 = ObjectAnimator.ofFloat(
            binding.topIv,
            "translationY",
            AutoSizeUtils.dp2px(context, 266f).toFloat(),
            AutoSizeUtils.dp2px(context, 141f).toFloat()
        )

        val animatorTopRotationIvTranslationY2 = ObjectAnimator.ofFloat(
            binding.topRotationLayout,
            "translationY",
            AutoSizeUtils.dp2px(context, 266f).toFloat(),
            AutoSizeUtils.dp2px(context, 141f).toFloat()
        )

        val animatorLetterTopIvTranslationY2 = ObjectAnimator.ofFloat(
            binding.letterTopIv,
            "translationY",
            AutoSizeUtils.dp2px(context, 266f).toFloat(),
            AutoSizeUtils.dp2px(context, 141f).toFloat()
        )

        // Swap the flap image once the rotation passes 90 degrees
        flipAnimator?.addUpdateListener {
            val rotateAngle = flipAnimator?.animatedValue as Float
            LogUtils.d("旋转角度值${rotateAngle}")
            // Update callbacks arrive once per frame, so without the flipped check the image and
            // margin would be reset on every frame past 90. With frames at 85, 92 and 97 degrees,
            // the swap happens only at 92.
            if (rotateAngle > 90f && !flipped) {
                flipped = true
                binding.topRotationIv.setImageResource(R.drawable.iamge_letter_22)
                (binding.topRotationLayout.layoutParams as FrameLayout.LayoutParams).also {
                    it.bottomMargin=AutoSizeUtils.dp2px(context,372f)
                }.also {
                    binding.topRotationLayout.layoutParams=it
                }
            }
        }

        // Stage one groups the six stage-one animators so they start and finish together.
        enterStageOne.playTogether(
            animatorHeightLayout1,
            animatorBottomIvTranslationY,
            animatorTopIvTranslationY,
            animatorIvTranslationY1,
            animatorTopRotationIvTranslationY,
            animatorLetterTopIv2TranslationY
        )
        enterStageOne.apply {
            // An AnimatorSet duration applies to every child, so each of the six runs for 1000 ms
            // after a 500 ms pause that follows the flip.
            duration = 1000
            startDelay = 500L
            addListener(object : android.animation.Animator.AnimatorListener {
                override fun onAnimationStart(animation: android.animation.Animator) {
                }

                // The two letter layouts hand over here. letterLayout2 takes letterLayout's place at the
                // same 536 dp height, so the swap is not visible.
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    // The height is set directly because letterLayout2 is not animated in stage
                    // one and must match the 536 dp that letterLayout reached.
                    binding.letterLayout2.visible()
                    binding.letterLayout2.height =
                        AutoSizeUtils.dp2px(context, 536f)
                    binding.letterLayout.gone()
                }

                override fun onAnimationCancel(animation: android.animation.Animator) {
                }

                override fun onAnimationRepeat(animation: android.animation.Animator) {
                }
            })
        }

        // Stage two moves the letter down and the envelope up together for 1000 ms, after its own
        // 500 ms start delay.
        enterStageTwo.apply {
            duration = 1000
            startDelay = 500L
            playTogether(
                animatorIvTranslationY2,
                animatorBottomIvTranslationY2,
                animatorTopIvTranslationY2,
                animatorTopRotationIvTranslationY2,
                animatorLetterTopIvTranslationY2
            )
        }

        // The three steps play in this order. Each one starts from the positions and visibility
        // left by the one before, so reordering them would make views jump.
        enterSequence.playSequentially(
            flipAnimator,
            enterStageOne,
            enterStageTwo
        )
        enterSequence.addListener(object : android.animation.Animator.AnimatorListener {
            override fun onAnimationStart(animation: android.animation.Animator) {
            }

            override fun onAnimationEnd(animation: android.animation.Animator) {
                // This is the only place the close control is enabled.
                animationFinished = true
            }

            override fun onAnimationCancel(animation: android.animation.Animator) {
            }

            override fun onAnimationRepeat(animation: android.animation.Animator) {
            }
        })
        // An early tap does nothing and is not queued; the user has to tap again after the enter
        // sequence ends.
        binding.closeDialogLayout.singleClick {
            if (animationFinished) {
                startExitAnimation()
            }
        }
        return binding.root
    }

    /**
     * These sets are declared after onCreateView, but as property initializers they are created at
     * construction, before onCreateView or startExitAnimation uses them.
     */
    val enterStageOne = AnimatorSet()
    val enterSequence = AnimatorSet()
    val enterStageTwo = AnimatorSet()
    val exitStageOne = AnimatorSet()
    val exitStageTwo = AnimatorSet()

    val exitSequence = AnimatorSet()

    /**
     * This mirrors the flip listener for the reverse turn. Once the angle drops below 90 while
     * flipped, it restores image_letter_2 and a 381 dp bottom margin, then clears flipped so the
     * restore runs only once.
     */
    private fun onRotateUpdate(animatorRotation: ObjectAnimator, it: ValueAnimator) {
        val rotateAngle = animatorRotation.animatedValue as Float
        LogUtils.d("旋转角度值${rotateAngle}")
        if (rotateAngle < 90f && flipped) {
            flipped = false
            binding.topRotationIv.setImageResource(R.drawable.image_letter_2)
            (binding.topRotationLayout.layoutParams as FrameLayout.LayoutParams).also {
                it.bottomMargin = AutoSizeUtils.dp2px(context, 381f)
            }.also {
                binding.topRotationLayout.layoutParams = it
            }
        }
    }

    /**
     * Builds the exit animators fresh on each call. Their start values (80, 141, 266, 104 and 536
     * dp) are the end values of the enter stages, so the reverse begins where the enter animation
     * stopped.
     */
    fun startExitAnimation() {

        val animatorIvTranslationY1 = ObjectAnimator.ofFloat(
            binding.letterLayout2,
            "translationY",
            AutoSizeUtils.dp2px(context, 80f).toFloat(), AutoSizeUtils.dp2px(context, 0f).toFloat()
        )

        val animatorBottomIvTranslationY1 = ObjectAnimator.ofFloat(
            binding.bottomIv,
            "translationY",
            AutoSizeUtils.dp2px(context, 141f).toFloat(),
            AutoSizeUtils.dp2px(context, 266f).toFloat()
        )

        val animatorTopIvTranslationY1 = ObjectAnimator.ofFloat(
            binding.topIv,
            "translationY",
            AutoSizeUtils.dp2px(context, 141f).toFloat(),
            AutoSizeUtils.dp2px(context, 266f).toFloat()
        )

        val animatorTopRotationIvTranslationY1 = ObjectAnimator.ofFloat(
            binding.topRotationLayout,
            "translationY",
            AutoSizeUtils.dp2px(context, 141f).toFloat(),
            AutoSizeUtils.dp2px(context, 266f).toFloat()
        )

        val animatorLetterTopIvTranslationY1 = ObjectAnimator.ofFloat(
            binding.letterTopIv,
            "translationY",
            AutoSizeUtils.dp2px(context, 141f).toFloat(),
            AutoSizeUtils.dp2px(context, 266f).toFloat()
        )

        // exitStageOne has no start delay, so the letter begins sliding back 80 dp as soon as the
        // close tap is handled.
        exitStageOne.apply {
            duration = 1000
            addListener(object : android.animation.Animator.AnimatorListener {
                override fun onAnimationStart(animation: android.animation.Animator) {

                }

                // The handover is reversed. letterLayout is still at 536 dp height and 104 dp offset,
                // which is where exitStageTwo starts from.
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    // letterLayout is shown again before exitStageTwo shrinks it, and
                    // letterLayout2, now back at 0 dp offset, is hidden.
                    binding.letterLayout.visible()
                    binding.letterLayout2.gone()

                }

                override fun onAnimationCancel(animation: android.animation.Animator) {
                }

                override fun onAnimationRepeat(animation: android.animation.Animator) {
                }
            })
            playTogether(
                animatorIvTranslationY1,
                animatorBottomIvTranslationY1,
                animatorTopIvTranslationY1,
                animatorTopRotationIvTranslationY1,
                animatorLetterTopIvTranslationY1

            )
        }

        // This reverses stage one: 536 dp back to 165 dp, while the next animator lifts
        // letterLayout from 104 dp back to 0.
        val animatorHeightLayout1 = ObjectAnimator.ofFloat(
            binding.letterLayout,
            "height",
            AutoSizeUtils.dp2px(context, 536f).toFloat(),
            AutoSizeUtils.dp2px(context, 165f).toFloat()
        )

        val animatorIvTranslationY2 = ObjectAnimator.ofFloat(
            binding.letterLayout,
            "translationY",
            AutoSizeUtils.dp2px(context, 104f).toFloat(), 0f
        )

        val animatorBottomIvTranslationY2 = ObjectAnimator.ofFloat(
            binding.bottomIv,
            "translationY",
            AutoSizeUtils.dp2px(context, 266f).toFloat(), 0f
        )

        val animatorTopIvTranslationY2 = ObjectAnimator.ofFloat(
            binding.topIv,
            "translationY",
            AutoSizeUtils.dp2px(context, 266f).toFloat(), 0f
        )

        val animatorTopRotationIvTranslationY2 = ObjectAnimator.ofFloat(
            binding.topRotationLayout,
            "translationY",
            AutoSizeUtils.dp2px(context, 266f).toFloat(), 0f

        )

        val animatorLetterTopIvTranslationY2 = ObjectAnimator.ofFloat(
            binding.letterTopIv,
            "translationY",
            AutoSizeUtils.dp2px(context, 266f).toFloat(), 0f

        )


        // Every piece returns to translationY 0, the layout it had before any animation ran, after
        // a 500 ms pause.
        exitStageTwo.apply {
            duration = 1000
            startDelay = 500L
            playTogether(
                animatorHeightLayout1,
                animatorBottomIvTranslationY2,
                animatorTopIvTranslationY2,
                animatorIvTranslationY2,
                animatorTopRotationIvTranslationY2,
                animatorLetterTopIvTranslationY2
            )
            addListener(object : android.animation.Animator.AnimatorListener {
                override fun onAnimationStart(animation: android.animation.Animator) {
                }

                // Once the letter is folded back down, the rotating flap is shown again in place
                // of letterTopIv, ready for the final 180 to 0 degree rotation.
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    binding.topRotationLayout.visible()
                    binding.letterTopIv.gone()
                }

                override fun onAnimationCancel(animation: android.animation.Animator) {
                }

                override fun onAnimationRepeat(animation: android.animation.Animator) {
                }
            })
        }

        // Turns the flap back from 180 to 0 degrees. It can only be seen because exitStageTwo's
        // end made topRotationLayout visible again.
        val animatorRotation =
            ObjectAnimator.ofFloat(binding.topRotationLayout, "rotationX", 180f, 0f).apply {
                duration = 1000
            }
        // Every frame is passed to onRotateUpdate, which swaps the image back once the angle drops
        // below 90 degrees.
        animatorRotation?.addUpdateListener {
            onRotateUpdate(animatorRotation, it)

        }
        // The exit order mirrors the enter order: settle back, fold down, then turn the flap
        // closed.
        exitSequence.playSequentially(
            exitStageOne,
            exitStageTwo,
            animatorRotation,
        )
        exitSequence.addListener(object : android.animation.Animator.AnimatorListener {
            override fun onAnimationStart(animation: android.animation.Animator) {

            }

            override fun onAnimationEnd(animation: android.animation.Animator) {
                // The 500 ms pause runs in the fragment's lifecycleScope. If that lifecycle is
                // destroyed first, the coroutine is cancelled and dismiss is not called.
                lifecycleScope.launch {
                    delay(500L)
                    dismiss()
                }
            }

            override fun onAnimationCancel(animation: android.animation.Animator) {
            }

            override fun onAnimationRepeat(animation: android.animation.Animator) {

            }


        })
        exitSequence.start()
    }

    /**
     * The window is stretched to fill the screen, because the animated views move by up to 266 dp
     * inside it.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // The enter sequence starts here rather than in onCreateView, once the dialog is started
        // and its window has been sized.
        enterSequence.start()
    }
}

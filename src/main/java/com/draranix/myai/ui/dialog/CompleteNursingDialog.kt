/*
 * Shows a dialog with a transparent background whose button counts down from 5 and runs the
 * complete callback when the user taps the button or when the count runs out. onCreateView builds
 * the view and the CountDownTimer. onStart starts the timer and onStop cancels it, so the
 * countdown runs only while the fragment is started. The companion show builds the dialog from
 * tips and complete and shows it under a fixed tag.
 */
package com.draranix.myai.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.draranix.myai.R
import com.draranix.myai.databinding.DialogCompleteNursingBinding
import com.blankj.utilcode.util.LogUtils
import ext.clickWithInterval
class CompleteNursingDialog(var complete: () -> Unit = {}, var tips: String = "") : BaseDialogFragment() {

    // 声明倒计时类
    private var timer: CountDownTimer? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCanceledOnTouchOutside(true)

        binding = DialogCompleteNursingBinding.inflate(layoutInflater)
        binding.completeBtn.text = getString(R.string.complete_timer, 5)

        // 创建倒计时（参数1：总时长，参数2：间隔时间）
        timer = object : CountDownTimer(5000, 1000) {

            override fun onTick(millisUntilFinished: Long) {
                LogUtils.d("弹窗onTick")
                if (dialog?.isShowing == true) {
                    // Dividing by 1000 and adding 1 rounds up to the whole seconds left: 4999 ms
                    // gives 4 + 1 = 5, and 3999 ms gives 4.
                    binding.completeBtn.text = getString(R.string.complete_timer, millisUntilFinished / 1000 + 1)
                }
            }

            // 当时间走完时进入
            override fun onFinish() {
                // The dismiss happens only if the dialog is still showing, but complete() runs in
                // either case.
                if (dialog?.isShowing == true) {
                    dismiss()
                }
                complete()
            }
        }
        binding.nursingTips.text = tips

        binding.completeBtn.clickWithInterval {
            LogUtils.d("取消弹窗")
            // Cancelling first stops onFinish from calling complete() a second time after the tap.
            timer?.cancel()
            complete()
        }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        LogUtils.d("弹窗onStart")
        // start() begins the full 5000 ms again on each onStart, such as when the dialog comes
        // back from the background.
        timer?.start()
    }

    override fun onStop() {
        timer?.cancel()
        super.onStop()
    }

    private lateinit var binding: DialogCompleteNursingBinding

    companion object {
        fun show(
            tips: String,
            complete: () -> Unit = {},
            manager: FragmentManager
        ): CompleteNursingDialog {
            val dialog = CompleteNursingDialog(complete, tips)
            dialog.show(manager, "CompleteNursingDialog")
            return dialog
        }
    }
}

/*
 * Shows a confirmation dialog that asks for an SMS code sent to the user's masked phone number. On
 * its first start it calls sendCode and starts a 60-second countdown on the send button. The
 * sending flag blocks further sends until the countdown finishes and the button offers to send
 * again. The confirm button passes a non-empty typed code to sureLogOff. Cancel stops the timer
 * and dismisses. show builds the dialog from the two callbacks and shows it under a fixed tag.
 */
package com.draranix.myai.ui.dialog

import android.os.CountDownTimer
import android.text.TextUtils
import androidx.fragment.app.FragmentManager
import app.common.AppPrefs
import app.common.PasswordUtils
import app.common.ToastUtils
import com.draranix.myai.R
import com.draranix.myai.databinding.DialogLogOffBinding
import ext.onSingleClick

class LogOffDialog(
    var sureLogOff: (String) -> Unit = {},
    var sendCode: () -> Unit = {}
) : BaseDialogFragment() {


    // Assigned in onCreateView; onStart and the timer callbacks read it, so they depend on the
    // view having been created first.
    private lateinit var binding: DialogLogOffBinding

    private var timer:CountDownTimer?=null
    // True while a countdown is running; the send button and onStart set it, and only onFinish
    // clears it.
    private var sending = false
    // Set once the automatic send on the first start has happened.
    private var initialSent = false

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(android.app.DialogFragment.STYLE_NO_TITLE, R.style.MYAITipDialog)
    }

    override fun onCreateView(
        inflater: android.view.LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: android.os.Bundle?
    ): android.view.View? {

        dialog?.window?.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT))
        dialog?.setCanceledOnTouchOutside(true)


        binding = DialogLogOffBinding.inflate(layoutInflater)

        val userInfo = AppPrefs.userInfo
        val mobile = PasswordUtils.maskPhoneNumber(userInfo?.mobile)
        binding.sendCodeTips.text=getString(R.string.send_to_you_phone,mobile)

        // 60000 ms in total with 1000 ms ticks; a tick at 59500 ms left shows 59 because of
        // integer division.
        timer = object :CountDownTimer(1000*60, 1000){
            override fun onFinish() {
                sending = false
                binding.sendCode.text=context?.getString(R.string.send_again)
                context?.let {
                    binding.sendCode.setTextColor(it.getColor(R.color.color_FF120E0E))
                }
            }

            override fun onTick(millisUntilFinished: Long) {
                // While the dialog is hidden, ticks skip the text update, but the countdown keeps
                // running.
                if(isVisible){
                    binding.sendCode.text=getString(R.string.send_code_timer,millisUntilFinished/1000)
                }
            }
        }
        binding.sendCode.onSingleClick {
            // Clicks during a countdown are ignored, so this button calls sendCode at most once
            // per 60-second window.
            if(sending){
                return@onSingleClick
            }
            sending = true
            sendCode()
            timer?.start()
            context?.let {
                binding.sendCode.setTextColor(it.getColor(R.color.color_FFC4C3C3))
            }
        }
        binding.sureTv.onSingleClick {
            val smsCode = binding.smsCodeEv.text.toString()
            // Only an empty string is rejected; input made only of spaces is passed on.
            if(TextUtils.isEmpty(smsCode)){
                ToastUtils.showError(context, context?.getString(R.string.sms_code_empty))
                return@onSingleClick
            }
            // sureLogOff is called without dismissing, so the dialog stays open after a confirm.
            sureLogOff(smsCode)
        }
        binding.cancelTv.onSingleClick {
            timer?.cancel()
            dismiss()
        }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, but only the first start sends a code and starts the countdown.
        if (initialSent) return
        initialSent = true
        sending = true
        sendCode()
        timer?.start()
        context?.let {
            binding.sendCode.setTextColor(it.getColor(R.color.color_FFC4C3C3))
        }
    }

    override fun onDestroyView() {
        // Cancelling here stops onTick and onFinish from writing to the binding of a destroyed
        // view.
        timer?.cancel()
        super.onDestroyView()
    }

    companion object{
        fun show(sureLogOff: (String) -> Unit = {},
                 sendCode: () -> Unit = {},manager: FragmentManager):LogOffDialog{
            val dialog=LogOffDialog(sureLogOff,sendCode)
            // Returns the shown instance so the caller can keep a reference to it, for example to
            // dismiss it later.
            dialog.show(manager,"LogOffDialog")
            return dialog
        }
    }


}

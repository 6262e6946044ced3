/*
 * Runs an account-deletion screen: the delete button stays disabled until the user ticks an
 * agreement toggle, and pressing it opens a dialog that sends and checks a verification code for
 * the stored phone number. A successful code check dismisses the dialog and calls logOff with the
 * value it returned. A successful logOff sends the user to the login screen. The results come back
 * through the three observers registered in createObserver.
 */
package com.draranix.myai.ui.activity.setting

import app.common.AppPrefs
import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.draranix.modular_base.ext.parseState
import com.draranix.myai.R
import com.draranix.myai.app.MyApp
import com.draranix.myai.app.base.BaseActivity
import com.draranix.myai.databinding.ActivityLogOffBinding
import com.draranix.myai.ui.dialog.LogOffDialog
import com.draranix.myai.viewmodel.SettingViewModel
import state.ViewState
import ext.click
/**
 * 註銷賬號
 */
class LogOffActivity : BaseActivity<SettingViewModel>() {

    private lateinit var binding: ActivityLogOffBinding
    private var dialog: LogOffDialog? = null
    /**
     * Starts false, so the delete button is disabled and the unchecked image applies until the
     * first tap.
     */
    private var agreed: Boolean = false

    override fun layoutId(): View {
        binding = ActivityLogOffBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.logOffBtn.isEnabled = agreed
        binding.titleBar.titleTv.text = getString(R.string.log_off)
        binding.titleBar.backIv.click {
            finish()
        }
        binding.agreeCheck.click {
            // The flag drives both the button's enabled state and which check image is shown, so
            // the two always change together.
            agreed = !agreed
            binding.logOffBtn.isEnabled = agreed
            if (agreed) {
                binding.agreeCheck.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.icon_check_black_sel,
                        null
                    )
                )
            }else{
                binding.agreeCheck.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.icon_check_black_nor,
                        null
                    )
                )
            }
        }

        // The phone is read once when the view is set up; if it is null, both dialog callbacks do
        // nothing, so no code is sent or checked.
        val phone = AppPrefs.getUserInfo()?.mobile
        binding.logOffBtn.click {
            // The dialog is kept in a field so that a successful code check can dismiss it.
            dialog = LogOffDialog.show({ code ->
                phone?.let { mViewModel.checkCode(it, 4, code) }
            }, {
                phone?.let { mViewModel.sendCode(it, null, 4) }
            }, supportFragmentManager)
        }
    }

    //發送驗證碼
    private fun onLogOffErrorChanged(it: ViewState<String>) {
        parseState(it, {

        }, {
            // Only a failed send is reported; a successful send changes nothing on screen.
            showToast(it.errorMsg)
        })
    }

    //註銷賬號
    private fun onLogOffResultChanged(it: ViewState<Boolean>) {
        parseState(it, {
            MyApp.getInstance().navigateToLogin(false, getString(R.string.login_off_suc));
        }, {
            showToast(it.errorMsg)
        })
    }

    //检查验证码
    private fun onLogOffStateChanged(it: ViewState<Number>) {
        parseState(it, {
            dialog?.dismiss()
            // The value from the successful code check is passed straight to logOff.
            mViewModel.logOff(it)
        }, {
            showToast(it.errorMsg)
        })
    }



    override fun createObserver() {
        super.createObserver()
        mViewModel.checkCodeState.observe(this) {
            onLogOffStateChanged(it)
        }
        mViewModel.logOffState.observe(this) {
            onLogOffResultChanged(it)
        }
        mViewModel.sendCodeState.observe(this) {
            onLogOffErrorChanged(it)
        }
    }


}

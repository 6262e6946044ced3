/*
 * Runs a two-step password change screen: step one checks the old password against the view model,
 * and step two collects and validates a new password and its confirmation before submitting both.
 * Three flags record the length, complexity and match checks, and each text-watcher run recomputes
 * them and enables the submit button only when all three hold. When the check result or the modify
 * result arrives, its observer either moves the screen to step two or sends the user to login.
 * Users whose stored profile reports no password skip step one.
 */
package com.draranix.myai.ui.activity.setting

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.core.content.res.ResourcesCompat
import app.common.AppPrefs
import com.blankj.utilcode.util.KeyboardUtils
import app.common.PasswordUtils
import com.draranix.modular_base.ext.parseState
import com.draranix.myai.R
import com.draranix.myai.app.MyApp
import com.draranix.myai.app.base.BaseActivity
import com.draranix.myai.databinding.ActivityModifyPasswordBinding
import com.draranix.myai.viewmodel.LoginViewModel
import com.blankj.utilcode.util.LogUtils
import state.ViewState
import ext.clickWithTrigger
import ext.gone
import ext.visible
class ModifyPasswordActivity : BaseActivity<LoginViewModel>() {
    private lateinit var binding: ActivityModifyPasswordBinding

    /**
     * Each flag mirrors one check icon; the submit button is enabled, and its click acts, only
     * when all three are true.
     */
    private var lengthOk: Boolean = false
    private var complexOk: Boolean = false
    private var confirmOk: Boolean = false

    /**
     * Rejects an insertion outright if any inserted character is whitespace or lies in the CJK
     * Unified Ideographs block (U+4E00 to U+9FFF). For example, pasting "ab c" inserts nothing at
     * all, not "abc".
     */
    class PasswordInputFilter : InputFilter {
        override fun filter(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            // Only the inserted range start until end is scanned, so text already in the field is
            // never re-filtered.
            for (i in start until end) {
                val c = source[i]
                if (Character.isWhitespace(c)) return ""
                if (c.code in 0x4E00..0x9FFF) return ""
            }
            // 返回 null 表示保留原输入
            return null
        }
    }

    /**
     * A single shared filter array is assigned to all three password fields; the filter keeps no
     * state, so sharing one instance is harmless.
     */
    var filters: Array<InputFilter?> = arrayOfNulls(1)

    override fun createObserver() {
        super.createObserver()
        /*验证原密码*/
        mViewModel.checkPwResult.observe(this) {
            onCheckOldPwdState(it)
        }
        /*设置新密码*/
        mViewModel.modifyPwResult.observe(this) {
            onModifyPwdState(it)
        }
    }

    /*验证原密码回调*/
    private fun onCheckOldPwdState(state: ViewState<Boolean>) {
        // On success the step-one panel is hidden and step two is shown; on failure the error's
        // message is toasted and the user stays on step one.
        parseState(this, state, {
            gone(binding.oneStep)
            visible(binding.twoStep)
        }, {
            showToast(it.errorMsg)
        })
    }

    private fun onModifyPwdState(state: ViewState<Boolean>) {
        parseState(this, state, {
            // A successful change routes through the app object to the login flow, passing a
            // success message.
            MyApp.getApp().navigateToLogin(false, getString(R.string.modify_pwd_suc))
        }, {
            showToast(it.errorMsg)
        })
    }


    /**
     * A value of true means the next tap on that eye icon reveals the text, so the first tap shows
     * the plain characters.
     */
    private var oldPwdVisible = true
    private var newPwdVisible = true
    private var confirmPwdVisible = true
    /**
     * Filled only when step one is submitted and later sent along with the new password. Users who
     * skip step one keep the initial value.
     */
    private var oldPwd = ""

    override fun initView(savedInstanceState: Bundle?) {
        visible(binding.oneStep)
        gone(binding.twoStep)
        binding.titleBar.titleTv.text = getString(R.string.modify_pw)
        binding.titleBar.backIv.clickWithTrigger {
            finish()
        }

        // An empty old password is stopped locally with a toast; otherwise it is saved to oldPwd
        // before the server check, so step two can reuse it.
        binding.nextStep.clickWithTrigger {
            KeyboardUtils.hideSoftInput(this)
            val pwd = binding.passwordEv1.text.toString()
            if (TextUtils.isEmpty(pwd)) {
                showToast(getString(R.string.input_old_pwd_tips))
                return@clickWithTrigger
            }
            oldPwd = pwd
            mViewModel.checkPw(oldPwd)
        }

        binding.registerSure.clickWithTrigger {
            // This repeats the enabled-state condition, so a click never submits unless all three
            // checks passed.
            if (lengthOk && complexOk && confirmOk) {
                val newPwd = binding.passwordEv2.text.toString()
                mViewModel.modifyPwNew(oldPwd, newPwd)
            }
        }

        //密码过滤
        filters[0] = PasswordInputFilter()
        binding.passwordEv1.filters = filters
        binding.passwordEv2.filters = filters
        binding.passwordEv3.filters = filters

        binding.passwordEv2.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                LogUtils.d("checkPw")
                checkNewPwd(s.toString())
                //如果确认密码已输入，则也需要校验（用户可能先输入的确认密码）
                val confirmPwd = binding.passwordEv3.text.toString()
                // Confirmation validity depends on both fields. Without this re-check, editing the
                // new password after a match would leave confirmOk true and the button enabled.
                if (!TextUtils.isEmpty(confirmPwd)) {
                    checkConfirmPwd(confirmPwd)
                }
            }
        })

        binding.passwordEv3.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                LogUtils.d("checkSurePw")
                checkConfirmPwd(s.toString())
            }
        })

        binding.hidePasswordIv1.clickWithTrigger {
            if (oldPwdVisible) {
                // HideReturnsTransformationMethod shows the characters in plain text, and the icon
                // switches to the open eye.
                binding.passwordEv1.transformationMethod = HideReturnsTransformationMethod.getInstance()
                binding.hidePasswordIv1.setImageDrawable(
                    ResourcesCompat.getDrawable(resources, R.drawable.icon_password_eye_open, null)
                )
            } else {
                binding.passwordEv1.transformationMethod = PasswordTransformationMethod.getInstance()
                binding.hidePasswordIv1.setImageDrawable(
                    ResourcesCompat.getDrawable(resources, R.drawable.icon_password_eye_close, null)
                )
            }
            // Changing the transformation method can move the cursor, so it is put back at the end
            // of the text.
            binding.passwordEv1.setSelection(binding.passwordEv1.text.length)
            oldPwdVisible = !oldPwdVisible
        }

        binding.hidePasswordIv2.clickWithTrigger {
            if (newPwdVisible) {
                binding.passwordEv2.transformationMethod = HideReturnsTransformationMethod.getInstance()
                binding.hidePasswordIv2.setImageDrawable(
                    ResourcesCompat.getDrawable(resources, R.drawable.icon_password_eye_open, null)
                )
            } else {
                binding.passwordEv2.transformationMethod = PasswordTransformationMethod.getInstance()
                binding.hidePasswordIv2.setImageDrawable(
                    ResourcesCompat.getDrawable(resources, R.drawable.icon_password_eye_close, null)
                )
            }
            binding.passwordEv2.setSelection(binding.passwordEv2.text.length)
            newPwdVisible = !newPwdVisible
        }

        binding.hidePasswordIv3.clickWithTrigger {
            if (confirmPwdVisible) {
                binding.passwordEv3.transformationMethod = HideReturnsTransformationMethod.getInstance()
                binding.hidePasswordIv3.setImageDrawable(
                    ResourcesCompat.getDrawable(resources, R.drawable.icon_password_eye_open, null)
                )
            } else {
                binding.passwordEv3.transformationMethod = PasswordTransformationMethod.getInstance()
                binding.hidePasswordIv3.setImageDrawable(
                    ResourcesCompat.getDrawable(resources, R.drawable.icon_password_eye_close, null)
                )
            }
            binding.passwordEv3.setSelection(binding.passwordEv3.text.length)
            confirmPwdVisible = !confirmPwdVisible
        }

        // The button starts disabled because all three flags start false.
        binding.registerSure.isEnabled = false

        /*未设置过密码时跳过原密码验证*/
        val userInfo = AppPrefs.userInfo
        // Checked after the default panels are set, so it overrides them and goes straight to the
        // new-password step.
        if (userInfo?.isPwd() == "n") {
            gone(binding.oneStep)
            visible(binding.twoStep)
        }
    }

    override fun layoutId(): View {
        // Sets the lateinit binding; initView and the observers read it, so this must run before
        // them.
        binding = ActivityModifyPasswordBinding.inflate(layoutInflater)

        return binding.root
    }

    /** Check New Password */
    private fun checkNewPwd(pwd: String) {
        // An empty field resets both the length and complexity checks to the neutral "n" icons
        // instead of the warning icon, and turns the button off.
        if (pwd.isEmpty()) {
            complexOk = false
            lengthOk = false
            binding.checkLength.setImageDrawable(
                ResourcesCompat.getDrawable(resources, R.drawable.icon_pwd_state_n, null)
            )
            binding.checkContent.setImageDrawable(
                ResourcesCompat.getDrawable(resources, R.drawable.icon_pwd_state_n, null)
            )
            binding.registerSure.isEnabled = complexOk && confirmOk && lengthOk
            return
        }
        // The range is inclusive: "abc12345" (8 characters) passes, while 7 or 13 characters fail
        // and show the warning icon.
        val inRangeLen = pwd.length in 8..12
        if (inRangeLen) {
            lengthOk = true
            binding.checkLength.setImageDrawable(
                ResourcesCompat.getDrawable(resources, R.drawable.icon_pwd_state_y, null)
            )
        } else {
            lengthOk = false
            binding.checkLength.setImageDrawable(
                ResourcesCompat.getDrawable(resources, R.drawable.icon_pwd_state_w, null)
            )
        }

        // The complexity rule is delegated to PasswordUtils; this method only records the result
        // and updates the icon.
        val complexPwd = PasswordUtils.isComplexPassword(pwd)
        if (complexPwd) {
            complexOk = true
            binding.checkContent.setImageDrawable(
                ResourcesCompat.getDrawable(resources, R.drawable.icon_pwd_state_y, null)
            )
        } else {
            complexOk = false
            binding.checkContent.setImageDrawable(
                ResourcesCompat.getDrawable(resources, R.drawable.icon_pwd_state_w, null)
            )
        }

        // This is recomputed on every keystroke, so any single failing check turns the button off.
        binding.registerSure.isEnabled = complexOk && confirmOk && lengthOk
    }

    /** Check Confirm Password */
    private fun checkConfirmPwd(pwd2: String) {
        // An empty confirmation shows the neutral icon, matching how an empty new password is
        // shown.
        if (pwd2.isEmpty()) {
            confirmOk = false
            binding.checkSure.setImageDrawable(
                ResourcesCompat.getDrawable(resources, R.drawable.icon_pwd_state_n, null)
            )
            binding.registerSure.isEnabled = complexOk && confirmOk && lengthOk
            return
        }
        // The current new-password text is read straight from its field. For example, with the new
        // password "abc12345", typing "abc1234" as the confirmation gives a mismatch, and adding
        // "5" makes confirmOk true.
        val pwd1 = binding.passwordEv2.text.toString()
        if (TextUtils.isEmpty(pwd1) || TextUtils.isEmpty(pwd2)) {
            confirmOk = false
            binding.checkSure.setImageDrawable(
                ResourcesCompat.getDrawable(resources, R.drawable.icon_pwd_state_w, null)
            )
        } else if (pwd1 == pwd2) {
            confirmOk = true
            binding.checkSure.setImageDrawable(
                ResourcesCompat.getDrawable(resources, R.drawable.icon_pwd_state_y, null)
            )
        } else {
            confirmOk = false
            binding.checkSure.setImageDrawable(
                ResourcesCompat.getDrawable(resources, R.drawable.icon_pwd_state_w, null)
            )
        }
        binding.registerSure.isEnabled = complexOk && confirmOk && lengthOk
    }
}

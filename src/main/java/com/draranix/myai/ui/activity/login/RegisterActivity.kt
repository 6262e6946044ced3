/*
 * Runs a phone-number screen whose mode comes from the "pageType" extra. An SMS-code step either
 * verifies the code, which reveals the password panel, or in mode 5 logs in with the unionid. A
 * password step then registers or resets the password. Click handlers call view-model methods, and
 * the results come back through five observed streams, each with its own on...State handler. Both
 * password fields feed checkPwdInput and checkSurePwdInput, which keep three flags that together
 * enable the confirm button, while a 60-second timer blocks resending the code.
 */
package com.draranix.myai.ui.activity.login

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.res.ResourcesCompat
import app.common.AppPrefs
import app.common.PasswordUtils
import com.draranix.modular_base.ext.parseState
import com.draranix.modular_base.network.ApiError
import com.draranix.myai.R
import com.draranix.myai.app.MyApp
import com.draranix.myai.app.base.BaseActivity
import com.draranix.myai.databinding.ActivityRegisterBinding
import com.draranix.myai.model.UserInfo
import com.draranix.myai.ui.activity.home.MainActivity
import com.draranix.myai.ui.dialog.MYAILongTipsDialog
import com.draranix.myai.viewmodel.RegisterViewModel
import com.blankj.utilcode.util.LogUtils
import state.ViewState
import ext.click
import ext.gone
import ext.visible
import android.content.Intent

//注册，设置密码，忘记密码
class RegisterActivity : BaseActivity<RegisterViewModel>() {
    /**
     * Assigned in layoutId; reading it before that throws, and every handler below depends on it.
     */
    private lateinit var binding: ActivityRegisterBinding
    /**
     * Created in initView, started only after a successful send, and cancelled in onDestroy.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * True from a successful send until the timer finishes; while true, taps on the send button
     * are ignored.
     */
    private var codeSent = false
    private var inputReady = false
    /**
     * The three password flags below are set only by checkPwdInput and checkSurePwdInput;
     * confirming acts only when all three are true.
     */
    private var pwdLengthValid = false
    private var pwdFormatValid = false
    private var pwdSureMatched = false
    /**
     * When true, the next tap on the eye icon shows plain text; the click handler flips it after
     * each tap.
     */
    private var pwdVisible = true
    private var surePwdVisible = true
    /**
     * Mode from the intent, default 2: 2 registers, 3 resets with modifyPw, 4 opens on the
     * password panel, 5 binds a phone via wechatCodeLogin, and any mode but 2 or 3 confirms
     * through modifyPwNew.
     */
    private var pageType = 2
    private var phone: String = ""
    /**
     * Country calling code sent with the number; replaced by the area picker result, falling back
     * to "86".
     */
    private var phoneCode: String = "86"
    /**
     * Stays 0 until checkCode succeeds; register and modifyPw receive it, so in modes 2 and 3 the
     * code step must succeed first.
     */
    private var userId: Number = 0
    /**
     * Read only in mode 5; when null, tapping the next-step button there sends nothing.
     */
    private var unionid: String? = null
    /**
     * Single-slot array filled in initView and assigned to both password fields, so they share one
     * filter instance.
     */
    var inputFilters: Array<InputFilter?> = arrayOfNulls(1)
    /**
     * Registered at the start of initView, because AndroidX requires registration before the
     * activity is started.
     */
    private lateinit var launcher: ActivityResultLauncher<Intent>

    /**
     * Maps each result stream to its handler: modifyPwNewResult goes to the login-style handler,
     * so a successful modifyPwNew opens MainActivity instead of returning a result to the caller.
     */
    override fun createObserver() {

        getMViewModel().sendCodeResult.observe(this) {
            onSendCodeState(it)
        }

        getMViewModel().checkCodeResult.observe(this) {
            onCheckPhoneState(it)
        }

        getMViewModel().passwordResult.observe(this) {
            onSetPwdState(it)
        }

        getMViewModel().loginResult.observe(this) {
            onUserInfoState(it)
        }

        getMViewModel().modifyPwNewResult.observe(this) {
            onLoginState(it)
        }

    }

    /**
     * On success, clears the token-expired flag, opens MainActivity and marks the user logged in;
     * on failure, only shows the error message.
     */
    private fun onUserInfoState(resultState: ViewState<UserInfo?>) {
        parseState(this, resultState, {
            MyApp.app.setTokenExpired(false)
            val intent = Intent(this, MainActivity::class.java)
            // CLEAR_TASK with NEW_TASK replaces the whole back stack, so Back cannot return to the
            // login screens.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            AppPrefs.instance.setLogin(true)
        }, {
            showToast(it.errorMsg)
        })
    }

    /**
     * Same navigation as onUserInfoState, but for the Boolean result of modifyPwNew.
     */
    private fun onLoginState(resultState: ViewState<Boolean?>) {
        parseState(this, resultState, {
            MyApp.app.setTokenExpired(false)
            val intent = Intent(this, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            AppPrefs.instance.setLogin(true)
        }, {
            showToast(it.errorMsg)
        })
    }

    /**
     * Returns the phone and mode to the caller with RESULT_OK, then closes, so the caller can
     * refill the number.
     */
    private fun onSetPwdState(resultState: ViewState<Boolean?>) {
        parseState(this, resultState, {
            val intent = Intent()
            intent.putExtra("phone", phone)
            intent.putExtra("pageType", pageType)
            setResult(RESULT_OK, intent)
            finish()
        }, {
            showToast(it.errorMsg)
        })
    }

    /**
     * On a verified code, hides the code panel, shows the password panel and keeps the returned id
     * for register or modifyPw.
     */
    private fun onCheckPhoneState(resultState: ViewState<Number>) {
        parseState(this, resultState, {
            binding.checkingLL.gone()
            binding.settingPwdLL.visible()
            userId = it
        }, {
            showToast(it.errorMsg)
        })
    }

    /**
     * On success, greys the send button, starts the countdown and sets codeSent; errors go to
     * onApiError.
     */
    private fun onSendCodeState(resultState: ViewState<String?>) {
        parseState(this, resultState, {
            binding.sendCode.setTextColor(getColor(R.color.color_FF949292))
            countDownTimer?.start()
            codeSent = true
        }, { error ->
            onApiError(error)
        })
    }

    /**
     * Error code 208 alone gets a dialog; confirming it opens a new instance in mode 2 with the
     * same phone and closes this one. Every other error is shown as a toast.
     */
    private fun onApiError(error: ApiError) {
        if (error.errCode == 208) {
            MYAILongTipsDialog.create(
                getString(R.string.warm_tips_str),
                getString(R.string.phone_no_register),
                R.string.register_new_user,
                R.string.cancel_str, sureCall = {
                    val intent = Intent(this, RegisterActivity::class.java)
                    intent.putExtra("pageType", 2)
                    intent.putExtra("phone", phone)
                    startActivity(intent)
                    finish()
                }
            ).show(
                supportFragmentManager, "registerUser"
            )
        } else {
            showToast(error.errorMsg)
        }
    }

    /**
     * Registers the launcher first, then reads the extras, adapts panels and texts to the mode,
     * builds the timer, and wires clicks, filters and watchers.
     */
    override fun initView(savedInstanceState: Bundle?) {
        launcher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                onAreaCodeResult(result)
            }
        pageType = intent.getIntExtra("pageType", 2)
        phone = intent.getStringExtra("phone") ?: ""
        unionid = intent.getStringExtra("unionid")
        // Mode 4 skips the code step, so userId stays 0; its confirm path calls modifyPwNew, which
        // does not take it.
        if (pageType == 4) {
            binding.checkingLL.gone()
            binding.settingPwdLL.visible()
        }
        if (pageType == 5) {
            binding.nextStep.text = getString(R.string.bind_phone)
            binding.pageTips.text = getString(R.string.bind_phone_tips)
        }
        if (!TextUtils.isEmpty(phone)) {
            binding.mobileEv.setText(phone)
        }
        binding.headTitle.apply {
            // Only mode 2 gets a title; every other mode shows an empty one.
            titleTv.text = if (pageType == 2) getString(R.string.register_account) else ""
            backIv.click {
                finish()
            }
        }
        binding.settingTips.text = if (pageType == 2) getString(R.string.setting_your_pw) else {
            getString(R.string.reset_your_pw)
        }
        // Runs 60000 ms with a tick every 1000 ms; integer division shows whole seconds, so 45300
        // ms left displays 45.
        countDownTimer = object : CountDownTimer(60 * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.sendCode.text =
                    getString(R.string.send_code_timer, millisUntilFinished / 1000)
            }

            // Re-enables sending by clearing codeSent and restores the dark text color.
            override fun onFinish() {
                codeSent = false
                binding.sendCode.text = getString(R.string.send_again)
                binding.sendCode.setTextColor(getColor(R.color.color_FF120E0E))
            }

        }
        binding.sendCode.click {
            if (codeSent) return@click
            val mobile = binding.mobileEv.text.toString()
            if (TextUtils.isEmpty(mobile)) {
                showToast(getString(R.string.input_phone_tips))
                return@click
            }
            // Kept so the 208 dialog and onSetPwdState use the number that was actually sent.
            phone = mobile
            getMViewModel().sendCode(phone, phoneCode, pageType)
        }
        binding.editClearIv.click {
            binding.mobileEv.setText("")
        }
        binding.selMobileArea.click {
            launcher.launch(Intent(this, MobileAreaActivity::class.java))
        }
        // Needs both the number and the code; mode 5 calls wechatCodeLogin with the unionid, and
        // every other mode calls checkCode.
        binding.nextStep.click {
            val mobile = binding.mobileEv.text.toString()
            if (TextUtils.isEmpty(mobile)) {
                showToast(getString(R.string.input_phone_tips))
                return@click
            }
            val smsCode = binding.smsCodeEv.text.toString()
            if (TextUtils.isEmpty(smsCode)) {
                showToast(getString(R.string.input_sms_code_tips))
                return@click
            }
            phone = mobile
            if (pageType == 5) {
                unionid?.let {
                    getMViewModel().wechatCodeLogin(smsCode, mobile, it)
                }
            } else
                getMViewModel().checkCode(mobile, pageType, smsCode)
        }
        // Assigning this array replaces any filters the field already had, such as a maximum
        // length set in the layout.
        inputFilters[0] = NoSpaceCjkInputFilter()
        // 设置过滤器
        binding.passwordEv.filters = inputFilters
        binding.passwordEv.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Revalidates the password on every edit, then rechecks the confirmation so its match
            // state follows changes to this field.
            override fun afterTextChanged(s: Editable?) {
                LogUtils.d("checkPw length = ${s?.length ?: 0}")
                // Empty text resets the password checks and returns early.
                if (s.isNullOrEmpty()) {
                    // This early return leaves pwdSureMatched unchanged, but checkPwdInput
                    // disables the button directly.
                    checkPwdInput("")
                    return
                }
                checkPwdInput(s.toString())
                // Example: both fields hold "abcd1234"; typing "5" here turns the match icon to
                // failed without touching the confirmation field.
                val surePw = binding.surePasswordEv.text.toString()
                if (!TextUtils.isEmpty(surePw)) {
                    checkSurePwdInput(surePw)
                }
            }
        })
        binding.mobileEv.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    if (s.length > 0) {
                        binding.editClearIv.visibility
                    }
                }
            }
        })
        binding.surePasswordEv.filters = inputFilters
        binding.surePasswordEv.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // An empty confirmation skips checkSurePwdInput, so the match flag and its icon keep
            // their previous state.
            override fun afterTextChanged(s: Editable?) {
                LogUtils.d("checkSurePw length = ${s?.length ?: 0}")
                if (s.isNullOrEmpty()) return
                checkSurePwdInput(s.toString())
            }
        })
        // Switching between plain and masked text swaps the eye icon, and setSelection puts the
        // caret back at the end of the text.
        binding.hidePasswordIv.click {
            if (pwdVisible) {
                binding.passwordEv.transformationMethod = HideReturnsTransformationMethod
                    .getInstance()
                binding.hidePasswordIv.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources, R.drawable.icon_password_eye_open, null
                    )
                )
            } else {
                binding.passwordEv.transformationMethod = PasswordTransformationMethod
                    .getInstance()
                binding.hidePasswordIv.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources, R.drawable.icon_password_eye_close, null
                    )
                )
            }
            binding.passwordEv.setSelection(binding.passwordEv.text.length)
            pwdVisible = !pwdVisible
        }
        // Same toggle as the first password field, driven by its own surePwdVisible flag.
        binding.sureHidePasswordIv.click {
            if (surePwdVisible) {
                binding.surePasswordEv.transformationMethod = HideReturnsTransformationMethod
                    .getInstance()
                binding.sureHidePasswordIv.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources, R.drawable.icon_password_eye_open, null
                    )
                )
            } else {
                binding.surePasswordEv.transformationMethod = PasswordTransformationMethod
                    .getInstance()
                binding.sureHidePasswordIv.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources, R.drawable.icon_password_eye_close, null
                    )
                )
            }
            binding.surePasswordEv.setSelection(binding.surePasswordEv.text.length)
            surePwdVisible = !surePwdVisible
        }
        // Rechecks the three flags even though they already gate isEnabled; mode 2 registers, mode
        // 3 resets with the stored userId, and other modes call modifyPwNew with an empty first
        // argument.
        binding.registerSure.click {
            if (pwdLengthValid && pwdFormatValid && pwdSureMatched) {
                val pw = binding.passwordEv.text.toString()
                if (pageType == 2) {
                    getMViewModel().register(userId, pw)
                } else if (pageType == 3) {
                    getMViewModel().modifyPw(userId, pw)
                } else {
                    getMViewModel().modifyPwNew("", pw)
                }
            }
        }
    }

    /**
     * Ignores results other than RESULT_OK. When the picker returns no code, phoneCode falls back
     * to "86".
     */
    private fun onAreaCodeResult(result: ActivityResult) {
        LogUtils.d("返回数据：$result")
        if (result.resultCode == RESULT_OK) {
            binding.phoneCode.text = "+${result.data?.getStringExtra("phoneCode")}"
            phoneCode = result.data?.getStringExtra("phoneCode") ?: "86"
        }
    }

    /**
     * Sets the length and format flags and their icons: _n when the text is empty, _y when a rule
     * passes and _w when it fails. It then recomputes the button state.
     */
    private fun checkPwdInput(s: String) {
        if (TextUtils.isEmpty(s)) {
            pwdFormatValid = false
            pwdLengthValid = false
            binding.checkLength.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources, R.drawable.icon_pwd_state_n, null
                )
            )
            binding.checkContent.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources, R.drawable.icon_pwd_state_n, null
                )
            )
            // Disables the button outright, whatever the confirmation state, because both password
            // rules are now false.
            binding.registerSure.isEnabled = false
            return
        }
        val length = s.length
        // The inclusive range means 7 characters fail, 8 and 12 pass, and 13 fail.
        if (length in 8..12) {
            pwdLengthValid = true
            binding.checkLength.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources, R.drawable.icon_pwd_state_y, null
                )
            )
        } else {
            pwdLengthValid = false
            binding.checkLength.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources, R.drawable.icon_pwd_state_w, null
                )
            )
        }
        // The format rule comes entirely from PasswordUtils.isValidPassword, separate from the
        // length check above.
        if (PasswordUtils.instance.isValidPassword(s)) {
            pwdFormatValid = true
            binding.checkContent.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources, R.drawable.icon_pwd_state_y, null
                )
            )
        } else {
            pwdFormatValid = false
            binding.checkContent.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources, R.drawable.icon_pwd_state_w, null
                )
            )
        }
        // Only all three flags together enable confirming; a later edit to either field recomputes
        // this.
        binding.registerSure.isEnabled = pwdFormatValid && pwdSureMatched && pwdLengthValid
    }

    /**
     * Compares the confirmation with the current password text. An empty password always counts as
     * a mismatch.
     */
    private fun checkSurePwdInput(s: String) {
        if (TextUtils.isEmpty(s)) {
            pwdSureMatched = false
            binding.checkSure.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources, R.drawable.icon_pwd_state_n, null
                )
            )
            // The button state is recomputed here too, so the check stays consistent even when
            // this empty branch is reached.
            binding.registerSure.isEnabled = pwdFormatValid && pwdSureMatched && pwdLengthValid
            return
        }
        val pw = binding.passwordEv.text.toString()
        if (!TextUtils.isEmpty(pw) && !TextUtils.isEmpty(s) && pw == s) {
            pwdSureMatched = true
            binding.checkSure.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources, R.drawable.icon_pwd_state_y, null
                )
            )
        } else {
            pwdSureMatched = false
            binding.checkSure.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources, R.drawable.icon_pwd_state_w, null
                )
            )
        }
        binding.registerSure.isEnabled = pwdFormatValid && pwdSureMatched && pwdLengthValid
    }

    /**
     * Inflates and stores the binding that every other method uses, then returns its root as the
     * content view.
     */
    override fun layoutId(): View {
        binding = ActivityRegisterBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroy() {
        // Cancelling stops further onTick and onFinish calls from touching views after the
        // activity is destroyed.
        countDownTimer?.cancel()
        super.onDestroy()
    }
}

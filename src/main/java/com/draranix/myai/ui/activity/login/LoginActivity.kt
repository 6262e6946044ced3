/*
 * Runs a login screen offering password login, SMS-code login and WeChat authorization, sending
 * each request to LoginViewModel and handling its LiveData results through the observers set up in
 * createObserver. initView reads binding, so layoutId has to run before it; initView then wires
 * the click handlers, registers two activity-result launchers (one for the area-code picker, one
 * for the register page that also sets passwords) and builds the clickable agreement text. Every
 * login path is blocked while agreeChecked is false. WeChat login runs as a chain: a code arrives
 * in onNewIntent, becomes a unionId, then a customer list, and ends in a direct login or a
 * hand-off to another screen. A successful login clears the task and opens MainActivity.
 */
package com.draranix.myai.ui.activity.login

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.res.ResourcesCompat
import com.draranix.modular_base.ext.parseState
import com.draranix.myai.R
import com.draranix.myai.app.MyApp
import com.draranix.myai.app.base.BaseActivity
import com.draranix.myai.databinding.ActivityLoginBinding
import com.draranix.myai.model.UserInfo
import com.draranix.myai.ui.activity.home.MainActivity
import com.draranix.myai.ui.dialog.MYAILongTipsDialog
import com.draranix.myai.viewmodel.LoginViewModel
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import app.common.AppPrefs
import com.blankj.utilcode.util.KeyboardUtils
import app.constants.LoginKeys
import ext.click
import ext.gone
import ext.invisible
import ext.visible
import span.PrivacyPolicySpan
import span.UserAgreementSpan
import state.ApiResult
import state.ViewState

class LoginActivity : BaseActivity<LoginViewModel>() {
    private lateinit var binding: ActivityLoginBinding
    /**
     * Starts false on every launch and is toggled only by the agreeCheck image; the login and
     * WeChat buttons show a toast instead of proceeding while it is false.
     */
    private var agreeChecked = false
    private lateinit var mobileAreaLauncher: ActivityResultLauncher<Intent>
    private lateinit var registerLauncher: ActivityResultLauncher<Intent>
    /**
     * Created on each accepted send-code tap but started only when onSendCodeState reports
     * success; cancelled when switching back to account mode and in onDestroy.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * True from a successful send until the timer's onFinish or a switch to account mode, and
     * send-code taps are ignored during that time.
     */
    private var codeSending = false
    /**
     * Set by onWechatAuthState and read with !! by the later WeChat steps, so those steps rely on
     * the id response having arrived first.
     */
    private var unionId: String? = null
    private lateinit var wxApi: IWXAPI

    // 登录模式 1-账号登录 2-验证码登录
    private var loginMode = 1
    /**
     * Holds "86" until the area picker returns a different code.
     */
    private var areaCode = "86"
    /**
     * Each tap on hidePasswordIv applies the transformation chosen by the current value and then
     * flips it, so with the initial true the first tap shows the password as plain text.
     */
    private var passwordVisible = true
    /**
     * A single-slot array that initView fills with the password filter; assigning it to
     * passwordEv.filters replaces any filters set in the layout.
     */
    var inputFilters = arrayOfNulls<InputFilter>(1)

    /**
     * The last number used to request a code or to submit SMS login; the "not registered" dialog
     * passes it on to the register page.
     */
    private var phone = ""

    /**
     * Password and SMS login share loginResult, while the WeChat login result goes to
     * onLoginSuccessState, which skips the enabled check.
     */
    override fun createObserver() {
        mViewModel.sendCodeResult.observe(this){
            onSendCodeState(it)
        }
        mViewModel.loginResult.observe(this){
            onLoginState(it)
        }
        mViewModel.wechatLoginResult.observe(this){
            onLoginSuccessState(it)
        }
        mViewModel.wechatCustomersResult.observe(this) {
            onWechatUserList(it)
        }
        mViewModel.wechatIdResult.observe(this) {
            onWechatAuthState(it)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mobileAreaLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
            onMobileAreaResult(it)
        }
        registerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
            onRegisterResult(it)
        }
        setupAgreementText()

        wxApi = WXAPIFactory.createWXAPI(this, MyApp.wxAppId, false)

        // 返回按钮
        binding.backIv.click {
            finish()
        }
        // 同意协议点选
        refreshAgreeCheck()
        binding.agreeCheck.click {
            agreeChecked = !agreeChecked
            refreshAgreeCheck()
        }
        // The mode comes from the launching intent, and any value other than 2 is treated as
        // account login.
        loginMode = intent.getIntExtra(LoginKeys.loginTypeKey, 1)
        // 切换登录模式（账号/验证码）
        refreshLoginMode()
        binding.smsLoginTv.click {
            if (loginMode == 1) {
                loginMode = 2
                refreshLoginMode()
            } else {
                // Leaving SMS mode cancels a running countdown and resets the send button, so
                // coming back to SMS mode offers a fresh send.
                countDownTimer?.cancel()
                codeSending = false
                binding.sendCode.text = getString(R.string.send_sms_code_str)
                binding.sendCode.setTextColor(getColor(R.color.color_FF120E0E))
                loginMode = 1
                refreshLoginMode()
            }
        }

        binding.apply {
            // 登录
            loginTv.click {
                KeyboardUtils.hideSoftInput(this@LoginActivity)
                if (agreeChecked) {
                    if (loginMode == 2) {
                        submitSmsLogin()
                    } else {
                        submitPasswordLogin()
                    }
                } else {
                    showToast(getString(R.string.login_agree))
                }
            }
            // 微信登录
            wechatLogin.click {
                if (agreeChecked) {
                    // Authorization happens in the WeChat app, so it must be installed; this
                    // activity expects the reply's code to arrive in onNewIntent.
                    if (wxApi.isWXAppInstalled) {
                        // 构造微信登录请求
                        val req = SendAuth.Req()
                        // 固定参数，用于获取用户信息
                        req.scope = "snsapi_userinfo"
                        // 自定义状态字符串
                        req.state = "myai_wechat_login"
                        // 发起微信登录请求
                        wxApi.sendReq(req)
                    } else {
                        showToast(getString(R.string.no_install_wx))
                    }
                } else {
                    showToast(getString(R.string.login_agree))
                }
            }
            // 选择国际区号按钮
            selMobileArea.click {
                mobileAreaLauncher.launch(
                    Intent(
                        this@LoginActivity,
                        MobileAreaActivity::class.java
                    )
                )
            }
            // 发送验证码
            sendCode.click {
                if (!codeSending) {
                    val mobile = mobileEv.text.toString()
                    if (TextUtils.isEmpty(mobile)) {
                        showToast(getString(R.string.input_phone_tips))
                        return@click
                    }
                    // Saved so that the error 208 dialog in onSendCodeState can pass the number to
                    // the register page.
                    phone = mobile
                    mViewModel.sendCode(mobile, null)
                    // Builds a 60-second timer that ticks once per second but does not start it,
                    // so a failed send leaves the button usable. For example, millisUntilFinished
                    // 59400 is shown as 59 seconds.
                    countDownTimer = object : CountDownTimer(60 * 1000, 1000) {
                        override fun onTick(millisUntilFinished: Long) {
                            val remainingSeconds = millisUntilFinished / 1000
                            sendCode.text = getString(R.string.send_code_timer, remainingSeconds)
                        }

                        // When the countdown ends, sending is allowed again and the button color
                        // returns to the normal state.
                        override fun onFinish() {
                            codeSending = false
                            sendCode.text = getString(R.string.send_again)
                            sendCode.setTextColor(getColor(R.color.color_FF120E0E))
                        }
                    }
                }
            }
            // 快速注册按钮
            registerTv.click {
                registerLauncher.launch(Intent(this@LoginActivity, RegisterActivity::class.java))
            }
            mobileEv.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // invisible rather than gone keeps the clear icon's space in the layout, so
                    // the field does not shift as text appears.
                    if (s!=null && s.isNotEmpty()) {
                        editClearIv.visible()
                    } else {
                        editClearIv.invisible()
                    }
                }
            })
            editClearIv.click {
                mobileEv.setText("")
            }

            // If any inserted character is whitespace or in U+4E00–U+9FFF (CJK Unified
            // Ideographs), returning "" drops the whole insert, so pasting "ab c" adds nothing;
            // returning null accepts the source unchanged.
            inputFilters[0] = InputFilter { source, start, end, dest, dstart, dend ->
                for (i in start until end) {
                    val char = source[i]
                    if (Character.isWhitespace(char) || (char.code in 0x4E00..0x9FFF)) {
                        return@InputFilter ""
                    }
                }
                null
            }
            // 密码不支持空格、汉字
            passwordEv.filters = inputFilters
            // 密码可见切换
            hidePasswordIv.click {
                if (passwordVisible) {
                    passwordEv.transformationMethod = HideReturnsTransformationMethod.getInstance()
                    hidePasswordIv.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.icon_password_eye_open, null))
                } else {
                    passwordEv.transformationMethod = PasswordTransformationMethod.getInstance()
                    hidePasswordIv.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.icon_password_eye_close, null))
                }
                // Changing the transformation method resets the cursor, so it is moved back to the
                // end of the text.
                passwordEv.setSelection(passwordEv.text.length)
                passwordVisible = !passwordVisible
            }
            // 忘记密码
            forgetPw.click {
                // pageType 3 opens the register page for setting a password; onRegisterResult
                // shows the password-set message for any returned pageType other than 2.
                registerLauncher.launch(Intent(this@LoginActivity, RegisterActivity::class.java).apply {
                    putExtra("pageType", 3)
                })
            }
        }

    }

    override fun layoutId(): View {
        binding = ActivityLoginBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroy() {
        // Activity 销毁时清除计时器
        countDownTimer?.cancel()
        super.onDestroy()
    }

    /**
     * On success the id is stored, and the view model is asked for the customer accounts bound to
     * it; on failure the error message is shown as a toast.
     */
    private fun onWechatAuthState(state: ViewState<String>) {
        parseState(state, {
            unionId = it
            // 根据 unionId 查询绑定的用户
            mViewModel.getWechatCustomers(unionId!!)
        }, {
            showToast(it.errorMsg)
        })
    }

    /**
     * 微信登录
     */
    private fun onWechatUserList(result: ApiResult<UserInfo>) {
        // Chooses by match count: none goes to registration with pageType 5, more than one goes to
        // a selection list, and exactly one logs in directly.
        if (result.isSuccess) {
            if (result.listData.isEmpty()) {
                // 未绑定任何手机号，前往注册页
                startActivity(Intent(this, RegisterActivity::class.java).apply {
                    putExtra("pageType", 5)
                    putExtra("unionid", unionId)
                })
            } else if (result.listData.size > 1) {
                // 跳转到手机号选择列表
                startActivity(Intent(this, SelMobileActivity::class.java).apply {
                    // The list is passed as a Gson JSON string because it is sent as a plain
                    // string extra.
                    putExtra("userList", Gson().toJson(result.listData))
                    putExtra("unionid", unionId)
                })
            } else {
                // 自动登录
                result.listData[0].mobile?.let {
                    mViewModel.wechatLogin(it, unionId!!)
                }
            }
        } else {
            showToast(getString(R.string.wx_login_fail))
        }
    }

    private fun onMobileAreaResult(result: ActivityResult) {
        LogUtils.d("返回数据：$result")
        // The label and areaCode both come from the same "phoneCode" extra, and only areaCode
        // falls back to "86".
        if (result.resultCode == RESULT_OK) {
            binding.phoneCode.text = "+${result.data?.getStringExtra("phoneCode")}"
            areaCode = result.data?.getStringExtra("phoneCode") ?: "86"
        }
    }

    private fun onRegisterResult(result: ActivityResult) {
        LogUtils.d("返回数据：$result")
        if (result.resultCode == RESULT_OK) {
            // getIntExtra defaults to 2, but when data is null the comparison is null == 2, which
            // is false, so the password-set message is shown.
            if (result.data?.getIntExtra("pageType", 2) == 2) {
                showLongToast(getString(R.string.register_suc_to_login))
            } else {
                showLongToast(getString(R.string.pwd_set_suc))
            }
            // Puts the phone number returned by the register page into the input so the user can
            // log in right away.
            binding.mobileEv.setText(result.data?.getStringExtra("phone"))
        }
    }

    /**
     * On success the stored timer starts, the button turns grey and codeSending blocks repeat
     * taps. Error 208 opens a dialog that can start registration with pageType 2 and the saved
     * phone.
     */
    private fun onSendCodeState(state: ViewState<String>) {
        parseState(state, {
            countDownTimer?.start()
            binding.sendCode.setTextColor(getColor(R.color.color_FF949292))
            codeSending = true
        }, {
            when(it.errCode) {
                208 -> {
                    MYAILongTipsDialog.create(getString(R.string.warm_tips_str), getString(R.string.phone_no_register),
                        R.string.register_new_user, R.string.cancel_str, sureCall = {
                            registerLauncher.launch(
                                Intent(
                                    this,
                                    RegisterActivity::class.java
                                ).apply {
                                    putExtra("pageType", 2)
                                    putExtra("phone", phone)
                                })
                        }).show(supportFragmentManager, "registerUser")
                }
                else -> {
                    showToast(it.errorMsg)
                }
            }
        })
    }

    private fun onLoginState(state: ViewState<UserInfo>) {
        parseState(state, {
            // enabled == true sends the user to the register page with pageType 4 instead of home.
            // Otherwise tokenExpired is cleared, and the NEW_TASK|CLEAR_TASK flags remove this
            // activity before isLogin is stored.
            if (it.enabled == true) {
                startActivity(Intent(this, RegisterActivity::class.java).apply {
                    putExtra(LoginKeys.pageTypeKey, 4)
                })
            } else {
                MyApp.getInstance().tokenExpired = false
                startActivity(Intent(this, MainActivity::class.java).apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK) })
                AppPrefs.isLogin = true
            }
        }, {
            showToast(it.errorMsg)
        })
    }

    /**
     * Used only for WeChat login, and it enters the home screen without checking enabled.
     */
    private fun onLoginSuccessState(state: ViewState<UserInfo>) {
        parseState(state, {
            MyApp.getInstance().tokenExpired = false
            startActivity(Intent(this, MainActivity::class.java).apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK) })
            AppPrefs.isLogin = true
        }, {
            showToast(it.errorMsg)
        })
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // 处理从微信返回的 code
        val code = intent?.getStringExtra("code")
        // !== is referential, but compared with null it behaves the same as !=.
        if (code !== null) {
            // 接收到 code
            mViewModel.getWechatId(code)
        }
    }

    /**
     * 验证码登录
     */
    private fun submitSmsLogin() {
        // The local phone shadows the field, so this.phone is updated explicitly below.
        val phone = binding.mobileEv.text.toString()
        if (TextUtils.isEmpty(phone)) {
            showToast(getString(R.string.input_phone_tips))
            return
        }
        this.phone = phone
        val smsCode = binding.smsCodeEv.text.toString()
        if (TextUtils.isEmpty(smsCode)) {
            showToast(getString(R.string.sms_code_empty))
            return
        }
        mViewModel.codeLogin(smsCode, phone)
    }

    /**
     * 密码登录
     */
    private fun submitPasswordLogin() {
        // The account is read from the same mobileEv field that SMS mode uses for the phone
        // number.
        val account = binding.mobileEv.text.toString()
        if (TextUtils.isEmpty(account)) {
            showToast(getString(R.string.input_phone_tips))
            return
        }
        val password = binding.passwordEv.text.toString()
        if (TextUtils.isEmpty(password)) {
            showToast(getString(R.string.input_pwd_tips))
            return
        }
        mViewModel.pwLogin(account, password)
    }

    /**
     * 刷新协议同意复选框
     */
    private fun refreshAgreeCheck() {
        if (agreeChecked) {
            binding.agreeCheck.setImageDrawable(resources.getDrawable(R.drawable.icon_check_black_sel, null))
        } else {
            binding.agreeCheck.setImageDrawable(resources.getDrawable(R.drawable.icon_check_black_nor, null))
        }
    }

    /**
     * 设置协议文本
     */
    private fun setupAgreementText() {
        // Span bounds come from the lengths of the joined parts. For example, if part1 has length
        // 4 and part2 has length 6, the user-agreement span covers 4 to 10. The clicks only work
        // because LinkMovementMethod is set, and the transparent highlight hides the press color.
        val part1 = getString(R.string.i_agree_str)
        val part2 = getString(R.string.user_agreement_str)
        val part3 = getString(R.string.and)
        val part4 = getString(R.string.privacy_policy_str)

        // 使用 SpannableStringBuilder 构建整个文本
        val spannableStringBuilder = SpannableStringBuilder(part1 + part2 + part3 + part4)

        // 设置"用户协议"的点击事件及样式
        spannableStringBuilder.setSpan(
            UserAgreementSpan(this@LoginActivity),
            part1.length,
            (part1 + part2).length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        // 设置"隐私政策"的点击事件及样式
        spannableStringBuilder.setSpan(
            PrivacyPolicySpan(this@LoginActivity),
            (part1 + part2 + part3).length,
            (part1 + part2 + part3 + part4).length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        // 设置默认文本样式
        binding.checkText.highlightColor = getColor(R.color.transparent)
        binding.checkText.movementMethod = LinkMovementMethod.getInstance()
        binding.checkText.setText(spannableStringBuilder)
    }

    /**
     * 具体的刷新逻辑，根据 loginMode 更新界面
     */
    private fun refreshLoginMode() {
        // Mode 1 shows the password row and the forgot-password link. Any other value shows the
        // SMS row and the area-code picker, and the toggle text switches to offer the other mode.
        if (loginMode == 1) {
            binding.apply {
                smsLL.gone()
                passwordLL.visible()
                smsLoginTv.text = resources.getString(R.string.sms_login_str)
                selMobileArea.gone()
                forgetPw.visible()
            }
        } else {
            binding.apply {
                smsLL.visible()
                passwordLL.gone()
                smsLoginTv.text = resources.getString(R.string.account_login_str)
                selMobileArea.visible()
                forgetPw.gone()
            }
        }
    }

}

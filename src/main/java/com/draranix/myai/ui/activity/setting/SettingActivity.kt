/*
 * Shows either a general settings page or an account-safety page, chosen by the integer page-type
 * extra on the launching intent. The account-safety row starts this same activity again with type
 * 2, which hides the settings rows and shows the log-off entry. Logging out goes through a
 * confirmation dialog, which asks the view model to log out and then moves to the login screen.
 * The `binding` field is assigned only in `layoutId`, so that call must come before `initView`
 * touches any view.
 */
package com.draranix.myai.ui.activity.setting

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.common.AppPrefs
import app.constants.LoginKeys
import app.dialog.LanguageSwitcher
import com.draranix.modular_base.ext.parseState
import com.draranix.myai.R
import com.draranix.myai.app.MyApp
import com.draranix.myai.app.base.BaseActivity
import com.draranix.myai.databinding.ActivitySettingBinding
import com.draranix.myai.ui.activity.mine.BasicInfoActivity
import com.draranix.myai.ui.activity.web.WebH5Activity
import com.draranix.myai.ui.dialog.MYAITipsDialog
import com.draranix.myai.viewmodel.SettingViewModel
import state.ViewState
import ext.click
import ext.gone
import ext.visible
class SettingActivity : BaseActivity<SettingViewModel>() {
    private lateinit var binding: ActivitySettingBinding
    /**
     * Created on the first language tap and reused for later taps.
     */
    private var loginHelper: LanguageSwitcher? = null
    /**
     * 1 means the general settings page. Any other value selects the account-safety page. A
     * missing extra falls back to 1.
     */
    private var pageMode = 1

    private fun handleResultState(state: ViewState<Boolean>) {
        parseState(state, {}, {})
    }



    override fun createObserver() {
        super.createObserver()
        mViewModel.logOutState.observe(this) { handleResultState(it) }
    }

    override fun initView(savedInstanceState: Bundle?) {

        pageMode = intent.getIntExtra(LoginKeys.pageTypeKey, 1)
        val setting = AppPrefs.instance.languageSetting
        binding.titleBar.titleTv.text = if (pageMode == 1) getString(R.string.setting) else getString(R.string.account_safe)
        binding.titleBar.backIv.click { finish() }
        // Stored setting 0 maps to the system-language label and 1 to simplified Chinese. Every
        // other value, including unexpected ones, shows English.
        when (setting) {
            0 -> getString(R.string.system_language)
            1 -> "简体中文"
            else -> "English"
        }.also { binding.languageType.text = it }
        binding.versionTv.text = "Version 1.0.9"
        // The two modes show mutually exclusive sections: log-off appears only in account-safety
        // mode.
        if (pageMode == 1) {
            binding.logOff.gone()
            binding.settingLL.visible()
        } else {
            binding.logOff.visible()
            binding.settingLL.gone()
        }
        binding.changeLanguage.click {
            if (loginHelper == null)
                loginHelper = LanguageSwitcher()
            loginHelper?.showDialog(this)
        }
        binding.loginOut.click {
            //弹窗提醒用户是否要退出当前登录
            MYAITipsDialog.newInstance(
                title = getString(R.string.tips_str),
                content = getString(R.string.sure_login_out),
            ) {
                // Navigation happens right after the request is issued. It does not wait for the
                // logOutState result that `createObserver` watches.
                mViewModel.loginOut()
                MyApp.instance.navigateToLogin(false)
            }.show(supportFragmentManager, "loginOut")

        }
        binding.logOff.click {
            startActivity(Intent(this, LogOffActivity::class.java))
        }
        binding.accountSafe.click {
            // Starts a new instance of this activity on top of the current one, in mode 2.
            Intent(
                this,
                SettingActivity::class.java
            ).apply {
                putExtra(LoginKeys.pageTypeKey, 2)
            }.also { startActivity(it) }
        }
        binding.modifyPw.click {
            startActivity(Intent(this, ModifyPasswordActivity::class.java))
        }
        binding.userInfo.click {
            startActivity(Intent(this, BasicInfoActivity::class.java))
        }
        binding.userAgreement.click {
            val language = resources.getString(R.string.language)
            // The page path carries the resource-defined language code, so the web page follows
            // the app's current locale.
            val url = "userAgreement?language=$language"
            val titleStr = resources.getString(R.string.user_agreement_str2)
            WebH5Activity.startWithTitle(this,url,titleStr)

        }
        binding.privacyPolicy.click {
            val language = resources.getString(R.string.language)
            val url = "privacyPolicy?language=$language"
            val titleStr = resources.getString(R.string.privacy_policy_str2)
            WebH5Activity.startWithTitle(this,url,titleStr)
        }
    }


    override fun layoutId(): View {
        // Inflates and stores the binding before returning its root.
        binding = ActivitySettingBinding.inflate(layoutInflater)
        return binding.root
    }



}

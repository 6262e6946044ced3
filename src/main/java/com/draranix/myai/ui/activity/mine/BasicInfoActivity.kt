/*
 * Shows the logged-in member's profile from the copy of AppPrefs.userInfo taken when the screen is
 * created, and saves each edit with its own modifyInfo call. The screen updates its fields before
 * the server answers; a failure only shows a toast. WeChat binding takes two steps: the auth code
 * from the intent is exchanged through getWechatId, and the unionid it returns is passed to
 * bindWechat(1, …). Both bind and unbind replies come through onBindState, which flips
 * wechatBound.
 */
package com.draranix.myai.ui.activity.mine

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.res.ResourcesCompat
import app.common.AppPrefs
import app.common.ImageLoader
import app.common.UserInfoDialog
import com.draranix.modular_base.ext.parseState
import com.draranix.myai.R
import com.draranix.myai.app.MyApp
import com.draranix.myai.app.base.BaseActivity
import com.draranix.myai.databinding.ActivityBasicInfoBinding
import com.draranix.myai.model.ModifyInfoBody
import com.draranix.myai.viewmodel.BasicInfoViewModel
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import state.ViewState
import ext.clickWithTrigger
import ext.gone
import ext.visible

/**
 * The member's profile: nickname, gender and birthday are saved one at a time through
 * updateMemberInfo; "bind" sends a WeChat SendAuth request whose code WXEntryActivity brings back
 * here, and the unionid obtained for it is bound to the account.
 */
class BasicInfoActivity : BaseActivity<BasicInfoViewModel>() {
    private lateinit var binding: ActivityBasicInfoBinding
    private val user = AppPrefs.userInfo
    private var userInfoDialog: UserInfoDialog? = null
    /**
     * With no user or no stored sex this is 3, which showGender displays as unknown.
     */
    private var gender = user?.sex ?: 3
    private var birthday: String? = user?.birthday
    // The name saved last: gender and birthday updates send it, so they don't put back the old one.
    private var username = user?.username
    // The WeChat user bound (the member's, or bound here through getUnionid); tapping the bound state unbinds it again (type 2).
    private var unionid: String? = user?.unionid
    /**
     * Only the button state: true when the stored unionid is neither null nor empty.
     */
    private var wechatBound = !unionid.isNullOrEmpty()

    override fun createObserver() {
        super.createObserver()
        mViewModel.modifyResult.observe(this) { onModifyState(it) }
        mViewModel.wechatIdResult.observe(this) { onWechatIdState(it) }
        mViewModel.bindResult.observe(this) { onBindState(it) }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.titleBar.titleTv.text = getString(R.string.basic_info)
        binding.titleBar.backIv.clickWithTrigger {
            finish()
        }
        ImageLoader.loadUrlSized(binding.userHead, user?.avatarUrl, R.drawable.image_defalut_head)
        binding.nickName.text = user?.username
        binding.userNameEt.setText(user?.username)
        binding.phoneTv.text = user?.mobile
        showGender()
        birthday?.let { binding.birthdayTv.text = it }
        // Hides goBind while bound; onBindState shows it again after a successful unbind.
        if (wechatBound) {
            binding.bindState.text = getString(R.string.have_bind)
            gone(binding.goBind)
        }
        gone(binding.modifyNameLL)

        binding.nickNameLL.clickWithTrigger {
            visible(binding.modifyNameLL)
            binding.userNameEt.requestFocus()
        }
        // The nickname and username change before the server confirms, so later gender and
        // birthday saves already carry the new name even if this save fails.
        binding.saveTv.clickWithTrigger {
            val name = binding.userNameEt.text.toString().trim()
            // After trim, a name of only spaces counts as empty, so no request is sent.
            if (TextUtils.isEmpty(name)) {
                showToast(getString(R.string.input_nick_tip))
                return@clickWithTrigger
            }
            binding.nickName.text = name
            username = name
            modify(ModifyInfoBody(null, null, null, user?.id, null, name))
        }
        binding.genderLL.clickWithTrigger {
            infoDialog().apply {
                // The dialog is preset with the current value each time it opens, because the same
                // instance is reused.
                showGenderDialog(2)
                setGender(gender)
            }
        }
        binding.birthdayLL.clickWithTrigger {
            infoDialog().apply {
                showBirthdayDialog(2)
                setBirthday(birthday)
            }
        }
        binding.goBind.clickWithTrigger {
            requestWechatAuth()
        }
        binding.bindState.clickWithTrigger {
            // Does nothing when not bound. unionid is not null here, because wechatBound only
            // becomes true with a non-empty stored unionid or after onWechatIdState has set it.
            if (wechatBound) mViewModel.bindWechat(2, unionid!!)
        }
        // On re-creation the activity keeps its original intent, so this check stops the same code
        // from being exchanged a second time.
        if (savedInstanceState == null) onWechatCode(intent)
    }

    /** WXEntryActivity starts this screen again with the SendAuth code. */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        onWechatCode(intent)
    }

    private fun onWechatCode(intent: Intent?) {
        val code = intent?.getStringExtra("code")
        // A missing or empty code (an ordinary launch) starts no request.
        if (!TextUtils.isEmpty(code)) {
            mViewModel.getWechatId(code!!)
        }
    }

    private fun requestWechatAuth() {
        val wxApi = WXAPIFactory.createWXAPI(this, MyApp.wxAppId, false)
        // Without WeChat installed, the user gets a toast and no request is sent.
        if (!wxApi.isWXAppInstalled) {
            showToast(getString(R.string.no_install_wx))
            return
        }
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        // WXEntryActivity sends the code for this state back to BasicInfoActivity.
        req.state = "myai_wechat_bind"
        wxApi.sendReq(req)
    }

    /**
     * Created on first use and then kept, so both callbacks and the dialog's state survive between
     * openings.
     */
    private fun infoDialog(): UserInfoDialog =
        userInfoDialog ?: UserInfoDialog(this).also {
            it.genderCallback = { g ->
                gender = g
                showGender()
                modify(ModifyInfoBody(null, null, null, user?.id, g, username))
            }
            it.dateCallback = { date ->
                birthday = date
                binding.birthdayTv.text = date
                modify(ModifyInfoBody(null, null, date, user?.id, null, username))
            }
            userInfoDialog = it
        }

    private fun modify(body: ModifyInfoBody) {
        mViewModel.modifyInfo(body)
    }

    /** 1 male, 2 female, anything else not told. */
    private fun showGender() {
        binding.genderTv.text = getString(
            when (gender) {
                1 -> R.string.male
                2 -> R.string.female
                else -> R.string.unknown
            }
        )
        binding.genderImage.setImageDrawable(
            ResourcesCompat.getDrawable(
                resources, if (gender == 2) R.drawable.icon_info_woman else R.drawable.icon_info_man, null
            )
        )
    }

    private fun onModifyState(state: ViewState<Boolean>) {
        // Runs for the name, gender and birthday saves alike, so any successful save also hides
        // the name editor.
        parseState(this, state, {
            gone(binding.modifyNameLL)
            showToast(getString(R.string.modify_suc))
        }, {
            // A failed save leaves the optimistic values on screen.
            showToast(it.errorMsg)
        })
    }

    private fun onWechatIdState(state: ViewState<String>) {
        parseState(this, state, {
            // 1 binds the unionid to the logged-in member.
            unionid = it
            mViewModel.bindWechat(1, it)
        }, {
            showToast(getString(R.string.bind_fail))
        })
    }

    /**
     * Each success flips the state. For example, when bound, an unbind success sets false, shows
     * bind_wechat and goBind, and shows no toast. A bind success sets true, hides goBind and shows
     * bind_suc.
     */
    private fun onBindState(state: ViewState<Boolean>) {
        parseState(this, state, {
            wechatBound = !wechatBound
            binding.bindState.text = getString(if (wechatBound) R.string.have_bind else R.string.bind_wechat)
            if (wechatBound) gone(binding.goBind) else visible(binding.goBind)
            if (wechatBound) showToast(getString(R.string.bind_suc))
        }, {
            showToast(getString(R.string.bind_fail))
        })
    }

    /**
     * binding is assigned only here, and initView reads it, so this must have run before initView.
     */
    override fun layoutId(): View {
        binding = ActivityBasicInfoBinding.inflate(layoutInflater)
        return binding.root
    }
}

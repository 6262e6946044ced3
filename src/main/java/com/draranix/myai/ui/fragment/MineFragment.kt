/*
 * Drives the profile screen: initView binds the layout, builds the gradient badge, and shows
 * either a login entry or the user block, depending on whether the MyApp token has expired. Most
 * of its click handlers send the user to LoginActivity while the token is expired. createObserver
 * subscribes to three MineViewModel LiveData streams. onResume runs only with a valid token: it
 * shows the cached user from AppPrefs at once, then asks the view model for fresh user, device and
 * detection-record data, which arrive through those observers. A fetched user is written back to
 * AppPrefs, so the next resume starts from it, and all view access goes through the lateinit
 * binding set in initView.
 */
package com.draranix.myai.ui.fragment

import android.content.Intent
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.Observer
import com.draranix.modular_base.ext.parseState
import com.draranix.myai.R
import com.draranix.myai.app.MyApp
import com.draranix.myai.app.base.BaseFragment
import com.draranix.myai.app.ext.dpToPx
import com.draranix.myai.databinding.FragmentMineBinding
import com.draranix.myai.model.DetectionRecordData
import com.draranix.myai.model.DeviceInfo
import com.draranix.myai.model.PageData
import com.draranix.myai.model.UserInfo
import com.draranix.myai.ui.activity.login.LoginActivity
import com.draranix.myai.ui.activity.mine.BasicInfoActivity
import com.draranix.myai.ui.activity.mine.MyDevicesActivity
import com.draranix.myai.ui.activity.setting.SettingActivity
import com.draranix.myai.ui.activity.test.AboutUsActivity
import com.draranix.myai.ui.activity.test.MyTestActivity
import com.draranix.myai.viewmodel.MineViewModel
import com.blankj.utilcode.util.LogUtils
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import app.common.AppPrefs
import app.common.DateFormats
import app.common.ImageLoader as ImageLoaders
import app.common.ShapeDrawableFactory
import ext.ViewUtils
class MineFragment : BaseFragment<MineViewModel>() {
    lateinit var binding: FragmentMineBinding

    /**
     * Created on the first service-contact tap and reused on later taps.
     */
    var wxApi: IWXAPI? = null
    /**
     * Last known user, taken from AppPrefs in loadUserInfo or from a successful fetch, and read by
     * updateUserInfoView.
     */
    var userInfo: UserInfo? = null


    override fun layoutId(): Int {
        return R.layout.fragment_mine
    }

    /**
     * Start and end colors of the badge gradient, filled in initView just before the drawable that
     * uses them is built.
     */
    private val colors = IntArray(2)
    override fun initView(savedInstanceState: Bundle?) {
        binding = FragmentMineBinding.bind(requireView())
        colors[0] = resources.getColor(R.color.COLOR_FFFF5B36)
        colors[1] = resources.getColor(R.color.color_FF7963AC)

        binding.userNumLL.background =
            ShapeDrawableFactory.createRoundRectDrawable(colors, dpToPx(getContext(), 9f), dpToPx(getContext(), 6f), 1f)
        // On a valid token the else branch leaves binding.userInfo as it is, and
        // updateUserInfoView makes it visible once a user is known.
        if (MyApp.instance.isTokenExpired()) {
            ViewUtils.visible(binding.gotoLogin)
            ViewUtils.invisible(binding.userInfo)
        } else {
            ViewUtils.invisible(binding.gotoLogin)

        }
        ViewUtils.click(binding.gotoLogin) {
            startActivity(Intent(getLifecycleActivity(), LoginActivity::class.java))
        }
        // The setting, avatar, test and device taps share one rule: the token is checked at tap
        // time, and an expired one opens LoginActivity instead of the target screen.
        ViewUtils.click(binding.setting) {
            if (MyApp.instance.isTokenExpired()) {
                startActivity(Intent(getLifecycleActivity(), LoginActivity::class.java))
            } else startActivity(Intent(getLifecycleActivity(), SettingActivity::class.java))

        }
        ViewUtils.click(binding.userHead) {
            if (MyApp.instance.isTokenExpired()) {
                startActivity(Intent(getLifecycleActivity(), LoginActivity::class.java))
            } else startActivity(Intent(getLifecycleActivity(), BasicInfoActivity::class.java))

        }
        ViewUtils.click(binding.myTestingRl) {
            if (MyApp.instance.isTokenExpired()) {
                startActivity(Intent(getLifecycleActivity(), LoginActivity::class.java))
            } else startActivity(Intent(getLifecycleActivity(), MyTestActivity::class.java))

        }
        ViewUtils.click(binding.myDeviceRl) {
            if (MyApp.instance.isTokenExpired()) {
                startActivity(Intent(getLifecycleActivity(), LoginActivity::class.java))
            } else startActivity(Intent(getLifecycleActivity(), MyDevicesActivity::class.java))
        }
        // About-us opens with or without a login.
        ViewUtils.click(binding.aboutUsLL) {
            startActivity(Intent(getLifecycleActivity(), AboutUsActivity::class.java))
        }
        ViewUtils.click(binding.contactService) {
            if (wxApi == null) {
                wxApi = WXAPIFactory.createWXAPI(getContext(), MyApp.wxAppId, false)
            }
            // Without WeChat installed, the handler shows a toast and returns before any request
            // is built.
            if (!wxApi!!.isWXAppInstalled) {
                showToast(getString(R.string.no_install_wx))
                return@click
            }
            // Open the customer service chat only on WeChat versions that support it
            if (wxApi!!.getWXAppSupportAPI() >= 671090490) {
                val req = WXOpenCustomerServiceChat.Req()
                req.corpId = "YOUR_CORP_ID"
                req.url = "https://work.weixin.qq.com/kfid/YOUR_KFID"
                wxApi?.sendReq(req)
            }
        }
    }

    override fun lazyLoadData() {
        LogUtils.d("懒加载数据")
    }

    override fun createObserver() {
        // On success the device count becomes the size of listData; on failure a toast shows
        // errMessage and the previous count stays on screen.
        mViewModel.deviceInfoLiveData.observe(this, Observer {
            if (it.isSuccess) {
                showDeviceCount(it.listData)
            } else {
                showToast(it.errMessage)
            }
        })
        mViewModel.userInfoLiveData.observe(this, Observer {
            // parseState hands the user to this lambda on success. The user is saved to AppPrefs
            // before the view refresh, so a later loadUserInfo reads the same data.
            parseState(it, {
                AppPrefs.instance.setUserInfo(it)
                userInfo = it
                updateUserInfoView()
            })
        })
        mViewModel.detectionRecordsLiveData.observe(this, Observer {
            parseState(it, {
                // A total of 0 swaps the time and content views for noReport; otherwise only the
                // first record is shown, and updateRecordView reverses that swap.
                if (it.total > 0) {
                    val data = it.records?.get(0)
                    updateRecordView(data)
                } else {
                    ViewUtils.gone(binding.testingTime)
                    ViewUtils.gone(binding.testingContent)
                    ViewUtils.visible(binding.noReport)
                }
            })
        })
    }

    override fun onResume() {
        super.onResume()
        // With an expired token nothing is reloaded, so the views keep whatever they last showed.
        if (MyApp.instance.isTokenExpired()) {
            return
        }
        // The cached user fills the view right away, and the three requests below then refresh it
        // through the observers.
        loadUserInfo()
        mViewModel.getUserInfo()
        mViewModel.getDeviceInfoList()
        mViewModel.getDetectionRecordList(1, 10)
    }


    private fun showDeviceCount(data: List<DeviceInfo>) {
        // An empty list shows 0.
        binding.deviceNum.text = data.size.toString()
    }

    private fun loadUserInfo() {
        userInfo = AppPrefs.instance.getUserInfo()
        // When nothing is cached, the user views are left untouched.
        if (userInfo != null) {
            updateUserInfoView()
        }
    }


    private fun updateUserInfoView() {
        ViewUtils.visible(binding.userInfo)
        userInfo?.let {
            ImageLoaders
                .loadUrlSized(
                    binding.userHead,
                    it.avatarUrl,
                    R.drawable.image_defalut_head
                )
            binding.userName.text = it.username
            // An empty or null code hides noRl with invisible, so the row keeps its space in the
            // layout.
            if (TextUtils.isEmpty(it.code)) {
                ViewUtils.invisible(binding.noRl)
            } else {
                ViewUtils.visible(binding.noRl)
                binding.userCode.text = it.code
                val paint = binding.userCode.paint
                // The gradient runs diagonally from the origin to the measured text width and the
                // text size. For example, a code 120px wide at a 40px text size spans (0,0) to
                // (120,40), and CLAMP repeats the end colors beyond that.
                val textWidth = paint.measureText(it.code)
                val textHeight = binding.userCode.textSize
                val shader = LinearGradient(
                    0f, 0f, textWidth, textHeight,
                    Color.parseColor("#FFB00B00"), Color.parseColor("#FF120E0E"),
                    Shader.TileMode.CLAMP
                )
                // Setting the shader on the TextView's own paint makes the code text draw with the
                // gradient.
                paint.shader = shader
            }
        }
    }

    private fun updateRecordView(recordListBean: DetectionRecordData?) {
        // A null record leaves all record views unchanged.
        recordListBean?.let {
            ViewUtils.visible(binding.testingTime)
            ViewUtils.visible(binding.testingContent)
            ViewUtils.gone(binding.noReport)
            // With no start time, or no attached context, the text is set to null and shows blank.
            binding.testingTime.text = it.nursingStartTime?.let { startTime ->
                getContext()?.let { ctx -> DateFormats.formatDate(ctx, startTime) }
            }
            // A mode of 2 picks normal_mode and any other value picks sd_mode; the chosen label is
            // formatted into hair_follicle_mode.
            binding.testingContent.text = getString(
                R.string.hair_follicle_mode,
                getString(if (it.mode == 2) R.string.normal_mode else R.string.sd_mode)
            )
        }
    }
}

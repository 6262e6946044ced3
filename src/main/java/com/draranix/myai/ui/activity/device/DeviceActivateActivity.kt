/*
 * Runs a device status check, WiFi activation or WiFi setting flow over Bluetooth, chosen by the
 * "pageType" intent extra. initView reads the extras, then initDeviceFlow sends the first command
 * through bleManager and starts a 15-second timer. Replies arrive through the overridden
 * callbacks. onDynamicInfo feeds wifiStatus and mode into handleWifiStatus, which can end the flow
 * early when the status is 4. If the timer runs out first, onFinish routes on the last wifiStatus
 * seen. The binding must be inflated in layoutId before initView touches any view.
 */
package com.draranix.myai.ui.activity.device

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.github.penfeizhou.animation.loader.AssetStreamLoader as AnimationAssetLoader
import ble.BleDevice
import app.common.AppPrefs
import app.common.DeviceNameFormatter
import app.constants.LoginKeys
import ext.gone
import ext.onClick
import ext.visible
import device.WifiManager2
import com.draranix.modular_base.ext.parseState
import com.draranix.myai.R
import com.draranix.myai.app.MyApp
import com.draranix.myai.app.ble.BleManager
import com.draranix.myai.databinding.ActivityDeviceActivateBinding
import com.draranix.myai.model.ApInfo
import com.draranix.myai.model.BindDeviceBody
import com.draranix.myai.model.DynamicInfoBean
import com.draranix.myai.ui.activity.home.MainActivity
import com.draranix.myai.ui.activity.nurse.DrainageActivity
import com.draranix.myai.ui.activity.nurse.LightEnergyActivity
import com.draranix.myai.ui.activity.nurse.StartTestingActivity
import com.draranix.myai.ui.activity.nurse.TestingActivity
import com.draranix.myai.ui.dialog.MYAILongTipsDialog
import com.draranix.myai.ui.dialog.NewUserDialog
import com.draranix.myai.ui.dialog.TestingTypeSelDialog
import com.draranix.myai.viewmodel.MyDevicesViewModel
import com.blankj.utilcode.util.LogUtils
import com.github.penfeizhou.animation.apng.APNGDrawable
import com.google.gson.Gson

class DeviceActivateActivity : BaseDeviceActivity<MyDevicesViewModel>() {
    private lateinit var binding: ActivityDeviceActivateBinding
    /**
     * Read from the intent in initView, defaulting to 0. It picks the visible panel, the first BLE
     * command, the progress bar and where the flow goes on success or timeout.
     */
    private var pageType = 0
    private var countdownTimer: CountDownTimer? = null
    private var backupTimer: CountDownTimer? = null
    /**
     * Built only in the pageType 0 branch of initDeviceFlow; once the bind call succeeds, the
     * observer passes it on to updateDeviceUse.
     */
    var bindBody: BindDeviceBody? = null
    private var deviceSn: String? = null
    var bleDevice: BleDevice? = null
    var apInfo: ApInfo? = null
    /**
     * Lets only the first call of initDeviceFlow start the countdown; later calls just raise the
     * count.
     */
    private var timerStartCount = 0
    private var testingTypeDialog: TestingTypeSelDialog? = null
    private var drainageDialog: MYAILongTipsDialog? = null
    private var lightEnergyDialog: MYAILongTipsDialog? = null
    /**
     * Last mode reported in dynamic info; showModeDialog branches on it (3, 2, 1 or anything
     * else).
     */
    private var mode = 0
    /**
     * Starts at 1, so if no dynamic info arrives within 15 seconds, the timer takes its 1/2/3
     * failure branch.
     */
    private var wifiStatus = 1

    /**
     * On success it asks the device for its WiFi status again. On failure nothing is sent, and the
     * countdown decides where the page goes.
     */
    override fun onCmd5Result(isSuccess: Boolean) {
        super.onCmd5Result(isSuccess)
        LogUtils.d("连接wifi结果: $isSuccess")
        if (isSuccess) {
            runOnUiThread {
                bleManager?.writeData(WifiManager2.getInstance().queryDeviceWifiStatus())
            }
        }
    }

    /**
     * On success it sends the stored apInfo, when there is one, then caches the connected device
     * in AppPrefs and asks the view model to activate it. The second body field is the device name
     * without its first four characters, so a name "ABCD1234" gives "1234".
     */
    override fun onDeviceActivateResult(isSuccess: Boolean) {
        super.onDeviceActivateResult(isSuccess)
        LogUtils.d("设备激活结果: $isSuccess")
        if (!isSuccess) return
        runOnUiThread {
            if (apInfo != null) {
                bleManager?.writeData(WifiManager2.getInstance().settingsWifiInfo(apInfo))
                LogUtils.d("配置wifi信息" + apInfo)
            }

            // 缓存连接的蓝牙
            val bleDevice = bleDevice
            AppPrefs.bleDevice = bleDevice

            // 将用户手机连接的蓝牙ssid记录
            val body = BindDeviceBody(
                true,
                bleDevice?.getName()?.substring(4),
                bleDevice?.getMac(),
                bleDevice?.getName()
            )
            mViewModel.activateDevice(body)
        }
    }

    // pageType 1 asks the device for the access points it sees; seeing the chosen one, activation goes on.
    override fun onApInfo4(info: ApInfo?) {
        // Reuses the activation success path, so finding the chosen SSID sends the WiFi settings
        // and triggers activation just as a device-side success would.
        if (pageType == 1 && info != null && info.ssid == apInfo?.ssid) onDeviceActivateResult(true)
    }

    /**
     * Once notifications are open, it resends the same first command initDeviceFlow chose for this
     * pageType; every pageType other than 0 and 1 resends the apInfo settings.
     */
    override fun onNotifyOpen() {
        super.onNotifyOpen()
        runOnUiThread {
            when (pageType) {
                0 -> {
                    bleManager?.writeData(WifiManager2.getInstance().queryDeviceWifiStatus())
                }

                1 -> {
                    bleManager?.writeData(WifiManager2.getInstance().queryWiFiList())
                }

                else -> {
                    bleManager?.writeData(
                        WifiManager2.getInstance().settingsWifiInfo(
                            apInfo
                        )
                    )
                }
            }
        }
    }

    override fun onBleRefresh() {
        super.onBleRefresh()
    }

    /**
     * Called only when pageType is 1. It swaps to the result panel and hides the other three.
     * wifiStatus 4 shows the success icon and text and hides the reconfigure button; any other
     * status shows the failure ones. A serial number kept from binding also opens NewUserDialog.
     */
    private fun refreshViews() {
        visible(binding.deviceActivateSc)
        gone(binding.stateMonitoring)
        gone(binding.wifiSetting)
        gone(binding.deviceActivate)
        if (wifiStatus == 4) {
            binding.wifiStateIv.setImageDrawable(
                ResourcesCompat.getDrawable(resources, R.drawable.icon_wifi_sc, null)
            )
            gone(binding.reconfigureTv)
            binding.wifiStateTv.text = getString(R.string.wifi_setting_sc)
        } else {
            binding.wifiStateIv.setImageDrawable(
                ResourcesCompat.getDrawable(resources, R.drawable.icon_wifi_fail, null)
            )
            visible(binding.reconfigureTv)
            binding.wifiStateTv.text = getString(R.string.wifi_setting_fail)
        }
        deviceSn?.let {
            NewUserDialog.createAndShow(it, supportFragmentManager)
        }
    }

    /**
     * Only status 4 acts. pageType 1 shows the result panel; pageType 0 and 3 go to the home
     * screen on tab 1; other pageTypes just finish. Any other status is only stored and left for
     * the timer.
     */
    private fun handleWifiStatus(data: DynamicInfoBean) {
        wifiStatus = data.wifiStatus
        LogUtils.d("监听wifi状态${wifiStatus}")
        if (wifiStatus == 4) {
            if (pageType == 1) {
                refreshViews()
            } else {
                if (pageType == 0 || pageType == 3) {
                    finish()
                    startActivity(Intent(this, MainActivity::class.java).putExtra("selTab", 1))
                } else {
                    finish()
                }
            }
            // Cancelling stops onFinish from routing a second time after this success has already
            // been handled.
            countdownTimer?.cancel()
        }
    }

    override fun createObserver() {
        super.createObserver()
        // Only the success callback is given. The returned string becomes deviceSn, a pending
        // toast is queued for pageType 0 and 3, and the stored bindBody is then reported through
        // updateDeviceUse.
        mViewModel.bindDeviceResult.observe(this) { resultState ->
            parseState(resultState,{
                deviceSn = it
                deviceSn?.let { sn->
                    if (pageType == 0 || pageType == 3) {
                        MyApp.getInstance().setPendingToast(sn)
                    }
                }

                bindBody?.let { b->
                    mViewModel.updateDeviceUse(b)
                }
            })
        }
    }

    /**
     * Must run after initBleManager and after pageType and apInfo have been read from the intent,
     * since every step below depends on them.
     */
    private fun initDeviceFlow() {
        // 步骤1：更新设备信息
        bleManager = BleManager.getInstance()
        bleDevice = bleManager?.let {
            it.device
        }

        bleDevice?.let { device ->
            binding.deviceCode.text = DeviceNameFormatter.formatBleName(device)
            // The connected text is only set here; a device that is not connected keeps whatever
            // the layout shows.
            if (device.isConnected()) {
                binding.connectStateTv.text = getString(R.string.connected)
            }
        }

        // 步骤2：准备动画资源
        val animationDeviceStateMonitoring = AnimationAssetLoader(
            this@DeviceActivateActivity,
            "animation_device_state_monitoring.png"
        )
        val animationDeviceActivate =
            AnimationAssetLoader(this@DeviceActivateActivity, "myai_device_act_animation.png")
        val animation06 =
            AnimationAssetLoader(this@DeviceActivateActivity, "animation_06.png")
        val apngDrawableDeviceStateMonitoring = APNGDrawable(animationDeviceStateMonitoring)
        val apngDrawableDeviceActivate = APNGDrawable(animationDeviceActivate)
        val apngDrawable06 = APNGDrawable(animation06)

        // 设置动画给ImageView
        binding.monitoringIv.setImageDrawable(apngDrawableDeviceStateMonitoring)
        binding.deviceActivateIv.setImageDrawable(apngDrawableDeviceActivate)
        binding.wifiAnimation.setImageDrawable(apngDrawable06)

        // 蓝牙状态
        bleManager?.setCallback(this)

        // 初始化进度文字
        binding.isMonitoring.text = getString(R.string.is_setting, 1)
        binding.isSettingTips.text = getString(R.string.is_setting, 1)

        // 步骤3：初始化WifiManager
        WifiManager2.getInstance().setListener(this@DeviceActivateActivity)

        // 初始化15秒计时器
        countdownTimer = object : CountDownTimer(15000, 1000) {
            override fun onFinish() {
                // 15秒后根据wifi状态处理
                when(wifiStatus){
                    // For statuses 1 to 3, pageType 1 shows the failure result. pageType 2 and 3
                    // reopen the WiFi setting screen with the AP info and an error flag. Every
                    // other pageType reopens it as pageType 0 with only the status.
                    1, 2, 3 ->{
                        if (pageType == 1) {
                            refreshViews()
                        } else {
                            if (pageType == 2 || pageType == 3) {
                                // 再次初始化
                                apInfo?.pwd = null
                                this@DeviceActivateActivity.startActivity(
                                    Intent(this@DeviceActivateActivity, SettingWiFiActivity::class.java).apply {
                                        putExtra("status", wifiStatus)
                                        putExtra("pageType", pageType)
                                        putExtra("apInfo", Gson().toJson(apInfo))
                                        putExtra("errorToast", true)  // 添加标识
                                    }
                                )
                                this@DeviceActivateActivity.finish()
                            } else {
                                startActivity(
                                    Intent(
                                        this@DeviceActivateActivity,
                                        SettingWiFiActivity::class.java
                                    ).apply {
                                        putExtra("status", wifiStatus)
                                        putExtra("pageType", 0)
                                    })
                                finish()
                            }
                        }
                    }
                    // Mirrors the status 4 branch of handleWifiStatus, using the same navigation
                    // for each pageType.
                    4 ->{
                        if (pageType == 1) {
                            refreshViews()
                        } else {
                            if (pageType == 0 || pageType == 3) {
                                finish()
                                startActivity(
                                    Intent(
                                        this@DeviceActivateActivity,
                                        MainActivity::class.java
                                    ).putExtra("selTab", 1)
                                )
                            } else {
                                finish()
                            }
                        }
                    }
                }
            }
            override fun onTick(millisUntilFinished: Long) {
                // 更新进度条进度
                updateCountdownProgress(millisUntilFinished)
            }
        }

        // 步骤4：检查pageType
        when (pageType) {
            // pageType 0 queries the WiFi status and also binds the device on the server, using a
            // body built from its name and MAC.
            0 -> {
                // 查询wifi
                bleManager?.writeData(WifiManager2.getInstance().queryDeviceWifiStatus()) // 发送
                val device = bleManager?.let {
                    it.device
                }

                //  将用户手机连接的蓝牙ssid记录
                bindBody = BindDeviceBody(
                    true,
                    device?.getName()?.substring(4),
                    device?.getMac(),
                    device?.getName()
                )
                // bindBody was assigned on the line above, so it is not null here.
                mViewModel.bindDevice(bindBody!!)
            }

            1 -> {
                // 下发wifi列表
                bleManager?.writeData(WifiManager2.getInstance().queryWiFiList())
            }

            else -> {
                // Any other pageType writes the AP info taken from the intent straight to the
                // device.
                bleManager?.writeData(WifiManager2.getInstance().settingsWifiInfo(apInfo))
            }
        }

        // 步骤5：启动计时器
        if (timerStartCount == 0) {
            countdownTimer?.start()
        }
        timerStartCount++
    }

    /**
     * Null data is ignored. Mode 0 closes any mode dialog still open, because the choice it
     * offered no longer applies.
     */
    override fun onDynamicInfo(data: DynamicInfoBean?) {
        super.onDynamicInfo(data)
        LogUtils.d("动态信息返回: $data")
        if (data == null) return
        mode = data.mode
        runOnUiThread {
            handleWifiStatus(data)
            if (data.mode == 0) {
                testingTypeDialog?.dismiss()
                drainageDialog?.dismiss()
                lightEnergyDialog?.dismiss()
            }
        }
    }

    /**
     * pageType 0 shows the monitoring panel and pageType 1 the activation panel. Every other value
     * shows the WiFi setting panel, and pageType 2 also hides connectedLL.
     */
    private fun updateLayoutByPageType() {
        if (pageType == 0) {
            visible(binding.stateMonitoring)
            gone(binding.wifiSetting)
            gone(binding.deviceActivate)
        } else if (pageType == 1) {
            gone(binding.stateMonitoring)
            gone(binding.wifiSetting)
            visible(binding.deviceActivate)
        } else {
            gone(binding.stateMonitoring)
            visible(binding.wifiSetting)
            gone(binding.deviceActivate)
            if (pageType == 2) {
                gone(binding.connectedLL)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        pageType = intent.getIntExtra("pageType", 0)
        val apInfoJson = intent.getStringExtra("apInfo")
        // With no "apInfo" extra the JSON is null, Gson returns null and apInfo stays null, so no
        // WiFi settings are sent on activation.
        apInfo=Gson().fromJson(apInfoJson, ApInfo::class.java)
        binding.headTitle.run {
            titleTv.text = when (pageType) {
                1 -> getString(R.string.device_monitor)
                0 -> getString(R.string.device_state_check)
                else -> getString(R.string.device_wifi_setting)
            }
            // Same result as backHome and onBackPressed: the page closes and opens the home screen
            // on tab 1.
            backIv.onClick {
                finish()
                startActivity(Intent(this@DeviceActivateActivity, MainActivity::class.java).putExtra("selTab",1))
            }
        }

        // Reopens WiFi setting as pageType 2 and passes the current status along.
        binding.reconfigureTv.onClick {
            startActivity(
                Intent(this, SettingWiFiActivity::class.java).apply {
                    putExtra("status", wifiStatus)
                    putExtra("pageType", 2)
                }
            )
            finish()
        }

        binding.goTesting.onClick {
            showModeDialog()
        }

        binding.backHome.onClick {
            finish()
            startActivity(Intent(this@DeviceActivateActivity, MainActivity::class.java).putExtra("selTab",1))
        }

        // 初始化蓝牙管理器
        initBleManager()

        // 调整布局
        updateLayoutByPageType()

        initDeviceFlow()
    }


    /**
     * Progress counts up in milliseconds and the text in whole seconds elapsed. With 12000 ms
     * left, seconds is 12, progress is 3000 and the text shows 15 - 12 = 3. The first tick, near
     * 14999 ms, shows 1, matching the text set in initDeviceFlow.
     */
    private fun updateCountdownProgress(millisUntilFinished: Long) {
        if (pageType == 0) {
            val seconds = (millisUntilFinished / 1000).toInt()
            LogUtils.d("设置时间：" + seconds)
            binding.stateClickPb.progress = (15000 - millisUntilFinished).toInt()
            val is_monitoring_tips = getString(R.string.is_setting)
            binding.isMonitoring.text = String.format(is_monitoring_tips, 15 - seconds)
        } else {
            if (pageType == 2 || pageType == 3) {
                val seconds = (millisUntilFinished / 1000).toInt()
                LogUtils.d("设置时间：" + seconds)
                val is_setting_tips = getString(R.string.is_setting)
                binding.wifiSettingPb.progress = (15000 - millisUntilFinished).toInt()
                binding.isSettingTips.text = String.format(is_setting_tips, 15 - seconds)
            } else {
                // pageType 1 only moves the activation bar, with no text.
                binding.activatePb.progress = (15000 - millisUntilFinished).toInt()
            }
        }
    }

    /**
     * Mode 3 lets the user pick a testing type and passes the pick to TestingActivity. Modes 2 and
     * 1 open confirm dialogs for light energy and drainage. Any other mode goes straight to
     * StartTestingActivity. The dialogs are kept in fields so onDynamicInfo can dismiss them when
     * mode turns 0.
     */
    private fun showModeDialog() {
        if (mode == 3) {
            testingTypeDialog = TestingTypeSelDialog.show(supportFragmentManager, {}) {
                // 跳转测试页面
                startActivity(
                    Intent(this, TestingActivity::class.java).apply {
                        putExtra(LoginKeys.pageTypeKey, it)
                    }
                )
                finish()
            }
            return
        }

        if (mode == 2) {
            lightEnergyDialog =
                MYAILongTipsDialog.create(
                    title = getString(R.string.tips_str),
                    content = getString(R.string.mode_2_tips),
                    sureTextRes = R.string.mode_2_into,
                    sureCall = {
                        startActivity(Intent(this, LightEnergyActivity::class.java))
                        lightEnergyDialog?.dismissAllowingStateLoss()
                        finish()
                    }
                ).also {
                    it.show(supportFragmentManager, "LightEnergyDialog")
                }
            return
        }

        if (mode == 1) {
            drainageDialog = MYAILongTipsDialog.create(
                title = getString(R.string.tips_str),
                content = getString(R.string.mode_1_tips),
                sureTextRes = R.string.mode_1_into,
                sureCall = {
                    startActivity(Intent(this, DrainageActivity::class.java))
                    drainageDialog?.dismissAllowingStateLoss()
                    finish()
                }
            ).also {
                it.show(supportFragmentManager, "DrainageDialog")
            }
            return
        }

        startActivity(Intent(this, StartTestingActivity::class.java))
        finish()
    }

    /**
     * binding is lateinit, so any view access before this inflation would throw.
     */
    override fun layoutId(): View {
        binding = ActivityDeviceActivateBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onBackPressed() {
        finish()
        startActivity(Intent(this@DeviceActivateActivity, MainActivity::class.java).putExtra("selTab",1))
    }

    /**
     * Cancelling the timer keeps onFinish from starting activities or calling finish after the
     * activity is destroyed.
     */
    override fun onDestroy() {
        countdownTimer?.cancel()
        super.onDestroy()
    }
}

/*
 * Shows the device's firmware version against the latest one the server reports, and starts a
 * hardware upgrade over BLE. Data comes from two sources: the view model's LiveData gives the
 * latest version and release notes, and the BLE callbacks onBasicInfo and onDynamicInfo fill in
 * currentVersion, wifiStatus and nurseStatus. Each of these sources calls updateVersionState,
 * which draws nothing until both versions are known, so they can arrive in either order. The
 * update button either sends the upgrade command or opens the WiFi settings page, and a BLE
 * disconnect closes the screen.
 */
package com.draranix.myai.ui.activity.device

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.draranix.modular_base.ext.parseState
import com.draranix.myai.R
import com.draranix.myai.databinding.ActivityHardwareUpgradeBinding
import com.draranix.myai.model.BasicInfoBean
import com.draranix.myai.model.DynamicInfoBean
import com.draranix.myai.viewmodel.MyDevicesViewModel
import com.blankj.utilcode.util.LogUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import device.protocol.DeviceProtocol
import ext.ViewUtils
import ext.ViewUtils.clickNoRepeatChecked
class HardwareUpgradeActivity : BaseDeviceActivity<MyDevicesViewModel>() {

    /**
     * Assigned only in layoutId; every other member reads it, so layoutId must have run first.
     */
    private lateinit var binding: ActivityHardwareUpgradeBinding
    /**
     * Built in onBasicInfo as "<version>.<mcuVer without prefix>", e.g. version "1" and mcuVer
     * "V2.3" give "1.2.3"; compared as a plain string with latestVersion.
     */
    private var currentVersion: String? = null //当前版本
    /**
     * Starting at 0 keeps the button from sending the upgrade command before any dynamic info has arrived.
     */
    private var wifiStatus: Int = 0 //wifi链接状态
    /**
     * Stays null until newVersionResult succeeds, which keeps updateVersionState from drawing.
     */
    private var latestVersion: String? = null //最新版本
    /**
     * A value of 1 blocks the upgrade; it is set back to 0 when dynamic info is null.
     */
    private var nurseStatus: Int = 0  //看护状态
    private var countDownTimer: CountDownTimer? = null

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initBleManager()
        binding.titleBar.titleTv.text = getString(R.string.upgrade_hardware)
        binding.titleBar.backIv.clickNoRepeatChecked {
            finish()
        }
        val bleManager = this.bleManager
        // Nothing is sent if bleManager is null.
        bleManager?.writeData(DeviceProtocol.getInstance().buildCmd1())
        mViewModel.getNewVersion()
        mViewModel.getVersionContent()
        binding.updateTv.clickNoRepeatChecked {
            // The upgrade command goes out only when wifiStatus is 4; any other value, including
            // the starting 0, opens SettingWiFiActivity with that status and pageType 2.
            if (wifiStatus == 4) {
                if (nurseStatus == 1) {
                    showToast(getString(R.string.nursing_not_update))
                    return@clickNoRepeatChecked
                }
                val bleManager = this.bleManager
                bleManager?.writeData(
                    DeviceProtocol.getInstance().buildCmd19(3)
                )
            } else {
                val intent = Intent(
                    this@HardwareUpgradeActivity,
                    SettingWiFiActivity::class.java
                )
                intent.putExtra("status", wifiStatus)
                intent.putExtra("pageType", 2)
                startActivity(intent)
            }
        }
    }

    override fun layoutId(): View {
        binding = ActivityHardwareUpgradeBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        initBleManager()
        // Runs on every resume, e.g. after coming back from the WiFi page, waiting 200 ms after
        // initBleManager before writing.
        lifecycleScope.launch {
            delay(200)
            val bleManager = this@HardwareUpgradeActivity.bleManager
            bleManager?.writeData(DeviceProtocol.getInstance().buildCmd2())
        }
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.newVersionResult.observe(this) {
            // The error branch is empty, so on failure latestVersion stays null and the version
            // view is never switched.
            parseState(it, { version ->
                latestVersion = version
                // 更新版本状态显示
                updateVersionState()
            },
                {

                })
        }

        mViewModel.versionContentResult.observe(this) {
            parseState(it, { entity ->
                binding.upDateContent.setText(entity.updateContent)
            },
                {

                })
        }
    }

    override fun onBasicInfo(basicInfoBean: BasicInfoBean?) {
        super.onBasicInfo(basicInfoBean)
        LogUtils.d("基本信息：$basicInfoBean")
        // A null bean is ignored, and currentVersion keeps its old value.
        if (basicInfoBean == null) return
        //去掉版本号前面的v或V
        var mcuVer = if (basicInfoBean.mcuVer[0] == 'V' || basicInfoBean.mcuVer[0] == 'v') {
            basicInfoBean.mcuVer.substring(1)
        } else {
            basicInfoBean.mcuVer
        }
        currentVersion = "${basicInfoBean.version}.$mcuVer"
        // runOnUiThread runs the view updates on the main thread, where views must be touched.
        runOnUiThread {
            // Shows only mcuVer; showLatestVersionState later replaces it with the full
            // currentVersion.
            binding.versionTv.text = getString(R.string.now_version, mcuVer)
            // 更新版本状态显示
            updateVersionState()
        }
    }

    override fun onDynamicInfo(dynamicInfoBean: DynamicInfoBean?) {
        super.onDynamicInfo(dynamicInfoBean)
        LogUtils.d("获取到的动态信息：$dynamicInfoBean")
        // Only a change in wifiStatus triggers a redraw; a null bean counts as 0.
        if (dynamicInfoBean?.wifiStatus == wifiStatus) {
        } else {
            wifiStatus = dynamicInfoBean?.wifiStatus ?: 0
            runOnUiThread {
                // WiFi状态变化时更新版本状态显示
                updateVersionState()
            }
        }
        nurseStatus = dynamicInfoBean?.nurseStatus ?: 0
        // When isUpgrade is 1, the button area is swapped for the progress area, and upProcess
        // drives both the bar and its text.
        if (dynamicInfoBean?.isUpgrade == 1) {
            runOnUiThread {
                // 显示升级进度
                ViewUtils.gone(binding.updateRl)
                ViewUtils.visible(binding.updatePbRl)
                binding.bottomTv.text = getString(R.string.device_upgrade_tips)
                binding.bottomTv.setTextColor(getColor(R.color.color_FF949292))
                binding.upgradePb.progress = dynamicInfoBean.upProcess
                binding.upgradePbTv.text = dynamicInfoBean.upProcess.toString()
            }

        }
    }

    /**
     * 更新版本状态显示
     */
    private fun updateVersionState() {
        // 只有在同时有当前版本和最新版本信息时才更新显示
        if (latestVersion != null && currentVersion != null) {
            // 判断当前版本和最新版本的关系
            if (latestVersion == currentVersion) {
                // 当前已是最新版本
                showLatestVersionState()
            } else {
                // 有新版本可用
                showNewVersionState()
            }
        }
    }

    /**
     * 显示已是最新版本的状态
     */
    private fun showLatestVersionState() {
        binding.versionTv.text = getString(R.string.now_version, currentVersion)
        binding.bottomTv.text = getString(R.string.now_version_new)
        ViewUtils.gone(binding.updateRl)
        ViewUtils.gone(binding.updatePbRl)
    }

    /**
     * 显示有新版本可用的状态
     */
    private fun showNewVersionState() {
        binding.versionTv.text = getString(R.string.new_version, latestVersion)
        ViewUtils.visible(binding.updateRl)
        ViewUtils.visible(binding.updateTv)
        ViewUtils.gone(binding.updatePbRl)

        // 根据WiFi状态显示不同的提示
        if (wifiStatus != 4) {
            binding.bottomTv.text = getString(R.string.update_no_wifi)
            binding.bottomTv.setTextColor(getColor(R.color.color_FFFF4D43))
            binding.updateTv.text = getString(R.string.setting_wifi)
        } else {
            binding.bottomTv.text = getString(R.string.now_version, currentVersion)
            binding.bottomTv.setTextColor(getColor(R.color.color_FF949292))
            binding.updateTv.text = getString(R.string.upgrade_hardware2)
        }
    }

    override fun onDisconnected(msg: String?, code: Int) {
        super.onDisconnected(msg, code)
        // With the device gone, the screen is closed.
        finish()
    }

}

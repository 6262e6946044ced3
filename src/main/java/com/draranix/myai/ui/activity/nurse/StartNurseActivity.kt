/*
 * Shows a start screen where the user picks one of three modes (drainage, power activation,
 * testing), tracks the BLE connection, and leaves for the matching screen once the device reports
 * a running mode. When the screen resumes on a connected device, and when notifications open, it
 * writes a query command. The device's dynamic info then arrives in onDynamicInfo, which sets mode
 * and selectedTab and runs applyDynamicInfo on the UI thread to redraw the tabs and navigate. The
 * connected and connecting flags are changed only by the connection callbacks and onResume, and
 * updateConnectionViews renders them.
 */
package com.draranix.myai.ui.activity.nurse

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.github.penfeizhou.animation.loader.AssetStreamLoader as AnimationAssetLoader
import app.common.AppPrefs
import app.common.DeviceNameFormatter
import app.constants.LoginKeys
import ble.BleDevice
import com.draranix.modular_base.base.viewmodel.BaseViewModel
import com.draranix.myai.R
import com.draranix.myai.databinding.ActivityStartNurseBinding
import com.draranix.myai.model.BasicInfoBean
import com.draranix.myai.model.DynamicInfoBean
import com.draranix.myai.ui.activity.device.BaseDeviceActivity
import com.draranix.myai.ui.activity.home.MainActivity
import com.draranix.myai.ui.dialog.TestingTypeSelDialog
import com.blankj.utilcode.util.LogUtils
import com.github.penfeizhou.animation.apng.APNGDrawable
import device.protocol.DeviceProtocol
import ext.click
import ext.gone
import ext.visible

class StartNurseActivity : BaseDeviceActivity<BaseViewModel>() {

    /**
     * Assigned in layoutId; reading it before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityStartNurseBinding
    /**
     * Reloaded from AppPrefs on every onResume and used only to format the device code shown in
     * updateConnectionViews.
     */
    private var basicInfo: BasicInfoBean? = null

    private var testingDialog: TestingTypeSelDialog? = null

    //是否已连接
    private var connected: Boolean = false

    //是否正在连接中
    private var connecting: Boolean = false

    private var bleDeviceInfo: BleDevice? = null

    /**
     * Last mode reported by the device, or 0 when the info or its mode is null; it stays 2 until
     * the first dynamic info arrives.
     */
    private var mode = 2
    /**
     * 1 selects drainage, 2 selects power, and any other value falls to the testing branch of
     * updateModeViews.
     */
    private var selectedTab = 2

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        super.initBleManager()
        // A missing "selTab" extra gives 2, so the power tab is shown by default.
        selectedTab = intent.getIntExtra("selTab", 2)
        binding.headTitle.titleTv.text = getString(R.string.start_nurse)
        // Does the same as onBackPressed: closes this screen and opens MainActivity with selTab 1.
        binding.headTitle.backIv.click{
            finish()
            startActivity(Intent(this,MainActivity::class.java).putExtra("selTab",1))
        }
        //引流
        binding.drainageLL.click {
            // The guard skips the redraw when the current tab is tapped again, so its APNG
            // animation is not rebuilt.
            if (selectedTab != 1) {
                selectedTab = 1
                updateModeViews()
            }
        }
        //激活
        binding.powerLL.click {
            if (selectedTab != 2) {
                selectedTab = 2
                updateModeViews()
            }
        }
        //检测
        binding.testingLL.click {
            if (selectedTab != 3) {
                selectedTab = 3
                updateModeViews()
            }
        }
        // Draws the tab chosen from the intent before any device info arrives.
        updateModeViews()

        binding.reConnect.click {
            // Reconnects with deviceName from the base activity; the result comes back through
            // onConnecting, onDeviceNameChanged or onConnectFailed.
            bleManager?.connectByAddress(deviceName)
        }
    }

    override fun layoutId(): View {
        binding = ActivityStartNurseBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * super is not called; back always goes to MainActivity with selTab 1 instead of the previous
     * screen.
     */
    override fun onBackPressed() {
        finish()
        startActivity(Intent(this,MainActivity::class.java).putExtra("selTab",1))
    }

    override fun onResume() {
        super.onResume()
        basicInfo = AppPrefs.instance.basicInfoBean
        // Only a connected device gets the query, and its reply may navigate away at once; a
        // missing or disconnected device leaves the idle views.
        if (bleManager?.device != null) {
            if (bleManager?.device?.isConnected == true) {
                connected = true
                bleManager?.writeData(DeviceProtocol.instance.buildQueryCommand())
                bleDeviceInfo = bleManager?.device
            } else {
                connected = false
            }
        } else {
            connected = false
        }
        updateConnectionViews()
    }

    /**
     * Receiving the device name counts as a completed connection, so connecting is cleared and
     * connected is set.
     */
    override fun onDeviceNameChanged(name: String?) {
        super.onDeviceNameChanged(name)
        connecting = false
        connected = true
        LogUtils.d("当前连接设备：" + bleManager?.device)
        LogUtils.d("补充设备信息：" + AppPrefs.instance.bleDevice)
        // Copies the saved device address onto the live device object; if no device is saved, the
        // address becomes null.
        bleManager?.device?.address = AppPrefs.instance.bleDevice?.address
        updateConnectionViews()
    }

    override fun onNotifyOpen() {
        super.onNotifyOpen()
        // Queries as soon as notifications are open, so the reply can be received.
        bleManager?.writeData(DeviceProtocol.instance.buildQueryCommand())
    }

    override fun onDynamicInfo(info: DynamicInfoBean?) {
        super.onDynamicInfo(info)
        LogUtils.d("获取到的动态信息：$info")
        // Example: mode null and lastMode 1 give mode 0 and selectedTab 1, so the drainage tab is
        // drawn, no screen is opened and any testing dialog is dismissed.
        mode = info?.mode ?: 0
        if (mode == 0) {
            selectedTab = info?.lastMode ?: 2
        }
        // Views are touched only through runOnUiThread here.
        runOnUiThread { applyDynamicInfo(info) }
    }

    /**
     * The connected and connecting flags are cleared and the idle views, with the reconnect
     * button, are shown.
     */
    override fun onDisconnected() {
        super.onDisconnected()
        connecting = false
        connected = false
        updateConnectionViews()
    }

    override fun onBleReady() {
        super.onBleReady()
    }

    /**
     * Only the first of repeated connecting callbacks redraws the views.
     */
    override fun onConnecting(device: String?) {
        super.onConnecting(device)
        LogUtils.d("连接中……")
        if (!connecting) {
            connecting = true
            updateConnectionViews()
        }
    }

    override fun onConnectFailed(device: String?, status: Int) {
        super.onConnectFailed(device, status)
        LogUtils.d("连接失败")
        connecting = false
        connected = false
        updateConnectionViews()
    }

    /**
     * The tabs are redrawn before navigating, so mode 0 shows the tab taken from lastMode.
     */
    private fun applyDynamicInfo(info: DynamicInfoBean?) {
        updateModeViews()
        navigateByMode(info)
    }

    /**
     * Each branch gives the chosen tab the highlighted background and the other two the white one,
     * then loads a fresh APNG from assets and sets the matching tip texts.
     */
    private fun updateModeViews() {
        when (selectedTab) {
            1 -> {
                binding.drainageLL.background =
                    resources.getDrawable(R.drawable.bg_g_f8e9e8_fffdfd_s_da8f8b_c_16, null)
                binding.powerLL.background =
                    resources.getDrawable(R.drawable.bg_white_full_corner_16, null)
                binding.testingLL.background =
                    resources.getDrawable(R.drawable.bg_white_full_corner_16, null)
                binding.modeName.text = resources.getString(R.string.drainage_haire_l)
                val assetLoader = AnimationAssetLoader(this, "mode_drainage_ani.png")
                val drawable = APNGDrawable(assetLoader)
                binding.modeIv.setImageDrawable(drawable)
                binding.useTips.text = getString(R.string.please_install_drainage)
                binding.waitTips.text = getString(R.string.wait_page_jump)
            }
            2 -> {
                binding.drainageLL.background =
                    resources.getDrawable(R.drawable.bg_white_full_corner_16, null)
                binding.powerLL.background =
                    resources.getDrawable(R.drawable.bg_g_f8e9e8_fffdfd_s_da8f8b_c_16, null)
                binding.testingLL.background =
                    resources.getDrawable(R.drawable.bg_white_full_corner_16, null)
                binding.modeName.text = resources.getString(R.string.power_activate)
                val assetLoader = AnimationAssetLoader(this, "mode_power_ani.png")
                val drawable = APNGDrawable(assetLoader)
                binding.modeIv.setImageDrawable(drawable)
                binding.useTips.text = getString(R.string.please_install_massage)
                binding.waitTips.text = getString(R.string.wait_page_jump)
            }
            else -> {
                binding.drainageLL.background =
                    resources.getDrawable(R.drawable.bg_white_full_corner_16, null)
                binding.powerLL.background =
                    resources.getDrawable(R.drawable.bg_white_full_corner_16, null)
                binding.testingLL.background =
                    resources.getDrawable(R.drawable.bg_g_f8e9e8_fffdfd_s_da8f8b_c_16, null)
                binding.modeName.text = resources.getString(R.string.hair_testing_l)
                val assetLoader = AnimationAssetLoader(this, "mode_testing_ani.png")
                val drawable = APNGDrawable(assetLoader)
                binding.modeIv.setImageDrawable(drawable)
                binding.useTips.text = getString(R.string.please_install_hair)
                binding.waitTips.text = getString(R.string.wait_page_jump2)
            }
        }
    }

    /**
     * The battery icon is updated only for non-null info; a null info still reaches the else
     * branch.
     */
    private fun navigateByMode(info: DynamicInfoBean?) {
        info?.let {
            updateBatteryIcon(it)
        }
        when (info?.mode ?: 0) {
            // The first callback returns to MainActivity, and the second opens TestingActivity
            // with the chosen type under pageTypeKey.
            3 -> {
                testingDialog = TestingTypeSelDialog.show(
                    supportFragmentManager,
                    {
                        finish()
                        startActivity(Intent(this, MainActivity::class.java).putExtra("selTab", 1))
                    },
                    { type -> //检测类型选择的回调
                        startActivity(Intent(this, TestingActivity::class.java).putExtra(LoginKeys.pageTypeKey, type))
                        finish()
                    })
            }
            // Each branch starts its screen and then finishes this one.
            2 -> {
                startActivity(Intent(this, LightEnergyActivity::class.java))
                finish()
            }
            1 -> {
                startActivity(Intent(this, DrainageActivity::class.java))
                finish()
            }
            else -> {
                // Any other mode, including 0, closes a testing dialog that is still open.
                testingDialog?.dismiss()
            }
        }
    }

    private fun updateBatteryIcon(info: DynamicInfoBean) {
        // Charging takes priority over the battery level.
        if (info.charge == 1) {
            binding.batteryIv.setImageDrawable(
                ResourcesCompat.getDrawable(resources, R.drawable.black_battery_charging, null)
            )
            return
        }
        // Levels 2 and 3 share the 50 icon; 0 and any other value show the full icon.
        val icon = when (info.battery) {
            1 -> R.drawable.black_battery_20
            2 -> R.drawable.black_battery_50
            3 -> R.drawable.black_battery_50
            else -> R.drawable.black_battery_full
        }
        binding.batteryIv.setImageDrawable(ResourcesCompat.getDrawable(resources, icon, null))
    }

    /**
     * Three states: connected shows the status text and mode panel; connecting shows the
     * disconnect panel with its connecting view; idle shows that panel with the no-connect view
     * and the reconnect button.
     */
    private fun updateConnectionViews() {
        if (connected) {
            binding.reConnect.gone()
            binding.connectStateTv.visible()
            binding.modeLL.visible()
            binding.disconnectLL.gone()
        } else {
            if (connecting) {
                binding.reConnect.gone()
                binding.connectStateTv.gone()
                binding.modeLL.gone()
                binding.disconnectLL.visible()
                binding.noConnectLL.gone()
                binding.connectingLL.visible()
            } else {
                binding.reConnect.visible()
                binding.connectStateTv.gone()
                binding.modeLL.gone()
                binding.disconnectLL.visible()
                binding.noConnectLL.visible()
                binding.connectingLL.gone()
            }
        }
        // The device code is redrawn on every call from the latest basicInfo.
        binding.deviceCode.text = DeviceNameFormatter.instance.formatDeviceId(basicInfo)
    }
}

/*
 * Shows whether the BLE device is connected and reacts to the mode in each dynamic info report by
 * opening a dialog that leads to the drainage, light energy or testing screen. Connection
 * callbacks from the base activity set the bleConnected and connecting flags, and
 * refreshConnectionViews turns them into view visibility. onResume re-reads the stored basic info
 * and the manager's device; when that device is connected it writes the buildCmd2 command, which
 * onNotifyOpen also does. Leaving by back press or the title bar back icon finishes this screen
 * and opens MainActivity with selTab -1.
 */
package com.draranix.myai.ui.activity.nurse

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.draranix.modular_base.base.viewmodel.BaseViewModel
import com.draranix.myai.R
import com.draranix.myai.databinding.ActivityStartTestingBinding
import com.draranix.myai.model.BasicInfoBean
import com.draranix.myai.model.DynamicInfoBean
import com.draranix.myai.ui.activity.device.BaseDeviceActivity
import com.draranix.myai.ui.activity.home.MainActivity
import com.draranix.myai.ui.dialog.MYAILongTipsDialog
import com.draranix.myai.ui.dialog.TestingTypeSelDialog
import com.blankj.utilcode.util.LogUtils
import com.github.penfeizhou.animation.apng.APNGDrawable
import ble.BleDevice
import app.common.AppPrefs
import app.common.DeviceNameFormatter
import app.constants.LoginKeys
import device.protocol.DeviceProtocol
import com.github.penfeizhou.animation.loader.AssetStreamLoader as AnimationAssetLoader
import ext.ViewUtils
class StartTestingActivity : BaseDeviceActivity<BaseViewModel>() {

    private lateinit var binding: ActivityStartTestingBinding

    private var bleDevice: BleDevice? = null

    /**
     * When true, this flag wins over connecting in refreshConnectionViews.
     */
    private var bleConnected: Boolean = false

    /**
     * Set only by onConnecting; cleared on success, failure and disconnect.
     */
    private var connecting: Boolean = false

    private var basicInfo: BasicInfoBean? = null

    private var typeSelDialog: TestingTypeSelDialog? = null

    /**
     * Mode from the last dynamic info report; it is 0 when the report or its mode is null.
     */
    private var mode: Int = 0

    private var tipsDialog: MYAILongTipsDialog? = null

    /**
     * The three dialog references let a repeated report of the same mode skip a new dialog while
     * one is visible, and let any other mode dismiss them.
     */
    private var drainageDialog: MYAILongTipsDialog? = null

    private var lightEnergyDialog: MYAILongTipsDialog? = null

    /**
     * This is the only place that sets bleConnected to true from a callback. It also copies the
     * stored device's name onto the manager's device.
     */
    override fun onDeviceNameChanged(deviceName: String?) {
        super.onDeviceNameChanged(deviceName)
        LogUtils.d("连接成功")
        connecting = false
        bleConnected = true
        bleManager?.device?.setName(AppPrefs.instance.bleDevice?.getName())
        refreshConnectionViews()
    }

    override fun onNotifyOpen() {
        super.onNotifyOpen()
        // Sends buildCmd2 as soon as notifications are open.
        bleManager?.writeData(DeviceProtocol.getInstance().buildCmd2())
    }

    override fun onDynamicInfo(basic: DynamicInfoBean?) {
        super.onDynamicInfo(basic)
        LogUtils.d("获取到的动态信息：$basic")
        mode = basic?.mode ?: 0
        // Copied into a local val so the UI lambda works with the mode of this report.
        val currentMode = mode
        runOnUiThread {
            // 更新电池图标
            if (basic != null) {
                updateBattery(basic)
            }
            when (currentMode) {
                1 -> {
                    // If the dialog is already showing, return@runOnUiThread leaves the whole
                    // lambda, so no second copy is stacked. The battery icon has already been
                    // updated by then.
                    if (drainageDialog?.isVisible == true) return@runOnUiThread
                    drainageDialog = MYAILongTipsDialog.create(
                        title = getString(R.string.tips_str),
                        content = getString(R.string.mode_1_tips),
                        sureTextRes = R.string.mode_1_into,
                        sureCall = {
                            startActivity(Intent(this, DrainageActivity::class.java))
                            drainageDialog?.dismiss()
                        }
                    )
                    drainageDialog?.show(supportFragmentManager, "DrainageDialog")
                }

                2 -> {
                    if (lightEnergyDialog?.isVisible == true) return@runOnUiThread
                    lightEnergyDialog = MYAILongTipsDialog.create(
                        title = getString(R.string.tips_str),
                        content = getString(R.string.mode_2_tips),
                        sureTextRes = R.string.mode_2_into,
                        sureCall = {
                            startActivity(Intent(this, LightEnergyActivity::class.java))
                            lightEnergyDialog?.dismiss()
                        }
                    )
                    lightEnergyDialog?.show(supportFragmentManager, "LightEnergyDialog")
                }

                3 -> {
                    if (typeSelDialog?.isVisible == true) return@runOnUiThread
                    // In mode 3, cancel goes back to MainActivity. Picking a position opens
                    // TestingActivity with the position under the page type key, then finishes
                    // this screen.
                    typeSelDialog = TestingTypeSelDialog.show(
                        supportFragmentManager,
                        cancel = {
                            finish()
                            startActivity(Intent(this, MainActivity::class.java).putExtra("selTab", -1))
                        }
                    ) { position ->
                        startActivity(
                            Intent(this, TestingActivity::class.java).putExtra(
                                LoginKeys.getPageTypeKey(), position
                            )
                        )
                        finish()
                    }
                }

                else -> {
                    // Any other mode, including 0 from a null report, dismisses every dialog.
                    // Dialogs that were never created are skipped by the null-safe calls.
                    typeSelDialog?.dismiss()
                    drainageDialog?.dismiss()
                    lightEnergyDialog?.dismiss()
                }
            }

        }
    }

    private fun updateBattery(basic: DynamicInfoBean) {
        // Charging (charge == 1) shows the charging icon whatever the level. Otherwise level 1
        // maps to 20, levels 2 and 3 map to 50, and 4 or any other value, e.g. 0, shows full.
        if (basic.charge == 1) {
            binding.batteryIv.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.black_battery_charging,
                    null
                )
            )
        } else {
            val res = when (basic.battery) {
                1 -> R.drawable.black_battery_20
                2 -> R.drawable.black_battery_50
                3 -> R.drawable.black_battery_50
                4 -> R.drawable.black_battery_full
                else -> R.drawable.black_battery_full
            }
            binding.batteryIv.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    res,
                    null
                )
            )
        }
    }

    /**
     * Reads binding, so layoutId must already have assigned it; otherwise the lateinit access
     * throws.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        binding.titleBar.titleTv.text = getString(R.string.start_nurse)

        ViewUtils.onClick(binding.titleBar.backIv) {
            finish()
            startActivity(Intent(this, MainActivity::class.java).putExtra("selTab", -1))
        }

        // Loads the mode animation as an APNG drawable from the named asset.
        val loader = AnimationAssetLoader(this, "mode_testing_ani.png")
        val drawable = APNGDrawable(loader)
        binding.modeIv.setImageDrawable(drawable)

        ViewUtils.onClick(binding.reConnect) {
            // Reconnects using the deviceName held by the base activity.
            bleManager?.connectByAddress(deviceName)
        }

        initBleManager()
    }

    override fun layoutId(): View {
        binding = ActivityStartTestingBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Finishes this screen and opens MainActivity instead of only popping it, matching the title
     * bar back icon.
     */
    override fun onBackPressed() {
        finish()
        startActivity(Intent(this, MainActivity::class.java).putExtra("selTab", -1))
    }

    override fun onResume() {
        super.onResume()
        basicInfo = AppPrefs.instance.basicInfoBean
        // The connected state is rebuilt from the manager's device on every resume. Only a
        // connected device triggers buildCmd2 and is kept in bleDevice.
        if (bleManager?.device != null) {
            if (bleManager?.device?.isConnected() == true) {
                bleConnected = true
                bleManager?.writeData(DeviceProtocol.getInstance().buildCmd2())
                bleDevice = bleManager?.device
            } else {
                bleConnected = false
            }
        } else {
            bleConnected = false
        }
        refreshConnectionViews()
    }

    /**
     * Maps the flags to one of three layouts: connected, connecting (spinner without reconnect
     * button) or idle disconnected (reconnect button shown). The connected branch leaves
     * noConnectLL and connectingLL untouched. The device code is refreshed in every case.
     */
    private fun refreshConnectionViews() {
        if (bleConnected) {
            ViewUtils.gone(binding.reConnect)
            ViewUtils.visible(binding.connectStateTv)
            ViewUtils.visible(binding.connectedLL)
            ViewUtils.gone(binding.disconnectLL)
        } else {
            if (connecting) {
                ViewUtils.gone(binding.reConnect)
                ViewUtils.gone(binding.connectStateTv)
                ViewUtils.gone(binding.connectedLL)
                ViewUtils.visible(binding.disconnectLL)
                ViewUtils.gone(binding.noConnectLL)
                ViewUtils.visible(binding.connectingLL)
            } else {
                ViewUtils.visible(binding.reConnect)
                ViewUtils.gone(binding.connectStateTv)
                ViewUtils.gone(binding.connectedLL)
                ViewUtils.visible(binding.disconnectLL)
                ViewUtils.visible(binding.noConnectLL)
                ViewUtils.gone(binding.connectingLL)
            }
        }

        binding.deviceCode.text = DeviceNameFormatter.instance.formatDeviceId(basicInfo)
    }

    /**
     * Switches only the two inner views and does not change the flags, so the next
     * refreshConnectionViews call decides the final state.
     */
    override fun onConnectStart() {
        super.onConnectStart()
        ViewUtils.gone(binding.noConnectLL)
        ViewUtils.visible(binding.connectingLL)
    }

    override fun onConnecting(name: String?) {
        super.onConnecting(name)
        LogUtils.d("连接中……")
        // Only the first onConnecting call of an attempt refreshes the views; repeats are ignored
        // until connecting is cleared.
        if (!connecting) {
            connecting = true
            refreshConnectionViews()
        }
    }

    /**
     * A failure clears both flags, so the reconnect button and no-connect layout return.
     */
    override fun onConnectFailed(name: String?, errorId: Int) {
        super.onConnectFailed(name, errorId)
        LogUtils.d("连接失败")
        connecting = false
        bleConnected = false
        refreshConnectionViews()
    }

    /**
     * Handled the same way as a failed connection.
     */
    override fun onDisconnected() {
        super.onDisconnected()
        connecting = false
        bleConnected = false
        refreshConnectionViews()
    }
}

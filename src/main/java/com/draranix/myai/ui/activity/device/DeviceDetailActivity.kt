/*
 * Shows one saved device from the JSON in the intent and runs a BLE session with it through
 * callbacks inherited from BaseDeviceActivity. When notifications open, or when onResume finds the
 * matching device already connected, the Wi-Fi row is swapped for a spinner, an 11-second timer
 * starts, and status commands are written. Dynamic info then sets wifiStatus and activate, which
 * decide the Wi-Fi row text and which page the reset and upgrade buttons open. Bind and unbind go
 * through MyDevicesViewModel; a successful unbind disconnects the matching device and returns
 * RESULT_OK.
 */
package com.draranix.myai.ui.activity.device

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.draranix.modular_base.ext.parseState
import com.draranix.myai.R
import com.draranix.myai.databinding.ActivityDeviceDetailBinding
import com.draranix.myai.model.ApInfo
import com.draranix.myai.model.BindDeviceBody
import com.draranix.myai.model.DynamicInfoBean
import com.draranix.myai.model.MyDeviceEntity
import com.draranix.myai.ui.dialog.MYAITipsDialog
import com.draranix.myai.viewmodel.MyDevicesViewModel
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import device.protocol.DeviceProtocol
import ble.BleDevice
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.common.DeviceNameFormatter
import ext.debounceClick
import ext.gone
import ext.visible

class DeviceDetailActivity : BaseDeviceActivity<MyDevicesViewModel>() {
    private lateinit var binding: ActivityDeviceDetailBinding
    private var deviceEntity: MyDeviceEntity? = null
    private lateinit var launcher: ActivityResultLauncher<Intent>
    /**
     * Set from dynamic info, defaulting to 0; with 0 the reset button passes pageType 1 and
     * upgrade opens Wi-Fi setup, otherwise pageType 2 and the upgrade page.
     */
    private var activate = 0
    /**
     * Set by onNotifyOpen or by onResume finding this device connected, cleared by onDisconnected;
     * the upgrade button does nothing while it is false.
     */
    private var notifyOpened = false
    private var countDownTimer: CountDownTimer? = null
    private var apInfo: ApInfo? = null
    /**
     * Reset in onStart and before each connect attempt; onSearchFinished hides the connect spinner
     * only while it is still false.
     */
    private var deviceFound = false
    /**
     * Starts at 1 and is sent as the "status" extra; handleDynamicInfo replaces it with 0 when the
     * bean or its field is null.
     */
    private var wifiStatus = 1
    override fun layoutId(): View {
        binding = ActivityDeviceDetailBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the result on to the base class's two-argument overload, without the permissions
        // array.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        binding.titleBar.apply {
            titleTv.text = getString(R.string.device_info)
            backIv.debounceClick { finish() }
        }
        val deviceStr = intent.getStringExtra("deviceData")
        // Gson returns null for a missing extra, so deviceEntity stays null and the name fields
        // keep their layout text.
        deviceEntity = Gson().fromJson(deviceStr, MyDeviceEntity::class.java)
        deviceEntity?.let {
            binding.deviceName.text = it.deviceName
            binding.deviceCodeTv.text =
                it.deviceCode?.let { code -> DeviceNameFormatter.formatMacFromCode(code) }
        }
        binding.connectDevice.debounceClick {
            // A visible connect spinner means an attempt is running, so repeated taps are ignored.
            if (binding.connectPb.isVisible) return@debounceClick
            if (connectedDevice != null && !notifyOpened) {// 已经连接手机
                lifecycleScope.launch {
                    // Drops any open connection and waits 500 ms before the location check,
                    // clearing deviceFound so a search that finds nothing hides the spinner.
                    bleManager?.closeConnections()
                    delay(500)
                    deviceFound = false
                    checkLocationEnabled()
                }
            } else {
                lifecycleScope.launch {
                    bleManager?.closeConnections()
                    delay(500)
                    deviceFound = false
                    checkLocationEnabled()
                }
            }
        }
        // 删除设备
        binding.deleteDevice.debounceClick {
            MYAITipsDialog.newInstance(
                getString(R.string.tips_str),
                getString(R.string.sure_unbind_device)
            ) {
                // Same fields as the bind body in onDeviceNameChanged, except the first argument
                // is false here and null there.
                val body = BindDeviceBody(
                    false,
                    deviceEntity?.deviceCode,
                    deviceEntity?.deviceId,
                    deviceOriginalName = deviceEntity?.deviceOriginalName
                )
                mViewModel.unbindDevice(body)
            }.show(supportFragmentManager, "deleteDevice")
        }
        // 重置WiFi
        binding.resetBtn.debounceClick {
            startActivity(Intent(this, SettingWiFiActivity::class.java).apply {
                putExtra("status", wifiStatus)
                // Example: activate 0 gives pageType 1, activate 1 gives pageType 2.
                putExtra("pageType", if (activate == 0) 1 else 2)
            })
        }
        // 固件升级
        binding.upgradeLL.debounceClick {
            // With activate 0 the device is sent to Wi-Fi setup with status 1 instead of the
            // upgrade page.
            if (notifyOpened) {
                if (activate == 0) {
                    startActivity(Intent(this, SettingWiFiActivity::class.java).apply {
                        putExtra("pageType", 1)
                        putExtra("status", 1)
                    })
                } else {
                    startActivity(Intent(this, HardwareUpgradeActivity::class.java))
                }
            }
        }
        // 使用说明
        binding.useInfo.debounceClick {
            startActivity(Intent(this, UseInfoActivity::class.java))
        }
        // Total 11000 ms with an empty tick; onFinish brings back the Wi-Fi row if no status 4
        // arrived first, since handleDynamicInfo cancels the timer on 4.
        countDownTimer = object : CountDownTimer(11000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                binding.wifiNameTv.visible()
                binding.wifiConnectTv.visible()
                binding.resetBtn.visible()
                binding.wifiConnectPb.gone()
            }
        }
    }

    override fun onDeviceFound(result: BleDevice?) {
        super.onDeviceFound(result)
        // Keeps onSearchFinished from hiding the spinner while this connection proceeds.
        deviceFound = true
        bleManager?.connect(result)
        LogUtils.d("搜索到设备")
    }

    override fun onStart() {
        super.onStart()
        deviceFound = false
    }

    override fun onApInfo9(apInfo: ApInfo?) {
        super.onApInfo9(apInfo)
        LogUtils.d("连接WiFi信息$apInfo")
        // A null AP info keeps the last shown SSID; the text update is posted with runOnUiThread.
        if (apInfo != null) {
            this.apInfo = apInfo
            runOnUiThread {
                showWifiName(apInfo)
            }
        }
    }

    override fun onConnecting() {
        super.onConnecting()
        // Hidden again by showDisconnected, or by onSearchFinished when no device was found.
        binding.connectPb.visible()
    }

    override fun onDeviceNameChanged(deviceId: String?) {
        super.onDeviceNameChanged(deviceId)
        LogUtils.d("连接成功")
        // Binds the saved entity's code, id and original name; the deviceId argument is not used
        // for the body.
        val body = BindDeviceBody(
            null,
            deviceEntity?.deviceCode,
            deviceEntity?.deviceId,
            deviceOriginalName = deviceEntity?.deviceOriginalName
        )
        mViewModel.bindDevice(body)
    }

    override fun onSearchFinished() {
        super.onSearchFinished()
        if (!deviceFound) {
            binding.connectPb.gone()
        }
    }

    override fun onCmd8Result(isDataMode: Boolean) {
        super.onCmd8Result(isDataMode)
        LogUtils.d("切换模式：$isDataMode")
    }

    override fun onNotifyOpen() {
        super.onNotifyOpen()
        LogUtils.d("通知已开启")
        notifyOpened = true
        showConnected()
        // Hides the Wi-Fi row and starts the timer before writing command 8 with 0, then waits 200
        // ms before the command 2 write.
        lifecycleScope.launch {
            binding.wifiNameTv.gone()
            binding.wifiConnectTv.gone()
            binding.resetBtn.gone()
            binding.wifiConnectPb.visible()
            countDownTimer?.start()
            bleManager?.writeData(DeviceProtocol.getInstance().buildCmd8(0))
            delay(200)
            bleManager?.writeData(DeviceProtocol.getInstance().buildCmd2())
        }
    }

    override fun onDynamicInfo(bean: DynamicInfoBean?) {
        super.onDynamicInfo(bean)
        LogUtils.d("动态信息：$bean")
        runOnUiThread {
            handleDynamicInfo(bean)
        }
    }

    override fun onDisconnected(deviceName: String?, trigger: Int) {
        super.onDisconnected(deviceName, trigger)
        showDisconnected()
        notifyOpened = false
    }

    override fun onResume() {
        super.onResume()
        // Re-initialises the BLE manager on every resume; a match on deviceOriginalName counts as
        // notifications already open, so only command 2 is written.
        super.initBleManager()
        val device = connectedDevice
        if (device != null && device.deviceName == deviceEntity?.deviceOriginalName) {
            notifyOpened = true
            showConnected()
            countDownTimer?.start()
            binding.wifiNameTv.gone()
            binding.wifiConnectTv.gone()
            binding.resetBtn.gone()
            binding.wifiConnectPb.visible()
            bleManager?.writeData(DeviceProtocol.getInstance().buildCmd2())
        } else {
            notifyOpened = false
            showDisconnected()
        }
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.unbindDeviceResult.observe(this) { resultState ->
            parseState(resultState, {
                // Only the connection to this device is dropped; the failure callback does
                // nothing, so the page stays open.
                if (connectedDevice?.deviceName == deviceEntity?.deviceOriginalName) {
                    bleManager?.disconnect(connectedDevice)
                }
                setResult(RESULT_OK, Intent())
                finish()
            }, {})
        }
    }

    override fun isMyaiDevice(bleDevice: BleDevice?): Boolean {
        // Exact name match with the saved original name; if both sides are null the result is
        // true.
        return bleDevice?.deviceName == deviceEntity?.deviceOriginalName
    }

    private fun showWifiName(apInfo: ApInfo) {
        binding.wifiNameTv.text = apInfo.ssid
    }

    private fun handleDynamicInfo(bean: DynamicInfoBean?) {
        // A null bean sets both wifiStatus and activate to 0.
        wifiStatus = bean?.wifiStatus ?: 0
        this.activate = bean?.activate ?: 0
        val value = bean?.wifiStatus
        // Example: 0 resends command 8 with 0; 1 shows the not-set texts; 4 restores the row,
        // cancels the timer, shows success and writes command 9; 2 shows the network failure text
        // and writes command 9 but the row stays hidden until the timer ends; null falls to the
        // inner else.
        when (value) {
            0 -> {
                bleManager?.writeData(DeviceProtocol.getInstance().buildCmd8(0))
            }
            1 -> {
                showWifiNotSet()
            }
            else -> {
                when (value) {
                    4 -> {
                        binding.wifiNameTv.visible()
                        binding.wifiConnectTv.visible()
                        binding.resetBtn.visible()
                        binding.wifiConnectPb.gone()
                        countDownTimer?.cancel()
                        updateWifiStatus(value)
                        bleManager?.writeData(DeviceProtocol.getInstance().buildCmd9())
                    }
                    else -> {
                        updateWifiStatus(value)
                        bleManager?.writeData(DeviceProtocol.getInstance().buildCmd9())
                    }
                }
            }
        }
    }

    fun updateWifiStatus(wifiStatus: Int?) {
        // Only 2 and 3 are failures; any other value, including 4 and null, shows the success
        // text.
        binding.wifiConnectTv.text = when (wifiStatus) {
            2 -> getString(R.string.net_fail)
            3 -> getString(R.string.connected_fail)
            else -> {
                getString(R.string.connect_suc)
            }
        }
        binding.resetBtn.text = getString(R.string.reset_setting)
    }

    fun showConnected() {
        binding.deviceConnect.visible()
        binding.deviceNoConnect.gone()
        binding.wifiConnect.visible()
        binding.noConnectTv.gone()
        binding.hardwareMore.visible()
    }

    /**
     * Also hides the connect spinner, ending any attempt's progress display.
     */
    fun showDisconnected() {
        binding.deviceConnect.gone()
        binding.deviceNoConnect.visible()
        binding.wifiConnect.gone()
        binding.noConnectTv.visible()
        binding.hardwareMore.gone()
        binding.connectPb.gone()
    }

    /**
     * Clears the SSID and relabels the reset button as network setup.
     */
    fun showWifiNotSet() {
        binding.wifiNameTv.text = ""
        binding.wifiConnectTv.text = getString(R.string.no_set)
        binding.resetBtn.text = getString(R.string.set_net)
    }
}

/*
 * Connects the shared BLE manager and device protocol to the activity as callback and interceptor,
 * then runs the scan flow. checkLocationEnabled picks a permission set by SDK level, checks that
 * system location is on, and starts a 6000, "MYAI" scan through the generated *WithPermissionCheck
 * helpers, or shows a dialog that leads to settings. Found devices collect in discoveredDevices.
 * After notifications open, a coroutine sends cmd21 and then a time sync. initView must run before
 * any intent is launched, because every launch goes through the one launcher it registers, and
 * releaseBle undoes what initBleManager registers.
 */
package com.draranix.myai.ui.activity.device

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.lifecycle.lifecycleScope

import com.draranix.modular_base.base.viewmodel.BaseViewModel
import com.draranix.myai.R
import com.draranix.myai.app.base.BaseActivity
import com.draranix.myai.app.ble.BleManager
import com.draranix.myai.model.BasicInfoBean
import com.draranix.myai.model.PortHostName
import com.draranix.myai.ui.dialog.MYAITipsDialog

import com.blankj.utilcode.util.LogUtils

import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.RuntimePermissions

import ble.BleDevice

import java.util.ArrayList

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import ext.ViewExt

import device.protocol.DeviceCallback
import protocol.DeviceInterceptor
import device.protocol.DeviceProtocol
import device.protocol.DisconnectCallback

import app.network.ApiConfig

@RuntimePermissions
abstract class BaseDeviceActivity<VM : BaseViewModel> : BaseActivity<VM>(),
    DisconnectCallback, DeviceInterceptor, DeviceCallback {

    var bleManager: BleManager? = null
    var connectedDevice: BleDevice? = null
    /**
     * Seeded from the manager's deviceAddress and later overwritten by onDeviceNameChanged, so it
     * may hold either value.
     */
    public var deviceName: String? = null
    /**
     * Grows by one entry for each non-null onDeviceFound call, and this class never clears it.
     */
    var discoveredDevices: ArrayList<BleDevice> = arrayListOf() // 存储扫描到的设备
    /**
     * One launcher carries the Bluetooth-enable request and all settings intents. It is null
     * before initView and after onDestroy, and every launch uses ?., so calls made then do
     * nothing.
     */
    private var locationSettingsLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Points the BleManager and DeviceProtocol singletons at this activity and copies the current
     * device and address, so an existing connection is visible at once.
     */
    open fun initBleManager() {
        bleManager = BleManager.getInstance()
        bleManager?.setCallback(this)
        bleManager?.setInterceptor(this)
        DeviceProtocol.getInstance().setCallback(this)
        connectedDevice = bleManager?.device
        deviceName = bleManager?.deviceAddress
    }

    /**
     * Clears the three registrations made in initBleManager so the singletons stop calling into
     * this activity. The copied fields are left untouched.
     */
    open fun releaseBle() {
        bleManager?.setCallback(null)
        bleManager?.setInterceptor(null)
        DeviceProtocol.getInstance().setCallback(null)
    }

    fun requestBluetoothEnable() {
        val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
        locationSettingsLauncher?.launch(intent)
    }

    /**
     * Each onBleReady callback fires a fresh enable request.
     */
    override fun onBleReady() {
        super.onBleReady()
        requestBluetoothEnable()
    }

    @NeedsPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    fun startLocationScan() {

        // Makes the same call as startBleScan. Only the guarding permission differs: fine
        // location, which is used below Android 12.
        bleManager?.startScan(6000L, "MYAI")
    }

    @NeedsPermission(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
    fun startBleScan() {

        bleManager?.startScan(6000L, "MYAI")
    }

    /**
     * Null devices are logged but not stored.
     */
    override fun onDeviceFound(device: BleDevice?) {
        ViewExt.debugInfo(device.toString())
        super.onDeviceFound(device)
        // 添加设备到发现设备列表中
        if (device != null) {
            discoveredDevices.add(device)
        }
    }

    override fun onDeviceNameChanged(deviceName: String?) {
        super.onDeviceNameChanged(deviceName)
        this.deviceName = deviceName
    }

    /**
     * The check is a case-sensitive prefix test. "MYAI-01" passes, while "myai-01" or a null name
     * gives false.
     */
    override fun isMyaiDevice(device: BleDevice?): Boolean {
        ViewExt.debugInfo(device.toString())
        return device?.name?.startsWith("MYAI") ?: false
    }

    override fun onMessage(msg: String?) {
        super.onMessage(msg)
        // 由子类扩展重写
    }

    override fun onBasicInfo(basicInfoBean: BasicInfoBean?) {
        super.onBasicInfo(basicInfoBean)
    }

    /**
     * The delays space the writes: cmd21 goes out about 200 ms after notifications open, and the
     * time sync about 200 ms later. lifecycleScope cancels both if the activity is destroyed in
     * between.
     */
    override fun onNotifyOpen() {
        super.onNotifyOpen()
        lifecycleScope.launch {
            // 延迟一段时间
            delay(200)

            bleManager?.writeData(
                DeviceProtocol.getInstance().buildCmd21()
            )
            delay(200)
            // 时间同步
            bleManager?.writeData(
                DeviceProtocol.getInstance().buildTimeSyncCmd()
            )
        }
    }
    override fun onPortChanged(portModel: PortHostName?) {
        super.onPortChanged(portModel)
        // If the reported port already equals the current environment's port, nothing is sent.
        if (portModel?.port == ApiConfig.currentEnvironment.port){
            return
        }
        // The write of the current port and MQTT host is posted to the UI thread.
        runOnUiThread {
            // 端口与当前环境不一致时，向设备推送当前端口和主机
            bleManager?.writeData(
                DeviceProtocol.getInstance().buildCmd20(
                    ApiConfig.currentEnvironment.port, ApiConfig.mqttHost
                )
            )
        }
    }
    override  fun initView(savedInstanceState: Bundle?) {
        // The result code is read and discarded. Registration happens here because the Activity
        // Result API requires it before the activity is started.
        locationSettingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            result.resultCode
        }

    }

    override fun onDestroy() {
        locationSettingsLauncher = null
        super.onDestroy()
    }

    private val logTag: String = "DeviceActivity"

    // 这个方式定位权限有了  但是定位如果没开  则无法扫描蓝牙设备
    fun checkLocationEnabled() {
        // On Android 12+, the scan needs BLUETOOTH_SCAN and BLUETOOTH_CONNECT plus any one
        // location provider. Below that, it needs fine location and both providers. Example: on
        // SDK 30 with GPS on and network off, the location dialog is shown instead of a scan.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ){
            // 先判断系统 定位开关是否打开
            if (isLocationEnabled()) {
                // The generated helper requests missing permissions. On grant it runs
                // startBleScan; on denial it runs showBleOpenDialog.
                startBleScanWithPermissionCheck()
            } else {
                LogUtils.d("locationOpen show ##############")
                // 引导用户手动开启定位服务
                MYAITipsDialog.newInstance(
                    getString(R.string.tips_str),
                    getString(R.string.no_location_tips),
                    cancelCall = {

                    },
                    sureCall = {
                        openLocationSettings()
                    }
                ).show(supportFragmentManager, "locationOpen")
            }
        }else{
            // 先判断系统 定位开关是否打开
            if (isGpsAndNetworkEnabled()) {
                // On grant this leads to startLocationScan; on denial it leads to
                // showLocationPermissionDialog.
                startLocationScanWithPermissionCheck()
            } else {
                // 引导用户手动开启定位服务
                    MYAITipsDialog.newInstance(
                        getString(R.string.tips_str),
                        getString(R.string.no_location_tips),
                        cancelCall = {
                        },
                        sureCall = {
                            openLocationSettings()
                        }
                    ).show(supportFragmentManager, "locationOpen")
            }
        }



    }


    /**
     * Both providers are required here, whereas isLocationEnabled accepts either one.
     */
    private fun isGpsAndNetworkEnabled(): Boolean {
        val locationManager = getSystemService(LOCATION_SERVICE) as LocationManager?
        if (locationManager == null) { // 系统级防护：服务不可用
            return false
        }

        // 检查 GPS 和 网络定位是否都启用
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) &&
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }
    private fun openLocationSettings() {
        ViewExt.debugInfo(logTag, "需要手动开启定位服务")
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        locationSettingsLauncher?.launch(intent)
    }

    /**
     * Returns true if either GPS or network location is on.
     */
    private fun isLocationEnabled(): Boolean {
        val locationManager = getSystemService(LOCATION_SERVICE) as LocationManager?
        if (locationManager == null) { // 系统级防护：服务不可用
            return false
        }
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    private fun openAppDetailsForScan() {
        ViewExt.debugInfo(logTag, "需要手动开启扫描权限")
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The package URI points the details screen at this app.
        intent.setData(Uri.fromParts("package", packageName, null))
        locationSettingsLauncher?.launch(intent)
    }
    private fun openAppDetailsForLocation() {
        ViewExt.debugInfo(logTag, "需要手动设置定位权限")
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.setData(Uri.fromParts("package", packageName, null))
        locationSettingsLauncher?.launch(intent)
    }


    /**
     * Both buttons finish the activity. The sure button first opens this app's details screen.
     */
    @OnPermissionDenied(Manifest.permission.ACCESS_FINE_LOCATION)
    fun showLocationPermissionDialog() {
        // Show 需要定位权限, 在我的ＡＩ应用里面手动允许
        MYAITipsDialog.newInstance(
            getString(R.string.tips_str),
            getString(R.string.no_location_tips),
            cancelCall = {
                finish()
            },
            sureCall = {
                openAppDetailsForLocation()
                finish()
            }
        ).show(supportFragmentManager, "locationOpen")
    }

    /**
     * Unlike the location dialog, this one leaves the activity open on either button. It is
     * limited to Android 12+ because these two permissions exist only from that level.
     */
    @RequiresApi(Build.VERSION_CODES.S)
    @OnPermissionDenied(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
    fun showBleOpenDialog() {
        // Show 需要 蓝牙权限, 在我的ＡＩ应用里面手动允许
        MYAITipsDialog.newInstance(
            getString(R.string.tips_str),
            getString(R.string.connect_device_tips),
            cancelCall = {
            },
            sureCall = {
                openAppDetailsForScan()
            }
        ).show(supportFragmentManager, "bleOpen")
    }

}

/*
 * Drives the nurse-testing entry screen. A tap on the go-testing button either navigates at once
 * when a device is already connected, or goes through device selection, location-service and
 * runtime-permission checks, a scan, a connection and a command burst before navigating.
 * BleManager and DeviceProtocol report progress back through the DisconnectCallback,
 * DeviceInterceptor and DeviceCallback overrides, which are registered in onResume. The connected
 * and pendingNavigation flags and the mode, activateState and upgradeState values from the
 * device's dynamic info are shared across these callbacks, and together they decide which screen
 * or dialog navigateByMode opens.
 */
package com.draranix.myai.ui.fragment

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.lifecycle.lifecycleScope
import com.draranix.modular_base.ext.parseState
import com.draranix.myai.R
import com.draranix.myai.app.MyApp
import com.draranix.myai.app.base.BaseFragment
import com.draranix.myai.app.ble.BleManager
import com.draranix.myai.databinding.FragmentTestingBinding
import com.draranix.myai.model.BasicInfoBean
import com.draranix.myai.model.BindDeviceBody
import com.draranix.myai.model.DynamicInfoBean
import com.draranix.myai.model.MyDeviceEntity
import com.draranix.myai.model.PortHostName
import com.draranix.myai.ui.activity.device.ScanDeviceActivity
import com.draranix.myai.ui.activity.device.SettingWiFiActivity
import com.draranix.myai.ui.activity.login.LoginActivity
import com.draranix.myai.ui.activity.nurse.DrainageActivity
import com.draranix.myai.ui.activity.nurse.LightEnergyActivity
import com.draranix.myai.ui.activity.nurse.StartTestingActivity
import com.draranix.myai.ui.activity.nurse.TestingActivity
import com.draranix.myai.ui.dialog.MYAILongTipsDialog
import com.draranix.myai.ui.dialog.MYAITipsDialog
import com.draranix.myai.ui.dialog.TestingSelDeviceDialog
import com.draranix.myai.ui.dialog.TestingTypeSelDialog
import com.draranix.myai.viewmodel.NurseViewModel
import com.blankj.utilcode.util.LogUtils
import device.protocol.DeviceCallback
import protocol.DeviceInterceptor as DeviceFilter
import device.protocol.DeviceProtocol
import device.protocol.DisconnectCallback
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.RuntimePermissions
import ble.BleDevice
import app.common.AppPrefs
import app.common.ImageLoader
import app.constants.LoginKeys
import app.network.ApiConfig
import ext.clickDebounced
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.jvm.JvmStatic

@RuntimePermissions
class TestingFragment: BaseFragment<NurseViewModel>(), DisconnectCallback, DeviceFilter, DeviceCallback {

    private var param1: String? = null
    private var param2: String? = null

    /**
     * Bound in initView from the view inflated from layoutId, so it must not be touched before
     * initView runs.
     */
    lateinit var binding: FragmentTestingBinding
    private var bleManager: BleManager? = null
    /**
     * Taken from the isUpgrade field of dynamic info, where null counts as 0. A value of 1 makes
     * navigateByMode stop with a toast.
     */
    private var upgradeState: Int = 0
    /**
     * Holds the device picked in the selection dialog, or else the first device after each list
     * load. Its deviceOriginalName is matched by isMyaiDevice, and its connecting flags drive the
     * picker's display.
     */
    private var selectedDevice: MyDeviceEntity? = null
    private lateinit var activityForResult: ActivityResultLauncher<Intent>
    private lateinit var locationSettingsForResult: ActivityResultLauncher<Intent>
    private var connectedDevice: BleDevice? = null
    /**
     * Becomes true only when dynamic info first arrives, or on resume when a link already exists,
     * not when the link comes up. It makes scans return early and decides which disconnect
     * callbacks reset the picker.
     */
    private var connected = false
    private var deviceSelectDialog: TestingSelDeviceDialog? = null
    private var typeSelectDialog: TestingTypeSelDialog? = null
    /**
     * Set when a device is chosen in the picker, so that the next dynamic info report navigates.
     * It is cleared in onPause and once navigateByMode gets past its loading, activation and
     * upgrade checks.
     */
    private var pendingNavigation: Boolean = false
    private var drainageDialog: MYAILongTipsDialog? = null
    private var lightEnergyDialog: MYAILongTipsDialog? = null
    /**
     * A value of -1 means no dynamic info has arrived since the last onResume, and navigateByMode
     * then only shows a loading toast. Values 1, 2 and 3 open the drainage dialog, the
     * light-energy dialog or the test type picker; any other value opens StartTestingActivity.
     */
    private var mode: Int = -1
    /**
     * Stays -1 until dynamic info arrives, and a missing activate field counts as 1. A value of 0
     * sends the user to Wi-Fi setup instead of a test.
     */
    private var activateState: Int = -1
    /**
     * Replaced as a whole by each deviceListLiveData emission. When it is empty, the go-testing
     * tap opens ScanDeviceActivity instead of the picker.
     */
    private var devices: MutableList<MyDeviceEntity> = mutableListOf()

    companion object {
        @JvmStatic
        fun createInstance(param1: String, param2: String) =
            TestingFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }

    override fun layoutId(): Int {
        return R.layout.fragment_testing
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding = FragmentTestingBinding.bind(requireView())
        ImageLoader.loadUrl(binding.imageHome, "https://static.example/server/hardware_wxapp/main_bg2.jpg")
        bleManager = BleManager.getInstance()
        // An expired login goes to LoginActivity first. A live connection navigates at once;
        // otherwise an empty device list opens the scan screen and a non-empty one opens the
        // picker.
        binding.goTesting.clickDebounced {
            if (MyApp.instance.isTokenExpired()) {
                startActivity(Intent(lifecycleActivity, LoginActivity::class.java))
                return@clickDebounced
            }
            if (bleManager?.device != null && bleManager?.device?.isConnected == true) {
                navigateByMode()
            } else {
                if (devices.isEmpty()) {
                    startActivity(Intent(lifecycleActivity, ScanDeviceActivity::class.java))
                } else {
                    // Choosing a device drops any current link, remembers the choice and starts
                    // the location check. That check leads to permissions, a scan and a connect,
                    // and navigation follows when dynamic info arrives with pendingNavigation
                    // still set.
                    deviceSelectDialog = TestingSelDeviceDialog.show(addDevice = {
                        startActivity(Intent(lifecycleActivity, ScanDeviceActivity::class.java))
                    }, connectDevice = {
                        LogUtils.d("链接设备${it}")
                        if (connected) {
                            bleManager?.disconnect(connectedDevice)
                        }
                        selectedDevice = it
                        pendingNavigation = true
                        checkLocationEnabled()
                    }, deviceList = devices, device = selectedDevice, parentFragmentManager)
                }
            }
        }

        // Registration has to happen before the fragment reaches STARTED. Any launched screen that
        // returns RESULT_OK (Bluetooth enable or app settings) re-runs the location check. The
        // location settings screen re-runs it once location is on.
        activityForResult = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                checkLocationEnabled()
            }
        }
        locationSettingsForResult = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            // Uses the same provider rule as checkLocationEnabled, so returning from the settings
            // screen only rechecks when that check can pass.
            val enabled = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                isAnyLocationProviderEnabled()
            } else {
                isAllLocationProvidersEnabled()
            }
            if (enabled) {
                checkLocationEnabled()
            }
        }
    }

    /**
     * Android 12 (S) and later need either GPS or network location and then check the Bluetooth
     * scan and connect permissions. Older versions need both providers and check fine location.
     * For example, GPS on with network off scans on Android 12 but shows the location dialog on
     * Android 11. A granted permission runs the scan method; a refused one shows the matching
     * denial dialog.
     */
    private fun checkLocationEnabled() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (isAnyLocationProviderEnabled()) {
                scanWithBluetoothPermissionWithPermissionCheck()
            } else {
                LogUtils.d("locationOpen show ##############")
                MYAITipsDialog.newInstance(getString(R.string.tips_str), "需要开启设备定位服务，否则无法发现蓝牙设备", sureCall = {
                    openLocationSettings()
                }, cancelCall = {}).show(
                    parentFragmentManager,
                    "locationOpen"
                )
            }
        } else {
            if (isAllLocationProvidersEnabled()) {
                scanWithLocationPermissionWithPermissionCheck()
            } else {
                MYAITipsDialog.newInstance(getString(R.string.tips_str), "需要开启设备定位服务，否则无法发现蓝牙设备", sureCall = {
                    openLocationSettings()
                }, cancelCall = {}).show(
                    parentFragmentManager,
                    "locationOpen"
                )
            }
        }
    }

    /**
     * Returns false when the fragment is detached or no LocationManager is available, which is
     * treated the same as location being off.
     */
    private fun isAnyLocationProviderEnabled(): Boolean {
        val lm = lifecycleActivity?.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
            ?: return false
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    /**
     * Uses the same null handling, but both GPS and network must be enabled.
     */
    private fun isAllLocationProvidersEnabled(): Boolean {
        val lm = lifecycleActivity?.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
            ?: return false
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                && lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    /**
     * A RESULT_OK reply from the enable prompt reruns checkLocationEnabled through
     * activityForResult, so scanning resumes without another tap.
     */
    private fun requestBluetoothEnable() {
        val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
        activityForResult.launch(intent)
    }

    /**
     * Uses its own launcher, whose callback checks the providers again whatever result code the
     * settings screen returns.
     */
    private fun openLocationSettings() {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        locationSettingsForResult.launch(intent)
    }

    /**
     * Opens this app's details page in system settings and does nothing when detached. Only a
     * RESULT_OK reply through activityForResult repeats the location check.
     */
    private fun openLocationPermissionSettings() {
        if (lifecycleActivity == null) {
            return
        }
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.data = Uri.fromParts("package", lifecycleActivity!!.packageName, null)
        activityForResult.launch(intent)
    }

    /**
     * Opens the same app details page, reached from the nearby-devices denial dialog.
     */
    private fun openBluetoothPermissionSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.data = Uri.fromParts("package", lifecycleActivity!!.packageName, null)
        activityForResult.launch(intent)
    }

    /**
     * The dispatcher calls this when the Bluetooth scan or connect permission is refused.
     * Confirming the dialog opens the app settings page.
     */
    @RequiresApi(Build.VERSION_CODES.S)
    @OnPermissionDenied("android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT")
    fun showNearbyDevicesPermissionDialog() {
        MYAITipsDialog.newInstance("提示", "需要连接附近的设备权限，否则无法发现蓝牙设备", sureCall = {
            openBluetoothPermissionSettings()
        }, cancelCall = {}).show(
            parentFragmentManager,
            "bleOpen"
        )
    }

    /**
     * The dispatcher calls this when fine location is refused on versions below S. The dialog
     * reuses the "locationOpen" tag of the location-service dialog.
     */
    @OnPermissionDenied("android.permission.ACCESS_FINE_LOCATION")
    fun showLocationPermissionDialog() {
        MYAITipsDialog.newInstance(getString(R.string.tips_str), "需要开启设备定位权限，否则无法发现蓝牙设备", sureCall = {
            openLocationPermissionSettings()
        }, cancelCall = {}).show(
            parentFragmentManager,
            "locationOpen"
        )
    }

    /**
     * This is the scan path for versions below S. It returns early while connected, and devices it
     * finds are passed to isMyaiDevice and onDeviceFound.
     */
    @NeedsPermission("android.permission.ACCESS_FINE_LOCATION")
    fun scanWithLocationPermission() {
        LogUtils.d("扫描设备：$connected")
        if (connected) {
            return
        }
        bleManager?.startScan(6000L, "MYAI")
    }

    /**
     * This is the scan path for Android 12 and later. It behaves like scanWithLocationPermission
     * and differs only in the permissions it needs.
     */
    @NeedsPermission("android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT")
    fun scanWithBluetoothPermission() {
        if (connected) {
            return
        }
        bleManager?.startScan(6000L, "MYAI")
    }

    /**
     * Keeps a dynamic info report that arrives while another screen is in front from navigating a
     * second time.
     */
    override fun onPause() {
        super.onPause()
        pendingNavigation = false
    }

    /**
     * Returns at once while the login has expired, so no callbacks are registered then.
     */
    override fun onResume() {
        super.onResume()
        if (MyApp.instance.isTokenExpired()) {
            return
        }
        // Reset so that navigateByMode waits for fresh dynamic info instead of acting on values
        // from an earlier visit.
        mode = -1
        activateState = -1
        bleManager = BleManager.getInstance()
        DeviceProtocol.getInstance().registerCallback(this)
        // The callback, the interceptor and the device list load are only set up when the manager
        // has a server.
        if (bleManager?.server != null) {
            bleManager?.setCallback(this)
            bleManager?.setInterceptor(this)
            mViewModel.loadMyDeviceList()
        }
        // An existing link is adopted as connected, so taps navigate directly. The same buildCmd2
        // command that follows basic info is sent to it.
        if (bleManager?.device != null && bleManager?.device?.isConnected == true) {
            connected = true
            connectedDevice = bleManager?.device
            bleManager?.writeData(DeviceProtocol.getInstance().buildCmd2())
            LogUtils.d("获取动态信息！！")
        } else {
            connected = false
        }
    }

    /**
     * Once notifications open, five commands go out from lifecycleScope, each written 100 ms after
     * the one before. The coroutine is tied to the fragment's lifecycle, so tearing the fragment
     * down mid-burst leaves the later commands unsent.
     */
    override fun onNotifyOpen() {
        super.onNotifyOpen()
        lifecycleScope.launch {
            bleManager?.writeData(DeviceProtocol.getInstance().buildCmd1())
            delay(100)
            bleManager?.writeData(DeviceProtocol.getInstance().buildCmd21())
            delay(100)
            bleManager?.writeData(DeviceProtocol.getInstance().buildCmd2())
            delay(100)
            bleManager?.writeData(DeviceProtocol.getInstance().buildTimeSyncCmd())
            delay(100)
            bleManager?.writeData(DeviceProtocol.getInstance().buildCmd8(0))
        }
    }

    /**
     * Stores the basic info in AppPrefs, then writes buildCmd2, which is also sent on resume and
     * in the notify burst.
     */
    override fun onBasicInfo(basicInfo: BasicInfoBean?) {
        super.onBasicInfo(basicInfo)
        LogUtils.d("基础信息：$basicInfo")
        AppPrefs.basicInfoBean = basicInfo
        bleManager?.writeData(DeviceProtocol.getInstance().buildCmd2())
    }

    /**
     * Missing fields default to mode 0, activate 1 and isUpgrade 0, so a report with every field
     * null leads to StartTestingActivity. The first report after a connect marks the chosen device
     * as connected and sets connected. UI work is posted with runOnUiThread.
     */
    override fun onDynamicInfo(dynamicInfo: DynamicInfoBean?) {
        super.onDynamicInfo(dynamicInfo)
        LogUtils.d("动态信息返回：$dynamicInfo")
        mode = dynamicInfo?.mode ?: 0
        activateState = dynamicInfo?.activate ?: 1
        upgradeState = dynamicInfo?.isUpgrade ?: 0
        if (!connected) {
            selectedDevice?.isConnecting = false
            selectedDevice?.isConnected = true
            lifecycleActivity?.runOnUiThread {
                deviceSelectDialog?.refreshDevices()
            }
            connected = true
        }
        lifecycleActivity?.runOnUiThread {
            if (pendingNavigation) {
                navigateByMode()
            }
            // Mode 0 closes any mode dialog left open by an earlier report.
            if (mode == 0) {
                typeSelectDialog?.dismiss()
                drainageDialog?.dismiss()
                lightEnergyDialog?.dismiss()
            }
        }
    }

    /**
     * Compares the port reported by the device with the current environment's port. Any mismatch,
     * including a null hostName, writes buildCmd20 with the environment port and the MQTT host.
     */
    override fun onPortChanged(hostName: PortHostName?) {
        super.onPortChanged(hostName)
        if (hostName?.port != ApiConfig.getCurrentEnvironment().port) {
            lifecycleActivity?.runOnUiThread {
                bleManager?.writeData(
                    DeviceProtocol.getInstance().buildCmd20(
                        ApiConfig.getCurrentEnvironment().port,
                        ApiConfig.getMqttHost()
                    )
                )
            }
        }
    }

    /**
     * The checks run in order: missing dynamic info shows a toast, an inactive device opens
     * SettingWiFiActivity with pageType 1 and status 1, and an upgrading device shows a toast.
     * pendingNavigation is cleared only after all three pass, so an early return leaves it set.
     * For example, mode 2, activateState 1 and upgradeState 0 open the light-energy dialog.
     */
    private fun navigateByMode() {
        deviceSelectDialog?.dismiss()
        if (mode == -1 || activateState == -1) {
            showToast(getString(R.string.wait_for_loading_data))
            return
        }
        if (activateState == 0) {
            startActivity(Intent(lifecycleActivity, SettingWiFiActivity::class.java).apply {
                putExtra("pageType", 1)
                putExtra("status", 1)
            })
            return
        }
        if (upgradeState == 1) {
            showToast(getString(R.string.hardware_upgrade_not_nurse))
            return
        }
        pendingNavigation = false
        if (mode == 3) {
            // The picker passes the chosen type to TestingActivity under the page-type key from
            // LoginKeys.
            typeSelectDialog =
                TestingTypeSelDialog.show(parentFragmentManager, cancel = { }, submit = {
                    startActivity(
                        Intent(
                            lifecycleActivity,
                            TestingActivity::class.java
                        ).apply { putExtra(LoginKeys.getPageTypeKey(), it) })
                })
        } else if (mode == 2) {
            // Confirming the dialog starts LightEnergyActivity and then dismisses the dialog. It
            // is stored in the field so that a mode 0 report or onBleReady can close it.
            lightEnergyDialog = MYAILongTipsDialog.create(
                getString(R.string.tips_str),
                getString(R.string.mode_2_tips),
                R.string.mode_2_into,
                sureCall = {
                    startActivity(Intent(lifecycleActivity, LightEnergyActivity::class.java))
                    lightEnergyDialog?.dismissAllowingStateLoss()
                })
            lightEnergyDialog?.show(parentFragmentManager, "LightEnergyDialog")
        } else if (mode == 1) {
            // This works like the light-energy dialog but opens DrainageActivity.
            drainageDialog = MYAILongTipsDialog.create(
                getString(R.string.tips_str),
                getString(R.string.mode_1_tips),
                R.string.mode_1_into,
                sureCall = {
                    startActivity(Intent(lifecycleActivity, DrainageActivity::class.java))
                    drainageDialog?.dismissAllowingStateLoss()
                })
            drainageDialog?.show(parentFragmentManager, "DrainageDialog")
        } else {
            startActivity(Intent(lifecycleActivity, StartTestingActivity::class.java))
        }
    }

    /**
     * Closes any mode dialog and asks the user to enable Bluetooth. A RESULT_OK reply passes
     * through the location check and on to scanning again.
     */
    override fun onBleReady() {
        super.onBleReady()
        typeSelectDialog?.dismiss()
        drainageDialog?.dismiss()
        lightEnergyDialog?.dismiss()
        requestBluetoothEnable()
    }

    // 开始连接
    override fun onConnecting() {
        super.onConnecting()
        // Marks the chosen entry as connecting so that the picker shows progress.
        selectedDevice?.isConnecting = true
        selectedDevice?.isConnected = false
        deviceSelectDialog?.refreshDevices()
    }

    /**
     * Only a link that never delivered dynamic info resets the entry here. An established link is
     * handled by the overload that takes an address.
     */
    override fun onDisconnected() {
        super.onDisconnected()
        if (!connected) {
            selectedDevice?.isConnecting = false
            selectedDevice?.isConnected = false
            deviceSelectDialog?.refreshDevices()
        }
    }

    // 连接成功
    override fun onConnected(address: String?) {
        super.onConnected(address)
        LogUtils.d("连接成功${address}")
        // Reports the selected device to the server. A successful reply reloads the device list,
        // and that reload selects the first device again.
        mViewModel.updateDeviceUse(
            BindDeviceBody(
                null,
                selectedDevice?.deviceCode,
                selectedDevice?.deviceId,
                selectedDevice?.deviceOriginalName
            )
        )
    }

    /**
     * Applies the same reset as onDisconnected() when a connect attempt fails before any dynamic
     * info arrives.
     */
    override fun onConnectFailed() {
        super.onConnectFailed()
        if (!connected) {
            selectedDevice?.isConnecting = false
            selectedDevice?.isConnected = false
            deviceSelectDialog?.refreshDevices()
        }
    }

    /**
     * Clears connected so the next tap goes through selection again, and resets the picker's
     * connecting state.
     */
    override fun onDisconnected(address: String?, status: Int) {
        super.onDisconnected(address, status)
        if (connected) {
            connected = false
            deviceSelectDialog?.resetConnecting()
            selectedDevice?.isConnecting = false
            selectedDevice?.isConnected = false
            deviceSelectDialog?.refreshDevices()
        }
    }

    // 正在连接
    override fun onDeviceFound(device: BleDevice?) {
        // Connects to each device the scan reports, with no further check here.
        super.onDeviceFound(device)
        bleManager?.connect(device)
    }

    // 过滤
    override fun isMyaiDevice(device: BleDevice?): Boolean {
        // A device matches only when its name is exactly equal to the selected device's
        // deviceOriginalName.
        LogUtils.d("过滤设备名称：${selectedDevice?.deviceOriginalName}")
        return device?.name == selectedDevice?.deviceOriginalName
    }

    override fun lazyLoadData() {

    }

    override fun createObserver() {
        mViewModel.deviceListLiveData.observe(this) {
            // A failed or empty result clears both the list and the selection. Otherwise the first
            // device becomes selected, replacing any earlier choice.
            if (it.isSuccess && !it.isEmpty) {
                devices = it.listData
                selectedDevice = devices[0]
            } else {
                devices = mutableListOf()
                selectedDevice = null
            }
        }
        mViewModel.deviceUseLiveData.observe(this) {
            // The block passed to parseState reloads the device list, so the picker sees the
            // updated usage.
            parseState(it) {
                mViewModel.loadMyDeviceList()
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the results to the generated dispatcher so the annotated method runs after a grant.
        onRequestPermissionsResult(requestCode, grantResults)
    }
}

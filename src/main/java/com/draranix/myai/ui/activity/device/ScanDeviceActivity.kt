/*
 * Scans for Bluetooth devices, lists them in a paged carousel, connects to the one the user taps,
 * then answers the device's replies with further commands until its dynamic info decides which
 * screen opens next. initView registers this object as the callback on both the BleManager
 * singleton and DeviceProtocol, and as the interceptor that decides which devices count. It then
 * passes a location check that differs by API level before one of two permission-gated scan entry
 * points. After connecting, the replies chain the writes: notify-open, basic info, refresh, port
 * and time-set results each send the next command. The connecting flag and selectedPosition are
 * shared between the tap handler and the failure callback.
 */
package com.draranix.myai.ui.activity.device

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.lifecycle.lifecycleScope
import app.common.AppPrefs
import app.network.ApiConfig
import ble.BleDevice
import com.draranix.myai.R
import com.draranix.myai.app.base.BaseActivity
import com.draranix.myai.app.ble.BleManager
import com.draranix.myai.databinding.ActivityScanDeviceBinding
import com.draranix.myai.model.BasicInfoBean
import com.draranix.myai.model.DynamicInfoBean
import com.draranix.myai.model.PortHostName
import com.draranix.myai.ui.adapter.device.ScanPagerAdapter
import com.draranix.myai.ui.dialog.MYAITipsDialog
import com.draranix.myai.ui.dialog.PromptOpenDialog
import com.draranix.myai.ui.view.viewpager.LoopTransformer
import com.draranix.myai.viewmodel.MyDevicesViewModel
import com.blankj.utilcode.util.LogUtils
import device.protocol.DeviceCallback
import protocol.DeviceInterceptor
import device.protocol.DeviceProtocol
import device.protocol.DisconnectCallback
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.RuntimePermissions
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ext.ViewUtils

@RuntimePermissions
class ScanDeviceActivity : BaseActivity<MyDevicesViewModel>(), DeviceCallback, DisconnectCallback,
    DeviceInterceptor {


    /**
     * Set only in layoutId. Every view access in this class reads through it.
     */
    lateinit var binding: ActivityScanDeviceBinding
    /**
     * Stays null until initBleScanner runs near the end of initView, so safe calls made before
     * that do nothing.
     */
    private var scanner: BleManager? = null
    private var selectedDevice: BleDevice? = null
    private var deviceName: String? = null
    /**
     * Serves the Bluetooth-enable and settings screens. Its result lambda is empty, so whatever
     * those screens return is ignored.
     */
    private lateinit var activityForResult: ActivityResultLauncher<Intent>
    private var promptOpenDialog: PromptOpenDialog? = null
    private val TAG = "ScanDeviceActivity"
    /**
     * -1 means no tap-started connection is pending. The tap handler sets it, and onConnectFailed
     * resets it.
     */
    private var selectedPosition: Int = -1
    /**
     * The same list is handed to pagerAdapter.submitList. Later it is changed in place and
     * followed by notify calls rather than resubmitted.
     */
    private var devices: ArrayList<BleDevice> = arrayListOf()
    private val pagerAdapter by lazy { ScanPagerAdapter() }

    /**
     * Takes the BleManager singleton and routes its events and device filtering to this screen. It
     * closes any connection the singleton still holds so the scan starts without one.
     */
    private fun initBleScanner() {
        scanner = BleManager.getInstance() // 获取BleScanner的单例实例。
        scanner?.setCallback(this) // 设置回调监听器。
        scanner?.setInterceptor(this) // 设置设备拦截器。
        if (scanner?.device != null) {
            scanner?.closeConnections()
        }
    }

    override fun createObserver() {
        super.createObserver()
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.deviceVp.setPageTransformer(LoopTransformer())
        binding.deviceVp.adapter = pagerAdapter
        pagerAdapter.submitList(devices) // 更新设备列表
        // Keeps up to three pages on each side of the current one alive, so their connect buttons
        // and progress bars keep their state while swiping.
        binding.deviceVp.offscreenPageLimit = 3
        with(binding.headTitle) {
            titleTv.text = resources.getString(R.string.add_device)
            ViewUtils.click(backIv) {
                // The back arrow resets the client before finishing, the same as onBackPressed.
                scanner?.resetClient()
                finish()
            }
        }

        // registerForActivityResult has to be called before the activity is started, so it cannot
        // be deferred to the click handlers.
        activityForResult =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
        // Both DeviceProtocol and the scanner deliver to this same object, so every reply callback
        // below can arrive from either.
        DeviceProtocol.getInstance().setCallback(this)
        if (!AppPrefs.isOpenTipsOff) {
            promptOpenDialog =
                PromptOpenDialog.show(supportFragmentManager)
        }


        // While a connection is pending, further taps are ignored. The tapped page swaps its text
        // for a progress bar. On failure, notifyItemChanged rebinds that page and restores the
        // text.
        pagerAdapter.addOnItemChildClickListener(R.id.connectRL) { adapter, view, position ->
            if (connecting) return@addOnItemChildClickListener
            scanner?.connect(devices[position])
            connecting = true
            selectedPosition = position
            val connectTv = view.findViewById<View>(R.id.connectTv)
            ViewUtils.hide(connectTv)
            // 显示加载进度条
            val connectPb = view.findViewById<View>(R.id.connectPb)
            ViewUtils.show(connectPb)
        }

        // Refused while the client is connected. It empties the list and shows the searching title
        // before restarting the location and permission flow.
        ViewUtils.click(binding.noDevice) {
            //如果正在连接则不让点击
            if (scanner?.isClientConnected() == true) return@click
            devices.clear()
            ViewUtils.show(binding.searchTitle)
            ViewUtils.hide(binding.scanDeviceList)
            pagerAdapter.notifyDataSetChanged()
            //开始扫码流程 先检查权限是否做好
            checkLocationEnabled()
        }
        // Resets the client but keeps the devices list, so a device found again is skipped by the
        // address check in onDeviceFound.
        ViewUtils.click(binding.scanAgain) {
            ViewUtils.hide(binding.scanDeviceList)
            ViewUtils.hide(binding.noDeviceLL)
            scanner?.resetClient()  // 重置BleClient以释放之前的连接
            checkLocationEnabled()
        }
        initBleScanner()
        // If a connection is already up, it is reset and scanning waits 1000 ms. The coroutine
        // belongs to lifecycleScope, so it is cancelled if the screen is destroyed first.
        if (scanner?.isClientConnected() == true) {
            // 如果当前扫描仪已经连接，重置客户端。
            scanner?.resetClient()
            // 启动一个新的协程，延迟1秒钟后执行后续操作。
            lifecycleScope.launch {
                delay(1000)
                checkLocationEnabled() // 检查位置是否启用。
            }
        } else {
            checkLocationEnabled()
        }
    }


    /**
     * Any report switches the view to the list, even a null or repeated device. A second report
     * with an address already in devices leaves the list unchanged. A null device is never added.
     */
    override fun onDeviceFound(device: BleDevice?) {
        super.onDeviceFound(device)
        ViewUtils.hide(binding.noDeviceLL)
        ViewUtils.show(binding.scanDeviceList)
        binding.noDevice.text = getString(R.string.search_now_str)
        ViewUtils.invisible(binding.searchTitle)
        // 检查列表中是否已经存在相同 address 的 BleDevice
        val exists = devices.any { current ->
            current.address == device?.address
        }
        if (device != null && !exists) {
            devices.add(device)
            pagerAdapter.notifyDataSetChanged()
        }
    }

    /**
     * The match is case-sensitive substring matching: "MYAI-01" passes, "myai-01" fails, and a
     * null name fails.
     */
    override fun isMyaiDevice(device: BleDevice?): Boolean {
        val name = device?.name
        return name?.contains("MYAI") == true
    }



    /**
     * On API 31 and above, one enabled location provider is enough, and the check continues to the
     * Bluetooth permissions. Below that, both GPS and network must be on, and the check continues
     * to fine location. If the check fails, either dialog button finishes the screen; the confirm
     * button also opens location settings.
     */
    fun checkLocationEnabled() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (!isLocationServiceOn()) {
                LogUtils.d("locationOpen show ##############")
                MYAITipsDialog.newInstance(
                    getString(R.string.tips_str),
                    getString(R.string.no_location_tips),
                    cancelCall = {
                        finish()
                    }, sureCall = {
                        //如果定位不可使用 则直接结束弹窗 去设置页面开启定位
                        finish()
                        openLocationSettings()
                    }).show(supportFragmentManager, "locationOpen")
                return
            }
            // Generated by PermissionsDispatcher from startBleScan. It scans at once if both
            // permissions are held; otherwise it requests them, and onRequestPermissionsResult
            // routes the answer back.
            startBleScanWithPermissionCheck()
        } else {
            if (!isLocationReadyLegacy()) {
                MYAITipsDialog.newInstance(
                    getString(R.string.tips_str),
                    getString(R.string.no_location_tips),
                    cancelCall = {
                        finish()
                    }, sureCall = {
                        openLocationSettings()
                        finish()
                    }).show(supportFragmentManager, "locationOpen")
                return
            }
            startLocationScanWithPermissionCheck()
        }
    }

    /**
     * Below API 31 only fine location is requested before the same scan call.
     */
    @NeedsPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    fun startLocationScan() {
        scanner?.startScan(30000, "MYAI")
    }

    /**
     * Offers the app's own details page so location can be granted by hand. Both buttons finish
     * the screen.
     */
    @OnPermissionDenied(Manifest.permission.ACCESS_FINE_LOCATION)
    fun requestLocationPermission() {
        MYAITipsDialog.newInstance(
            getString(R.string.tips_str),
            getString(R.string.no_location_tips),
            cancelCall = {
                finish()
            }, sureCall = {
                openAppDetailsSettings()
                finish()
            }).show(supportFragmentManager, "locationOpen")
    }

    /**
     * Requires both providers; used only below API 31.
     */
    private fun isLocationReadyLegacy(): Boolean {
        val locationManager =
            getSystemService(Context.LOCATION_SERVICE) as LocationManager? ?: return false
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) &&
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    /**
     * Accepts either provider; used only on API 31 and above.
     */
    private fun isLocationServiceOn(): Boolean {
        val locationManager =
            getSystemService(Context.LOCATION_SERVICE) as LocationManager? ?: return false
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    /**
     * Called from onBleReady to show the system prompt for turning Bluetooth on.
     */
    fun requestBluetoothEnable() {
        val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
        activityForResult.launch(intent)
    }

    private fun openLocationSettings() {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activityForResult.launch(intent)
    }

    private fun openAppDetailsSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Builds a package URI for this app so the settings screen opens on its own details page.
        val uri = Uri.fromParts("package", packageName, null)
        intent.data = uri
        activityForResult.launch(intent)
    }

    // --- Bluetooth Permission Handling (Android 12+) ---

    // 当定位检查通过后调用此方法
    // Annotation to run the method when necessary BLE permissions are granted
    @NeedsPermission(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
    fun startBleScan() {
        scanner?.startScan(30_000, "MYAI")
    }

    // Annotation to handle the case where BLE permissions are denied
    @RequiresApi(31)
    @OnPermissionDenied(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
    fun requestBluetoothPermissions() {
        // BLE权限提示弹窗
        MYAITipsDialog.newInstance(
            getString(R.string.tips_str),
            getString(R.string.connect_device_tips),
            cancelCall = {
                finish()
            }, sureCall = {
                openAppDetailsSettingsFallback()
                finish()
            }).show(supportFragmentManager, "bleOpen")
    }

    /**
     * Opens the same details page as openAppDetailsSettings, reached when Bluetooth permissions
     * are denied.
     */
    private fun openAppDetailsSettingsFallback() {
        // 再兜底跳转系统设置
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val uri = Uri.fromParts("package", packageName, null)
        intent.data = uri
        activityForResult.launch(intent)
    }

    override fun onScanFailed() {
        super.onScanFailed()
        LogUtils.d("扫描失败")
    }

    override fun onDeviceNameChanged(name: String?) {
        super.onDeviceNameChanged(name)
    }

    override fun onApStateChanged(ap: Boolean) {
        super.onApStateChanged(ap)
    }

    override fun onSwitchApCallBack(success: Boolean) {
        super.onSwitchApCallBack(success)
        LogUtils.d(TAG, "onSwitchApCallBack: $success")
    }

    override fun onMessage(message: String?) {
        super.onMessage(message)
    }

    /**
     * Saves the info to AppPrefs, then writes Cmd8(0) at once and Cmd2 500 ms later. runOnUiThread
     * makes the writes and postDelayed run on the main thread whichever thread delivers the
     * callback.
     */
    override fun onBasicInfo(bean: BasicInfoBean?) {
        super.onBasicInfo(bean)
        AppPrefs.basicInfoBean = bean
        LogUtils.d(TAG, "设备基本信息$bean")
        runOnUiThread {
            scanner?.writeData(DeviceProtocol.getInstance().buildCmd8(0))
            binding.root.postDelayed(
                {
                    scanner?.writeData(
                        DeviceProtocol.getInstance().buildCmd2()
                    )
                }, 500
            )
        }
    }

    /**
     * Writes Cmd21 first, then the time-sync command 300 ms later, on the main thread.
     */
    override fun onNotifyOpen() {
        super.onNotifyOpen()
        runOnUiThread {
            scanner?.writeData(DeviceProtocol.getInstance().buildCmd21())
            binding.root.postDelayed({
                scanner?.writeData(
                    DeviceProtocol.getInstance().buildTimeSyncCmd()
                )
            }, 300)
        }
    }

    override fun onBleRefresh() {
        super.onBleRefresh()
        runOnUiThread {
            scanner?.writeData(DeviceProtocol.getInstance().buildCmd3())
        }
    }

    /**
     * A null bean is ignored. Both callbacks are detached before navigating, so no further replies
     * reach this screen. An activate value of 0 opens SettingWiFiActivity with pageType 1 and
     * status 1. Any other value saves the current device and opens DeviceActivateActivity with
     * pageType 0. Both paths finish this screen.
     */
    override fun onDynamicInfo(bean: DynamicInfoBean?) {
        super.onDynamicInfo(bean)
        LogUtils.d(TAG, "onDevDynamicCallback: $bean")
        if (bean == null) return
        //已激活的设备直接到界面中
        runOnUiThread {
            //界面跳转之前 移除回调
            scanner?.setCallback(null)
            DeviceProtocol.getInstance().setCallback(null)
            if (bean.activate == 0) {
                //直接跳转到配网信息
                val intent = Intent(this, SettingWiFiActivity::class.java)
                intent.putExtra("pageType", 1)
                intent.putExtra("status", 1)
                startActivity(intent)
            } else {
                //界面跳转 跳到已激活的界面中
                AppPrefs.setBleDevice(scanner?.device)
                val intent = Intent(this, DeviceActivateActivity::class.java)
                intent.putExtra("pageType", 0)
                startActivity(intent)
            }
            finish()
        }
    }

    /**
     * If the device reports port 8080 and the current environment also uses 8080, nothing is sent.
     * A different port, or a null name, writes Cmd20 with the environment's port and MQTT host.
     */
    override fun onPortChanged(name: PortHostName?) {
        super.onPortChanged(name)
        LogUtils.d(TAG, "onGetPortHostNameCallback: $name")
        //如果当前的端口一样 则不用设置了
        if (name != null && name.port == ApiConfig.getCurrentEnvironment().getPort()) {
            return
        }
        runOnUiThread {
            //设置你当前环境的端口号和域名
            scanner?.writeData(
                DeviceProtocol.getInstance()
                    .buildCmd20(ApiConfig.getCurrentEnvironment().getPort(), ApiConfig.getMqttHost())
            )
        }
    }

    /**
     * Writes Cmd1 whether the reported flag is true or false.
     */
    override fun onCmd6Result(time: Boolean) {
        super.onCmd6Result(time)
        LogUtils.d(TAG, "onSetTimeCallback: $time")
        runOnUiThread {
            scanner?.writeData(DeviceProtocol.getInstance().buildCmd1())
        }
    }

    /**
     * Changes the button to its search-again text. The empty-state layout appears only when no
     * device was collected.
     */
    override fun onSearchFinished() {
        super.onSearchFinished()
        LogUtils.d(TAG, "扫描结束" + devices.size)
        binding.noDevice.text = getString(R.string.all_no_search_again)
        if (devices.size <= 0) {
            ViewUtils.show(binding.noDeviceLL)
        }
    }

    /**
     * Set by a tap and cleared only here in onConnectFailed; it keeps taps from starting
     * overlapping connections.
     */
    private var connecting = false
    /**
     * The flag is always cleared. The toast and page redraw happen only when a tap recorded a
     * position, and the position is reset afterwards.
     */
    override fun onConnectFailed(name: String?, type: Int) {
        super.onConnectFailed(name, type)
        connecting = false
        if (selectedPosition != -1) {
            val message = getString(R.string.connected_fail)
            showToast(message)
            pagerAdapter.notifyItemChanged(selectedPosition)
            selectedPosition = -1
        }

    }

    /**
     * The scanner signals this event, and the screen answers by asking the user to enable
     * Bluetooth.
     */
    override fun onBleReady() {
        //开启蓝牙
        requestBluetoothEnable()
    }

    /**
     * Also runs after onDynamicInfo's finish(), so the client is reset whenever this screen goes
     * away.
     */
    override fun onDestroy() {
        scanner?.resetClient()
        // Cleared only while still this screen's: the screen resumed beneath it has set its own.
        if (scanner?.server?.callback === this) scanner?.setCallback(null)
        if (scanner?.server?.interceptor === this) scanner?.setInterceptor(null)
        if (DeviceProtocol.getInstance().callback === this) DeviceProtocol.getInstance().setCallback(null)
        super.onDestroy()
    }

    /**
     * Resets here, and onDestroy resets again when the activity is destroyed.
     */
    override fun onBackPressed() {
        scanner?.resetClient()
        super.onBackPressed()
    }

    /**
     * The only place binding is assigned.
     */
    override fun layoutId(): View {
        binding = ActivityScanDeviceBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Passes the grant results to the PermissionsDispatcher-generated dispatcher. It calls the
     * scan method on success and the matching denial handler otherwise.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Handle the generated permission-check results
        onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onResume() {
        super.onResume()
    }
}

/*
 * Runs the home nursing screen: it loads the user's device list through NurseViewModel, takes the
 * first device as the current one, and reconnects to it over Bluetooth, turning BleManager's scan,
 * connect and disconnect events into the state label and the main button. BleManager and
 * DeviceProtocol call back into the fragment with dynamic info, basic info, port and report data.
 * Dynamic info decides which page the main button opens and whether a Wi-Fi popup shows. Basic
 * info starts a firmware version check that can end in an upgrade dialog. The boolean flags below
 * are shared by all these callbacks and must stay consistent. A vertical fling animates the top
 * card between a compact layout and an expanded one, and the lower part lists the latest page of
 * nursing records.
 */
package com.draranix.myai.ui.fragment

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import ble.BleDevice
import com.draranix.modular_base.ext.parseState
import com.draranix.myai.R
import com.draranix.myai.app.MyApp
import com.draranix.myai.app.base.BaseFragment
import com.draranix.myai.app.ble.BleManager
import com.draranix.myai.databinding.FragmentNurseBinding
import com.draranix.myai.databinding.ItemNurseRecordBinding
import com.draranix.myai.model.BasicInfoBean
import com.draranix.myai.model.BindDeviceBody
import com.draranix.myai.model.DynamicInfoBean
import com.draranix.myai.model.MyDeviceEntity
import com.draranix.myai.model.NurseReport
import com.draranix.myai.model.NursingRecordPageData
import com.draranix.myai.model.PortHostName
import com.draranix.myai.ui.activity.device.DeviceDetailActivity
import com.draranix.myai.ui.activity.device.ScanDeviceActivity
import com.draranix.myai.ui.activity.device.SettingWiFiActivity
import com.draranix.myai.ui.activity.login.LoginActivity
import com.draranix.myai.ui.activity.nurse.DrainageActivity
import com.draranix.myai.ui.activity.nurse.LightEnergyActivity
import com.draranix.myai.ui.activity.nurse.NurseRecordActivity
import com.draranix.myai.ui.activity.nurse.StartNurseActivity
import com.draranix.myai.ui.activity.nurse.TestingActivity
import com.draranix.myai.ui.dialog.MYAITipsDialog
import com.draranix.myai.ui.dialog.NewUserDialog
import com.draranix.myai.ui.dialog.SelDeviceDialog
import com.draranix.myai.ui.dialog.TestingTypeSelDialog
import com.draranix.myai.ui.dialog.UpgradeDialog
import com.draranix.myai.viewmodel.NurseViewModel
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import app.network.ApiConfig
import app.constants.LoginKeys
import com.blankj.utilcode.util.ScreenUtils as ScreenMetrics
import permissions.dispatcher.OnPermissionDenied
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.jessyan.autosize.utils.AutoSizeUtils.dp2px
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.PermissionUtils
import permissions.dispatcher.RuntimePermissions
import device.protocol.DeviceCallback
import device.protocol.DeviceProtocol
import protocol.DeviceInterceptor as DeviceStateCallback
import device.protocol.DisconnectCallback
import app.common.AppPrefs
import app.common.DateFormats
import app.common.ImageLoader
import ext.click
import ext.gone
import ext.invisible
import ext.visible
import kotlin.math.abs

@RuntimePermissions
class NurseFragment : BaseFragment<NurseViewModel>(), GestureDetector.OnGestureListener,
    DisconnectCallback, DeviceStateCallback, DeviceCallback {
    // 状态标志
    private var isConnecting = false
    /**
     * True whenever a current device exists, connected or not. The main button uses it to choose
     * between reconnecting or nursing and opening the scan page.
     */
    private var isDeviceReady = false
    /**
     * True once a connection has succeeded. It makes the main button open a nursing page, and both
     * scan methods return early while it is set.
     */
    internal var isBound = false
    /**
     * Set to true just before the upgrade dialog is shown.
     */
    internal var isUpgrading = false
    /**
     * Set when a scan finds the current device and cleared in onConnecting. While it is set,
     * onSearchFinished ignores the scan timeout, so a device that is already being connected is
     * not reported as timed out.
     */
    private var isScanning = false
    /**
     * Keeps the Wi-Fi popup to at most one showing at a time. It is reset in onPause and when the
     * popup is dismissed, so a later dynamic-info report can show it again.
     */
    private var isResumeHandled = false
    /**
     * Changes only in the animation end listeners, so it describes the layout after the last
     * finished animation, not one still running.
     */
    private var isExpanded = false

    // 设备与数据
    internal var lastDevice: MyDeviceEntity? = null
    internal var connectedDevice: BleDevice? = null
    /**
     * Null until the first load returns. It becomes an empty list after a successful empty load
     * and keeps its old value after a failed one. The device picker does not open while it is
     * null.
     */
    private var deviceList: List<MyDeviceEntity>? = null
    /**
     * The latest dynamic info from the device. onStop clears it, so openNursingPage asks the user
     * to wait until a fresh report arrives.
     */
    internal var dynamicInfo: DynamicInfoBean? = null
    private var recordPage: NursingRecordPageData? = null

    // 版本信息
    private var currentVersion: String? = null
    /**
     * The latest version string from versionLiveData. The upgrade dialog shows this value.
     */
    internal var newVersion: String? = null

    // UI 引用
    private lateinit var binding: FragmentNurseBinding
    /**
     * Stays null when the token has expired at initView, so every Bluetooth call below goes
     * through ?. and does nothing in that case.
     */
    internal var bleManager: BleManager? = null
    /**
     * One launcher serves the location settings, app details and Bluetooth-enable intents. It is
     * registered in initView, before anything can launch it, and its result is only logged.
     */
    private lateinit var activityForResult: ActivityResultLauncher<Intent>
    private lateinit var gestureDetector: GestureDetector
    private var animatorSet: AnimatorSet? = null
    private var selDeviceDialog: SelDeviceDialog? = null
    private var wifiPopup: PopupWindow? = null
    private var testingTypeDialog: TestingTypeSelDialog? = null

    // 动画参数
    private var cardHeight = 0
    private var innerHeight = 0
    private var heightDelta = 0f
    private var widthDelta = 0f
    private var offsetX = 0f
    private var offsetY = 0f
    private var shortViewHeight = 0
    private var padding = 0
    private var translateX = 0
    private var translateY = 0
    private var startTranslateX = 0
    private var startTranslateY = 0
    private var deltaX = 0f

    // 手势阈值
    private val tapSlop = 120
    private val flingVelocity = 200

    /**
     * Set when checkBluetoothEnvironment runs or when any tip dialog is shown, and cleared when a
     * scan method actually runs. updateConnectState auto-reconnects only while it is false or once
     * permissions and location are in place, so a device-list reload does not pop the same prompt
     * again.
     */
    private var isLocationPrompted = false

    /**
     * Binds the layout and wires the gesture and click handlers, then starts the BleManager
     * service. With an expired token it stops before the service step and leaves bleManager null.
     */
    override fun initView(savedInstanceState: Bundle?) {
        binding = FragmentNurseBinding.bind(requireView())
        // Pushes the title below the status bar so it is not drawn under it when the layout runs
        // edge to edge.
        val marginTop = ImmersionBar.getStatusBarHeight(this)
        (binding.nurseTitle.layoutParams as LinearLayout.LayoutParams).apply {
            topMargin = marginTop
        }

        // 初始化手势
        gestureDetector = GestureDetector(mActivity, this)
        // Touches on the scroll area are fed to the gesture detector, and its return value decides
        // whether the touch is consumed.
        binding.scrollLL.setOnTouchListener { _, motionEvent -> gestureDetector.onTouchEvent(motionEvent) }

        // Scrolling the record list up collapses an expanded card through animateExpand.
        binding.recordListNs.scrollUp = { animateExpand() }
        // Main button decision. With no current device it opens the scan page. With a device that
        // is bound it opens the nursing page for the current dynamic info. With a device that is
        // not bound it runs the reconnect checks.
        binding.addDeviceFl.click {
            if (MyApp.app.isTokenExpired) {
                startActivity(Intent(lifecycleActivity, LoginActivity::class.java))
                return@click
            }
            if (isConnecting) {
                return@click
            }
            if (isDeviceReady) {
                if (isBound) {
                    openNursingPage()
                } else {
                    LogUtils.d("按钮重连")
                    checkBluetoothEnvironment()
                }
            } else {
                startActivity(Intent(lifecycleActivity, ScanDeviceActivity::class.java))
            }

        }
        // The result callback only logs RESULT_OK. Returning from settings or the Bluetooth-enable
        // prompt does not trigger a new scan from here.
        activityForResult =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                if (result.resultCode == Activity.RESULT_OK) {
                    LogUtils.d("nurseFragment activityForResult  RESULT_OK")
                }
            }
        // The button's on-screen Y position is passed to the dialog, presumably to place it. The
        // picker gets the full list and the current device so it can mark that device.
        binding.selDevice.click {
            val locations = IntArray(2)
            binding.selDevice.getLocationOnScreen(locations)
            LogUtils.d("选择设备弹窗坐标" + locations[1])
            if (deviceList != null) {
                LogUtils.d("selDevice mLastDevice = $lastDevice")
                selDeviceDialog = SelDeviceDialog.createAndShow(
                    locations[1],
                    NurseFragmentScanAction(this),
                    NurseFragmentDeviceLoadedHandler(this),
                    deviceList!!, lastDevice, parentFragmentManager
                )
            }
        }
        // Called before any page has loaded, so recordPage is still null and the empty state shows
        // with a count of 0.
        refreshRecordList()
        binding.recordTitle.click {
            if (MyApp.app.isTokenExpired) {
                startActivity(Intent(lifecycleActivity, LoginActivity::class.java))
                return@click
            }
            startActivity(Intent(lifecycleActivity, NurseRecordActivity::class.java))
        }

        // Without a valid token the screen stays in the add-device state. No service is bound and
        // no device list is requested.
        if (MyApp.app.isTokenExpired) {
            binding.noConnectTip.visible()
            binding.changeDeviceCl.gone()
            binding.addDeviceTv.text = getString(R.string.add_device)
            return
        }
        bleManager = BleManager.getInstance()
        // The service is bound only once. When it is already bound, onResume attaches the
        // callbacks and loads the list instead of onServiceBound.
        if (BleManager.getInstance().server == null) {
            BleManager.getInstance().initWithListener(MyApp.app, object : BleManager.ServiceListener {
                // The callbacks must be attached before the list loads, because loading the list
                // leads to updateConnectState, which can start a scan whose events must reach this
                // fragment.
                override fun onServiceBound() {
                    bleManager?.setCallback(this@NurseFragment)
                    bleManager?.setInterceptor(this@NurseFragment)
                    mViewModel.loadMyDeviceList()
                }

                override fun onServiceUnbound() {

                }

            })
        }
    }

    /**
     * Each resume registers this fragment again as the DeviceProtocol callback and reloads page 1
     * of the nursing records. With a bound service it also reattaches the BleManager callbacks and
     * reloads the device list, which runs updateConnectState again.
     */
    override fun onResume() {
        super.onResume()
        if (MyApp.app.isTokenExpired) {
            return
        }
        // A pending message from MyApp is shown once in NewUserDialog and then cleared, so later
        // resumes do not show it again.
        if (MyApp.app.pendingToast != null) {
            NewUserDialog.createAndShow(MyApp.app.pendingToast!!, parentFragmentManager)
            MyApp.app.pendingToast = null
        }
        DeviceProtocol.getInstance().setCallback(this)
        if (bleManager?.server != null) {
            bleManager = BleManager.getInstance()
            bleManager?.setCallback(this)
            bleManager?.setInterceptor(this)
            mViewModel.loadMyDeviceList()
            LogUtils.d("获取设备列表#####")
        }
        mViewModel.loadNursingRecords(1)
    }


    override fun createObserver() {
        // A non-empty result makes its first device the current one. An empty successful result
        // clears both fields, and an empty failed result keeps the previous ones.
        // updateConnectState runs in every case.
        mViewModel.deviceListLiveData.observe(this) { resultState ->
            if (!resultState.isEmpty) {
                deviceList = resultState.listData
                lastDevice = deviceList?.get(0)
            } else {
                if (resultState.isSuccess) {
                    deviceList = ArrayList()
                    lastDevice = null
                }
            }
            updateConnectState()
        }

        // After the server accepts the device-use update, the list is loaded again, which leads
        // back to updateConnectState.
        mViewModel.deviceUseLiveData.observe(this) { resultState ->
            parseState(resultState, {
                mViewModel.loadMyDeviceList()
            })
        }

        // Only successful pages are stored and redrawn. Errors go to a handler that ignores them,
        // so the last shown records stay on screen.
        mViewModel.nursingRecordsLiveData.observe(this) { resultState ->
            parseState(
                resultState, { data ->
                    recordPage = data
                    refreshRecordList()
                }, NurseFragmentIgnoreResult)
        }

        // Every new server version triggers checkFirmwareVersion, which compares it with the
        // version read from the device.
        mViewModel.versionLiveData.observe(this) { resultState ->
            parseState(
                resultState, { data ->
                    newVersion = data
                    checkFirmwareVersion()
                }, NurseFragmentIgnoreResult2)
        }

        // A false result, with a known newVersion, raises the upgrade dialog. A true result does
        // nothing.
        mViewModel.versionIgnoreLiveData.observe(this) { resultState ->
            parseState(
                resultState, { data ->
                    if (!data && newVersion != null) {
                        isUpgrading = true
                        UpgradeDialog.show(
                            NurseFragmentDeviceAction(this),
                            NurseFragmentDeviceRefresh(this),
                            newVersion!!, parentFragmentManager
                        )
                    }
                }
            )
        }

        // A successful incident result reloads the records and passes the returned data to the
        // device as a command built by DeviceProtocol.
        mViewModel.incidentLiveData.observe(this) { resultState ->
            parseState(resultState, { data ->
                mViewModel.loadNursingRecords(1)
                bleManager?.writeData(DeviceProtocol.getInstance().buildIncidentCmd(data))
            })
        }


    }

    /**
     * With at least one record, the header shows the page total, the first record fills the fixed
     * card, and every record, the first included, becomes a row in recordList. For example, 3
     * records with total 10 show a count of 10 and 3 rows. A null or empty page switches to the
     * empty views with a count of 0.
     */
    private fun refreshRecordList() {
        val data = recordPage
        if (data != null && data.records != null && data.records!!.isNotEmpty()) {
            val records = data.records!!
            showRecordCount(data.total ?: 0)
            binding.emptyL.gone()
            binding.oneRecord.root.visible()
            binding.emptyB.gone()
            binding.recordListNs.visible()
            val record = records[0]
            bindRecordItem(record)
            // Each page load rebuilds the rows. Without this call, rows from earlier loads would
            // pile up below the new ones.
            binding.recordList.removeAllViews()
            for ((index, entry) in records.withIndex()) {
                addRecordView(index, entry)
            }
        } else {
            showRecordCount(0)
            binding.emptyL.visible()
            binding.oneRecord.root.gone()
            binding.emptyB.visible()
            binding.recordListNs.gone()
        }
    }

    /**
     * Brings the button, label and flags in line with the device list and BleManager, in three
     * cases. With no device it closes connections and clears all three flags. With a connected
     * device it shows start-nurse and marks the device ready and bound once BleManager reports
     * ready. With a known but unconnected device it shows connect-again and may reconnect on its
     * own.
     */
    private fun updateConnectState() {
        // 未绑定设备：显示“添加设备”和“未连接”提示
        val hasDevice = lastDevice != null && deviceList != null && deviceList!!.isNotEmpty()
        if (!hasDevice) {
            binding.noConnectTip.visible()
            binding.changeDeviceCl.gone()
            binding.addDeviceTv.text = getString(R.string.add_device)
            binding.addDeviceTv.visible()
            LogUtils.d("setConnectState1 addDeviceTv.visible()")
            binding.connectPb.gone()
            bleManager?.closeConnections()
            isDeviceReady = false
            isBound = false
            isConnecting = false
            return
        }
        // 已绑定设备
        if (bleManager?.device?.isConnected == true) {
            // 已连接：隐藏提示，显示切换设备入口，按钮显示“开始护理”
            binding.noConnectTip.invisible()
            binding.changeDeviceCl.visible()
            connectedDevice = bleManager?.device
            // Copies the link's own connecting state rather than assuming that a connected device
            // has finished connecting.
            isConnecting = bleManager?.device?.isConnecting ?: false
            binding.addDeviceTv.text = getString(R.string.start_nurse)
            binding.connectStateTv.text = getString(R.string.connected)
            binding.addDeviceTv.visible()
            LogUtils.d("setConnectState2 addDeviceTv.visible()")
            binding.connectPb.gone()
            binding.connectStateTv.setTextColor(resources.getColor(R.color.color_FF120E0E))
            binding.connectStateTv.background =
                resources.getDrawable(R.drawable.bg_f8e9e8_coners_3)
            lastDevice?.setConnecting(false)
            lastDevice?.setConnected(true)
            selDeviceDialog?.refreshAdapter()
            // Only when BleManager reports ready does the fragment request dynamic info and set
            // the bound and ready flags. Until then the flags keep their earlier values, even
            // though the button already reads start-nurse.
            if (bleManager?.isReady == true) {
                LogUtils.d("通知打开获取动态信息")
                bleManager?.writeData(DeviceProtocol.getInstance().buildCmd2())
                isConnecting = false
                isBound = true
                isDeviceReady = true
            }
            return
        }

        // Known device but no live connection. The device is marked ready but not bound, so the
        // main button runs the reconnect path.
        if (lastDevice != null) {
            isDeviceReady = true
            isBound = false
            lastDevice?.setConnecting(false)
            lastDevice?.setConnected(false)
            selDeviceDialog?.refreshAdapter()
            binding.noConnectTip.invisible()
            binding.changeDeviceCl.visible()
            binding.addDeviceTv.text = getString(R.string.connect_again)
            binding.connectStateTv.text = getString(R.string.no_connected)
            binding.connectStateTv.setTextColor(resources.getColor(R.color.color_FF949292))
            binding.connectStateTv.background =
                resources.getDrawable(R.drawable.bg_f8e9e8_coners_3)
            LogUtils.d("重新连接设备")
            // 自动重连
            if (!isLocationPrompted || hasBluetoothPermissions()) {
                checkBluetoothEnvironment()
            }
        } else {
            isBound = false
            isDeviceReady = false
            binding.noConnectTip.visible()
            binding.changeDeviceCl.gone()
            binding.addDeviceTv.text = getString(R.string.add_device)
        }
    }

    /**
     * The Android 12 and later path. PermissionsDispatcher calls this only after both Bluetooth
     * permissions are granted. Reaching it clears the prompt flag, and it does not scan again for
     * a device that is already bound.
     */
    @NeedsPermission(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
    fun startBleScan() {
        isLocationPrompted = false
        if (isBound) {
            return
        }
        bleManager?.startScan(5000, "MYAI")
    }

    /**
     * The path below Android 12. It makes the same scan call as startBleScan but is gated on fine
     * location instead of the Bluetooth permissions.
     */
    @NeedsPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    fun startBleScanWithLocation() {
        isLocationPrompted = false
        if (isBound) {
            return
        }
        bleManager?.startScan(5000, "MYAI")
    }


    override fun layoutId(): Int {
        return R.layout.fragment_nurse
    }


    override fun lazyLoadData() {
    }

    private fun onMotionEvent(motionEvent: MotionEvent?) {

    }

    /**
     * When BleManager reports it is ready, the user is asked to turn Bluetooth on and the label
     * returns to not connected.
     */
    override fun onBleReady() {
        super.onBleReady()
        enableBluetooth()
        binding.connectStateTv.text = getString(R.string.no_connected)
        binding.connectStateTv.setTextColor(resources.getColor(R.color.color_FF949292))
        binding.connectStateTv.background =
            resources.getDrawable(R.drawable.bg_f8e9e8_coners_3)
    }

    /**
     * A failed scan clears the connecting state in the flag, in the device entry and in the
     * picker, then swaps the progress bar back for the button.
     */
    override fun onScanFailed() {
        super.onScanFailed()
        LogUtils.d("onScanErr")
        isConnecting = false
        lastDevice?.setConnecting(false)
        lastDevice?.setConnected(false)
        selDeviceDialog?.refreshAdapter()
        binding.addDeviceTv.visible()
        LogUtils.d("onScanErr addDeviceTv.visible()")
        binding.connectPb.gone()
    }

    /**
     * Scan timeout. It is ignored when a device was already found, because a connection is then
     * under way. It is also ignored when the device is bound. Otherwise the label turns to the red
     * timed-out style and the button offers to connect again.
     */
    override fun onSearchFinished() {
        super.onSearchFinished()
        LogUtils.d("onScanTimeOut")
        if (isScanning) {
            return
        }
        if (!isBound) {
            isConnecting = false
            lastDevice?.setConnecting(false)
            lastDevice?.setConnected(false)
            selDeviceDialog?.refreshAdapter()
            binding.connectStateTv.text = getString(R.string.connected_time_out)
            binding.connectStateTv.setTextColor(resources.getColor(R.color.color_FFFF4D43))
            binding.connectStateTv.background =
                resources.getDrawable(R.drawable.bg_ffe2e1_cor_3)
            binding.addDeviceTv.text = getString(R.string.connect_again)
            binding.addDeviceTv.visible()
            LogUtils.d("onScanTimeOut addDeviceTv.visible()")
            binding.connectPb.gone()
        }
    }

    /**
     * Reports the device in use to the server with the current device's code, id and original
     * name. The server reply reloads the list and runs updateConnectState. The flags and button
     * are updated in a lifecycleScope coroutine, which runs on the main dispatcher and is
     * cancelled when the fragment is destroyed.
     */
    override fun onConnected(deviceName: String?) {
        super.onConnected(deviceName)
        LogUtils.d("连接成功" + deviceName)
        binding.connectStateTv.text = getString(R.string.connected)
        binding.connectStateTv.setTextColor(resources.getColor(R.color.color_FF120E0E))
        binding.connectStateTv.background =
            resources.getDrawable(R.drawable.bg_f8e9e8_coners_3)
        val device = BindDeviceBody(
            null,
            lastDevice?.deviceCode,
            lastDevice?.deviceId,
            lastDevice?.deviceOriginalName
        )
        mViewModel.updateDeviceUse(device)
        lifecycleScope.launch {
            isBound = true
            isConnecting = false
            lastDevice?.setConnecting(false)
            lastDevice?.setConnected(true)
            selDeviceDialog?.refreshAdapter()
            binding.addDeviceTv.text = getString(R.string.start_nurse)
            connectedDevice = bleManager?.device
            binding.addDeviceTv.visible()
            LogUtils.d("onDevDynamicCallback addDeviceTv.visible()")
            binding.connectPb.gone()
        }
    }

    /**
     * Releases BleManager when the fragment is destroyed. onResume attaches callbacks again only
     * while the service is still bound.
     */
    override fun onDestroy() {
        super.onDestroy()
        bleManager?.release()
    }

    /**
     * A scanned device counts as the user's device only when its name equals the current device's
     * original name. When lastDevice is null, only a device whose name is also null matches.
     */
    override fun isMyaiDevice(device: BleDevice?): Boolean {
        val deviceName = device?.name
        return deviceName == lastDevice?.deviceOriginalName
    }

    /**
     * The flag is set before connect, so a scan timeout that arrives while connecting is skipped
     * in onSearchFinished.
     */
    override fun onDeviceFound(device: BleDevice?) {
        super.onDeviceFound(device)
        isScanning = true
        bleManager?.connect(device)
    }

    override fun onDeviceStateChanged(device: BleDevice?) {
        super.onDeviceStateChanged(device)
    }

    /**
     * Any disconnect resets the stored mode to 0, so openNursingPage would fall through to
     * StartNurseActivity. The label, button and flags change only when a current device exists and
     * the fragment is resumed. Otherwise the next list reload runs updateConnectState and corrects
     * them.
     */
    override fun onDisconnected(deviceName: String?, reason: Int) {
        super.onDisconnected(deviceName, reason)
        LogUtils.d("断开连接" + deviceName)
        dynamicInfo?.mode = 0
        if (lastDevice == null) {
            return
        }
        if (!isResumed) {
            return
        }
        binding.connectStateTv.text = getString(R.string.no_connected)
        binding.addDeviceTv.text = getString(R.string.connect_again)
        binding.addDeviceTv.visible()
        binding.connectPb.gone()
        isConnecting = false
        isBound = false
        lastDevice?.setConnecting(false)
        lastDevice?.setConnected(false)
        selDeviceDialog?.refreshAdapter()
    }

    /**
     * Once notifications are open, five commands are written in this fixed order, 100 ms apart, so
     * no write is sent before the one ahead of it. The coroutine stops if the fragment is
     * destroyed partway through.
     */
    override fun onNotifyOpen() {
        super.onNotifyOpen()
        LogUtils.d("通知开启")
        lifecycleScope.launch {
            bleManager?.writeData(DeviceProtocol.getInstance().buildCmd21())
            delay(100)
            bleManager?.writeData(DeviceProtocol.getInstance().buildCmd2())
            delay(100)
            bleManager?.writeData(DeviceProtocol.getInstance().buildCmd1())
            delay(100)
            bleManager?.writeData(DeviceProtocol.getInstance().buildTimeSyncCmd())
            delay(100)
            bleManager?.writeData(DeviceProtocol.getInstance().buildCmd8(0))
        }

    }

    /**
     * The UI work is posted with runOnUiThread. A Wi-Fi status from 1 to 3 sends a follow-up
     * command and shows the popup once, if the fragment is resumed. Any other status, or null
     * info, dismisses the popup. For example, status 2 shows it and status 0 hides it. A mode
     * other than 3, which includes null info, dismisses the testing-type dialog.
     */
    override fun onDynamicInfo(dynamicInfo: DynamicInfoBean?) {
        super.onDynamicInfo(dynamicInfo)
        LogUtils.d("动态信息返回：" + dynamicInfo)
        this.dynamicInfo = dynamicInfo
        var popupRequested = false
        if (dynamicInfo != null) {
            val status = dynamicInfo.wifiStatus
            if (status in 1..3) {
                bleManager?.writeData(DeviceProtocol.getInstance().buildCmd14())
                lifecycleActivity?.runOnUiThread {
                    if (!isResumeHandled && isResumed) {
                        isResumeHandled = true
                        showWifiPopup()
                    }
                }
                popupRequested = true
            }
        }
        if (!popupRequested) {
            lifecycleActivity?.runOnUiThread {
                wifiPopup?.dismiss()
            }
        }
        if (dynamicInfo?.mode != 3) {
            lifecycleActivity?.runOnUiThread {
                testingTypeDialog?.dismiss()
            }
        }
    }

    /**
     * The info is saved to prefs even when it is null. A non-null report sets currentVersion and
     * asks the server for the newest version. A leading V or v is dropped from the MCU version, so
     * version 1.2 with MCU version V3.4 gives 1.2.3.4.
     */
    override fun onBasicInfo(basicInfo: BasicInfoBean?) {
        super.onBasicInfo(basicInfo)
        LogUtils.d("基础信息：" + basicInfo)
        AppPrefs.basicInfoBean = basicInfo
        if (basicInfo == null) {
            return
        }
        val currVersionCode =
            (if (basicInfo.mcuVer[0] == 'V' || basicInfo.mcuVer[0] == 'v') basicInfo.mcuVer.substring(
                1
            ) else basicInfo.mcuVer)
        currentVersion = basicInfo.version + "." + currVersionCode
        mViewModel.checkNewVersion()
    }

    /**
     * Reports of type 11 take the same path as type 14.
     */
    override fun onNurseReport11(nurseReport: NurseReport?) = onNurseReport14(nurseReport)

    /**
     * Each history report is handed to the view model, which uploads it.
     */
    override fun onNurseReport14(nurseReport: NurseReport?) {
        super.onNurseReport14(nurseReport)
        LogUtils.d("历史护理报告：" + nurseReport)
        mViewModel.reportHistory(nurseReport)
    }

    override fun onSingleTapUp(motionEvent: MotionEvent): Boolean {
        return true
    }

    override fun onScroll(motionEvent: MotionEvent, motionEvent1: MotionEvent, v: Float, v1: Float): Boolean {
        return true
    }

    override fun onLongPress(motionEvent: MotionEvent) {

    }

    /**
     * A fling needs a vertical travel above tapSlop and a vertical speed above flingVelocity. For
     * example, dy = -300 at -1500 px/s passes both checks. Upward (dy < 0) expands a collapsed
     * card and downward collapses an expanded one. Every other fling is still consumed.
     */
    override fun onFling(motionEvent: MotionEvent, motionEvent1: MotionEvent, v: Float, v1: Float): Boolean {
        val dy = motionEvent1.y - motionEvent.y
        val screenWidth = ScreenMetrics.getAppScreenWidth()
        if (abs(dy) > tapSlop && abs(v1) > flingVelocity) {
            if (dy < 0) {
                if (!isExpanded) {
                    binding.shortView.gone()
                    binding.normalView.visible()
                    animatorSet = AnimatorSet()
                    // The label slides left by the screen width minus 80dp minus its own width, to
                    // move it across the card.
                    val distance = screenWidth - dp2px(context, 80f)
                    offsetX = (distance - binding.connectStateTv.width).toFloat()
                    // The first expansion reads the collapsed sizes and positions before any view
                    // moves. Every later animation reuses these numbers, so they always describe
                    // the collapsed layout.
                    if (cardHeight == 0) {
                        cardHeight = binding.contentBottom.height
                        innerHeight = binding.contentTopLL.height
                        heightDelta =
                            (innerHeight - dp2px(context, 140f)).toFloat()
                        offsetY = dp2px(context, 68f).toFloat()
                        shortViewHeight = binding.deviceIv.height
                        val deviceSize = dp2px(context, 156f)
                        (binding.deviceIv.layoutParams as LinearLayout.LayoutParams).apply {
                            // Fixes the image to its measured height with no layout weight, so the
                            // height animation is not overridden by LinearLayout sharing out the
                            // weights.
                            height = binding.deviceIv.height
                            weight = 0f
                        }
                        binding.deviceIv.setLayoutParams(binding.deviceIv.layoutParams)
                        // Offsets for the image, the button and the title in the expanded layout,
                        // derived from their collapsed positions and dp offsets. They are stored
                        // so the collapse can run them backwards.
                        translateY = binding.deviceIv.top + dp2px(context, 16f)
                        translateX =
                            (screenWidth / 2) - dp2px(context, 86f)
                        startTranslateX =
                            (screenWidth / 2) - dp2px(context, 86f)
                        startTranslateY =
                            binding.addDeviceFl.top - dp2px(context, 87f) - shortViewHeight + deviceSize
                        deltaX = (binding.nurseTitle.left - dp2px(context, 24f)).toFloat()
                    }
                    if (animatorSet != null) {
                        // ObjectAnimator drives each property through the setter with the matching
                        // name, for example setTranslationX, setHeight or setTextSize. The 16
                        // animations run together: the card grows by heightDelta, the title
                        // shrinks and shifts, and the image and button move up and shrink from
                        // 44dp by 128dp to 34dp by 88dp.
                        animatorSet!!.playTogether(
                            ObjectAnimator.ofFloat(binding.contentBottom, "height", cardHeight.toFloat(), (cardHeight + heightDelta).toFloat()),

                            ObjectAnimator.ofFloat(
                                binding.nurseTitle,
                                "translationY",
                                0f,
                                -dp2px(context, 4f).toFloat()
                            ),

                            ObjectAnimator.ofFloat(binding.nurseTitle, "translationX", 0f, -deltaX),

                            ObjectAnimator.ofFloat(binding.connectStateTv, "translationX", 0f, -offsetX),
                            ObjectAnimator.ofFloat(binding.connectStateTv, "translationY", 0f, offsetY),
                            ObjectAnimator.ofFloat(binding.deviceIv, "translationX", 0f, translateX.toFloat()),

                            ObjectAnimator.ofFloat(binding.deviceIv, "translationY", 0f, -translateY.toFloat()),
                            ObjectAnimator.ofInt(
                                binding.deviceIv,
                                "height",
                                shortViewHeight,
                                dp2px(context, 156f)
                            ),

                            ObjectAnimator.ofFloat(binding.addDeviceFl, "translationX", 0f, startTranslateX.toFloat()),
                            ObjectAnimator.ofFloat(binding.addDeviceFl, "translationY", 0f, -startTranslateY.toFloat()),

                            ObjectAnimator.ofFloat(
                                binding.addDeviceFl, "height",
                                dp2px(context, 44f).toFloat(),
                                dp2px(context, 34f).toFloat()
                            ),
                            ObjectAnimator.ofFloat(
                                binding.addDeviceFl, "width",
                                dp2px(context, 128f).toFloat(),
                                dp2px(context, 88f).toFloat()
                            ),
                            ObjectAnimator.ofFloat(binding.addDeviceTv, "textSize", 16f, 14f),
                            ObjectAnimator.ofFloat(binding.nurseTitle, "textSize", 18f, 16f)
                        )
                    }
                    animatorSet!!.setDuration(500)
                    animatorSet!!.addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationStart(animator: Animator) {
                            super.onAnimationStart(animator)
                        }

                        // Only when the animation finishes does the fragment hide the testing
                        // tips, mark itself expanded and switch the card to the 24-radius
                        // background.
                        override fun onAnimationEnd(animator: Animator) {
                            binding.testingTips.invisible()
                            isExpanded = true
                            binding.contentBottom.background = ResourcesCompat.getDrawable(
                                resources,
                                R.drawable.bg_white_full_corner_24,
                                null
                            )
                        }
                    })
                    animatorSet!!.start()
                }
            } else {
                // The collapse plays the expansion backwards with the same stored offsets, then
                // shows the testing tips again and restores the 39-radius background.
                if (isExpanded) {
                    binding.shortView.visible()
                    binding.normalView.gone()
                    animatorSet = AnimatorSet()
                    animatorSet!!.playTogether(
                        ObjectAnimator.ofFloat(
                            binding.contentBottom,
                            "height",
                            (cardHeight + heightDelta).toFloat(),
                            cardHeight.toFloat()
                        ),
                        ObjectAnimator.ofFloat(
                            binding.nurseTitle, "translationY",
                            -dp2px(context, 4f).toFloat(),
                            0f
                        ),

                        ObjectAnimator.ofFloat(binding.nurseTitle, "translationX", -deltaX, 0f),

                        ObjectAnimator.ofFloat(binding.connectStateTv, "translationX", -offsetX, 0f),
                        ObjectAnimator.ofFloat(binding.connectStateTv, "translationY", offsetY, 0f),
                        ObjectAnimator.ofFloat(binding.deviceIv, "translationX", translateX.toFloat(), 0f),

                        ObjectAnimator.ofFloat(binding.deviceIv, "translationY", -translateY.toFloat(), 0f),

                        ObjectAnimator.ofInt(
                            binding.deviceIv,
                            "height",
                            dp2px(context, 156f),
                            shortViewHeight
                        ),

                        ObjectAnimator.ofFloat(binding.addDeviceFl, "translationX", startTranslateX.toFloat(), 0f),

                        ObjectAnimator.ofFloat(binding.addDeviceFl, "translationY", -startTranslateY.toFloat(), 0f),

                        ObjectAnimator.ofFloat(
                            binding.addDeviceFl, "height",
                            dp2px(context, 34f).toFloat(),
                            dp2px(context, 44f).toFloat()
                        ),
                        ObjectAnimator.ofFloat(
                            binding.addDeviceFl, "width",
                            dp2px(context, 88f).toFloat(),
                            dp2px(context, 128f).toFloat()
                        ),
                        ObjectAnimator.ofFloat(binding.addDeviceTv, "textSize", 14f, 16f),
                        ObjectAnimator.ofFloat(binding.nurseTitle, "textSize", 16f, 18f)
                    )
                    animatorSet!!.setDuration(500)
                    animatorSet!!.addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationStart(animator: Animator) {
                            super.onAnimationStart(animator)
                        }

                        override fun onAnimationEnd(animator: Animator) {
                            binding.testingTips.visible()
                            isExpanded = false
                            binding.contentBottom.background = ResourcesCompat.getDrawable(
                                resources,
                                R.drawable.bg_white_full_corner_39,
                                null
                            )
                        }
                    })
                    animatorSet!!.start()
                }
            }
        }
        return true
    }

    override fun onShowPress(motionEvent: MotionEvent) {

    }

    /**
     * Returning true from onDown is needed. Otherwise GestureDetector stops tracking the gesture
     * and onFling is never called.
     */
    override fun onDown(motionEvent: MotionEvent): Boolean {
        return true
    }


    /**
     * Checks location before any scan. On Android 12 and later any one provider is enough, and
     * then the Bluetooth scan and connect permissions are requested. Below 12, GPS and network
     * providers must both be on, and then fine location is requested. If location is off, a dialog
     * offers the location settings and no scan starts.
     */
    fun checkBluetoothEnvironment() {
        isLocationPrompted = true
        LogUtils.d("uild.VERSION.SDK_INT == " + Build.VERSION.SDK_INT)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Android 12以上需要同时检查位置服务
            if (!isLocationEnabled()) {
                LogUtils.d("locationOpen show ##############")
                val dialog = MYAITipsDialog.newInstance(
                    title = getString(R.string.tips_str),
                    content = "需要开启设备定位服务，否则无法发现蓝牙设备",
                    sureCall = { openLocationSettings() },
                    cancelCall = NurseFragmentNoOpAction
                )
                isLocationPrompted = true
                dialog.show(
                    parentFragmentManager,
                    "locationOpen"
                )
                return
            }
            // The generated helper asks for the missing permissions and calls startBleScan only
            // once they are granted. A denial goes to showBluetoothPermissionTips.
            startBleScanWithPermissionCheck()
        } else {
            // Android 12以下只需检查位置服务
            if (!isLocationEnabledStrict()) {
                val dialog = MYAITipsDialog.newInstance(
                    title = getString(R.string.tips_str),
                    content = "需要开启设备定位服务，否则无法发现蓝牙设备",
                    sureCall = { openLocationSettings() },
                    cancelCall = NurseFragmentNoOpAction2
                )
                isLocationPrompted = true
                dialog.show(
                    parentFragmentManager,
                    "locationOpen"
                )
                return
            }
            startBleScanWithLocationWithPermissionCheck()
        }
    }

    /**
     * Opens the system location settings. Returning from them starts nothing by itself; the check
     * runs again on a later updateConnectState or button press.
     */
    private fun openLocationSettings() {
        val locationIntent =
            Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        activityForResult.launch(locationIntent)
    }

    /**
     * Requires both providers to be enabled. It returns false when the fragment has no activity.
     */
    fun isLocationEnabledStrict(): Boolean {
        val lm =
            lifecycleActivity?.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
                ?: return false
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER) &&
                lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    /**
     * Accepts either provider. It also returns false without an activity.
     */
    fun isLocationEnabled(): Boolean {
        val lm =
            lifecycleActivity?.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
                ?: return false
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onRequestPermissionsResult(requestCode, grantResults)
    }

    /**
     * Bluetooth permissions were denied. The dialog sends the user to the app's settings page and
     * sets the prompt flag, which stops automatic reconnect retries.
     */
    @RequiresApi(Build.VERSION_CODES.S)
    @OnPermissionDenied(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
    fun showBluetoothPermissionTips() {
        val dialog = MYAITipsDialog.newInstance(
            title = "提示",
            content = "需要连接附近的设备权限，否则无法发现蓝牙设备",
            sureCall = {
                openAppDetailsSettings()
            },
            cancelCall = NurseFragmentNoOpAction3
        )
        isLocationPrompted = true
        dialog.show(
            parentFragmentManager,
            "bleOpen"
        )
    }


    /**
     * Location permission was denied. The dialog works like the Bluetooth one, but opens settings
     * only while an activity is still attached.
     */
    @OnPermissionDenied(Manifest.permission.ACCESS_FINE_LOCATION)
    fun showLocationPermissionTips() {
        val dialog = MYAITipsDialog.newInstance(
            title = getString(R.string.tips_str),
            content = "需要开启设备定位权限，否则无法发现蓝牙设备",
            sureCall = { openAppDetailsSettingsIfActive() },
            cancelCall = NurseFragmentNoOpAction4
        )
        isLocationPrompted = true
        dialog.show(
            parentFragmentManager,
            "locationOpen"
        )
    }

    /**
     * Applies the same conditions as checkBluetoothEnvironment for this Android version. It is
     * true only when that method would go straight to a scan with the permissions already granted.
     */
    fun hasBluetoothPermissions(): Boolean {
        val locationPermissions = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        val bluetoothPermissions = arrayOf(
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT
        )

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            isLocationEnabled() && PermissionUtils.hasSelfPermissions(context, *bluetoothPermissions)
        } else {
            isLocationEnabledStrict() && PermissionUtils.hasSelfPermissions(
                context,
                *locationPermissions
            )
        }
    }

    override fun onBluetoothOn() {
        super.onBluetoothOn()
    }

    /**
     * Shows the system prompt to turn Bluetooth on. Its result only reaches the logging callback.
     */
    fun enableBluetooth() {
        LogUtils.d("开启蓝牙！！")
        val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
        activityForResult.launch(intent)
    }

    /**
     * Inflates one 68dp row with 24dp side margins and a 16dp bottom margin and adds it to
     * recordList. A null record adds nothing.
     */
    fun addRecordView(index: Int, record: NursingRecordPageData.Record?) {
        if (record == null) {
            return
        }

        val itemBinding = ItemNurseRecordBinding.inflate(layoutInflater)
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            dp2px(context, 68f)
        )

        layoutParams.apply {
            marginStart = dp2px(context, 24f)
            marginEnd = dp2px(context, 24f)
            bottomMargin = dp2px(context, 16f)
        }

        itemBinding.root.background =
            ResourcesCompat.getDrawable(
                resources,
                R.drawable.bg_solid_fcf5f5_corners_39,
                null
            )
        binding.recordList.addView(itemBinding.root, layoutParams)

        // 客户端根据nursingMode判断是什么护理
        if (record.nursingMode?.toInt() == 2) {
            itemBinding.titleTv.text = record.solutionName ?: getString(R.string.ems_aurora_massage)
            itemBinding.timeV.setTime(record.nursingDuration?.toInt() ?: 0)
        } else {
            ImageLoader.loadUrl(itemBinding.deviceIv, record.solutionPicture)
            val desc = buildSolutionTitle(record)
            itemBinding.titleTv.text = desc
            itemBinding.timeV.setCapacity(record.solutionUsedQuantity)
        }

        // The date text is null when the record has no start time.
        itemBinding.dateTv.text =
            record.nursingStartTime?.let {
                DateFormats.formatSmartDate(context!!, it)
            }
    }

    /**
     * Adds the size and x1 after the name only when a size is present. For example, name A with
     * size 30ml gives A30mlx1. An empty or null size gives the name alone, and a null name counts
     * as empty.
     */
    private fun buildSolutionTitle(record: NursingRecordPageData.Record): String {
        val solutionName = record.solutionName ?: ""
        return if (record.solutionSize != null && !TextUtils.isEmpty(record.solutionSize)) {
            solutionName + record.solutionSize + "x1"
        } else {
            solutionName
        }
    }

    /**
     * Fills the fixed card for the first record with the same rules as addRecordView, but on the
     * existing card rather than a new row.
     */
    private fun bindRecordItem(record: NursingRecordPageData.Record?) {
        if (record == null) {
            return
        }
        val itemBinding = binding.oneRecord
        if (record.nursingMode?.toInt() == 2) {
            itemBinding.titleTv.text = record.solutionName ?: getString(R.string.ems_aurora_massage)
            itemBinding.timeV.setTime(record.nursingDuration?.toInt() ?: 0)
        } else {
            ImageLoader.loadUrl(itemBinding.deviceIv, record.solutionPicture)
            itemBinding.titleTv.text = buildSolutionTitle(record)
            itemBinding.timeV.setCapacity(record.solutionUsedQuantity)
        }

        itemBinding.dateTv.text =
            record.nursingStartTime?.let {
                DateFormats.formatSmartDate(context!!, it)
            }
    }

    /**
     * Only the number is colored and bolded. For a count of 12 after a 3-character prefix, the
     * spans cover characters 3 to 5, ending just before the suffix.
     */
    private fun showRecordCount(count: Int) {
        val start = getString(R.string.times_nursing_start)
        val end = getString(R.string.times_nursing_end)
        val colorSpan = ForegroundColorSpan(resources.getColor(R.color.color_FFDA8F8B, null))
        val boldSpan = StyleSpan(Typeface.BOLD)
        val builder = SpannableStringBuilder(start + count + end)
        // 护理次数加粗并着色
        builder.setSpan(colorSpan, start.length, (start + count).length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        builder.setSpan(boldSpan, start.length, (start + count).length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.timesTv.text = builder
    }

    /**
     * Collapses an expanded card, triggered by scrolling the record list. It plays the same
     * animations as the downward fling, and does nothing while the card is collapsed.
     */
    fun animateExpand() {
        if (isExpanded) {
            binding.shortView.visible()
            binding.normalView.gone()
            animatorSet = AnimatorSet()
            animatorSet!!.playTogether(
                ObjectAnimator.ofFloat(binding.contentBottom, "height", (cardHeight + heightDelta), cardHeight.toFloat()),

                ObjectAnimator.ofFloat(binding.nurseTitle, "translationY", -dp2px(context, 4f).toFloat(), 0f),

                ObjectAnimator.ofFloat(binding.nurseTitle, "translationX", -deltaX, 0f),

                ObjectAnimator.ofFloat(binding.connectStateTv, "translationX", -offsetX, 0f),
                ObjectAnimator.ofFloat(binding.connectStateTv, "translationY", offsetY, 0f),
                ObjectAnimator.ofFloat(binding.deviceIv, "translationX", translateX.toFloat(), 0f),

                ObjectAnimator.ofFloat(binding.deviceIv, "translationY", -translateY.toFloat(), 0f),

                ObjectAnimator.ofInt(binding.deviceIv, "height", dp2px(context, 156f), shortViewHeight),

                ObjectAnimator.ofFloat(binding.addDeviceFl, "translationX", startTranslateX.toFloat(), 0f),

                ObjectAnimator.ofFloat(binding.addDeviceFl, "translationY", -startTranslateY.toFloat(), 0f),

                ObjectAnimator.ofFloat(
                    binding.addDeviceFl, "height",
                    dp2px(context, 34f).toFloat(),
                    dp2px(context, 44f).toFloat()
                ),
                ObjectAnimator.ofFloat(
                    binding.addDeviceFl, "width",
                    dp2px(context, 88f).toFloat(),
                    dp2px(context, 128f).toFloat()
                ),
                ObjectAnimator.ofFloat(binding.addDeviceTv, "textSize", 14f, 16f),
                ObjectAnimator.ofFloat(binding.nurseTitle, "textSize", 16f, 18f)
            )
            animatorSet!!.setDuration(500)
            animatorSet!!.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animator: Animator) {
                    super.onAnimationStart(animator)
                }

                override fun onAnimationEnd(animator: Animator) {
                    binding.testingTips.visible()
                    isExpanded = false
                }
            })
            animatorSet!!.start()
        }
    }

    /**
     * Clearing the stored info on stop means nothing starts from stale data after the screen comes
     * back. openNursingPage waits for a fresh report.
     */
    override fun onStop() {
        super.onStop()
        dynamicInfo = null
    }

    /**
     * Dismissing the popup and resetting its flag on pause lets the next resume show it again when
     * the status still calls for it.
     */
    override fun onPause() {
        super.onPause()
        isResumeHandled = false
        wifiPopup?.dismiss()
    }

    /**
     * openAppDetailsSettings needs a non-null activity for its package name, so it is skipped once
     * the fragment is detached.
     */
    private fun openAppDetailsSettingsIfActive() {
        if (lifecycleActivity == null) {
            return
        }
        openAppDetailsSettings()
    }

    /**
     * The package: URI points the settings screen at this app, where the user can grant the
     * permissions that were denied.
     */
    private fun openAppDetailsSettings() {
        val intent: Intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.data = Uri.fromParts("package", lifecycleActivity!!.packageName, null)
        activityForResult.launch(intent)
    }

    /**
     * Nothing is sent when the device's port already equals the configured MQTT port. Otherwise, a
     * null report included, the configured port and host are written to the device.
     */
    override fun onPortChanged(portHostName: PortHostName?) {
        super.onPortChanged(portHostName)
        LogUtils.d("当前设备端口号$portHostName")
        if (portHostName != null && portHostName.getPort() == ApiConfig.getInstance().mqttPort) {
            return
        }
        lifecycleActivity?.runOnUiThread {
            bleManager?.writeData(
                DeviceProtocol.getInstance().buildCmd20(
                    ApiConfig.getInstance().mqttPort,
                    ApiConfig.getMqttHost()
                )
            )
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    /**
     * Clearing isScanning here lets a later search timeout be handled again. The progress bar
     * replaces the button until the attempt ends.
     */
    override fun onConnecting() {
        super.onConnecting()
        isScanning = false
        binding.connectStateTv.text = getString(R.string.connecting)
        binding.connectStateTv.setTextColor(resources.getColor(R.color.color_FF120E0E))
        binding.connectStateTv.background =
            resources.getDrawable(R.drawable.bg_f8e9e8_coners_3)
        binding.addDeviceTv.gone()
        binding.connectPb.visible()
        isConnecting = true
        lastDevice?.setConnecting(true)
        lastDevice?.setConnected(false)
        selDeviceDialog?.refreshAdapter()
    }

    /**
     * Reads the enabled state of the default Bluetooth adapter.
     */
    fun isBluetoothEnabled(): Boolean {
        val manager = BluetoothAdapter.getDefaultAdapter()
        return manager.isEnabled
    }

    /**
     * The popup sizes to its content and is drawn 62dp higher than a normal drop-down under the
     * change-device row. It is neither focusable nor closed by outside touches, so it stays until
     * code dismisses it. Tapping it opens the device details page with the current device as JSON.
     */
    private fun showWifiPopup() {
        val view = View.inflate(lifecycleActivity, R.layout.home_wifi_popup, null)
        wifiPopup = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, true)
        wifiPopup?.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        wifiPopup?.isTouchable = true
        wifiPopup?.isFocusable = false
        wifiPopup?.isOutsideTouchable = false
        wifiPopup?.setBackgroundDrawable(BitmapDrawable())
        wifiPopup?.showAsDropDown(binding.changeDeviceCl, 0, -dp2px(context, 62f), Gravity.CENTER)

        view.click {
            val intent = Intent(lifecycleActivity, DeviceDetailActivity::class.java)
            intent.putExtra("deviceData", Gson().toJson(lastDevice))
            startActivity(intent)
        }

        // Resetting the flag on dismiss lets the next report with status 1 to 3 show the popup
        // again.
        wifiPopup?.setOnDismissListener {
            isResumeHandled = false
        }
    }

    /**
     * Checks run in a fixed order. With no dynamic info the user is asked to wait. Activate 0
     * opens Wi-Fi setup. isUpgrade 1 blocks nursing. Mode 3 asks for a testing type. Mode 2, mode
     * 1 and any other mode each open their own page. For example, activate 1, isUpgrade 0 and mode
     * 2 open LightEnergyActivity.
     */
    fun openNursingPage() {
        if (dynamicInfo == null) {
            showToast(getString(R.string.wait_for_loading_data))
            return
        }
        if (dynamicInfo?.activate == 0) {
            val intent = Intent(lifecycleActivity, SettingWiFiActivity::class.java)
            intent.putExtra("pageType", 1)
            intent.putExtra("status", 1)
            startActivity(intent)
        } else if (dynamicInfo?.isUpgrade == 1) {
            showToast(getString(R.string.hardware_upgrade_not_nurse))
        } else if (dynamicInfo?.mode == 3) {
            testingTypeDialog =
                TestingTypeSelDialog.show(parentFragmentManager) {
                    val intent = Intent(lifecycleActivity, TestingActivity::class.java)
                    intent.putExtra(LoginKeys.PAGE_TYPE, it)
                    startActivity(intent)
                }
        } else if (dynamicInfo?.mode == 2) {
            startActivity(Intent(lifecycleActivity, LightEnergyActivity::class.java))
        } else if (dynamicInfo?.mode == 1) {
            startActivity(Intent(lifecycleActivity, DrainageActivity::class.java))
        } else {
            startActivity(Intent(lifecycleActivity, StartNurseActivity::class.java))
        }
    }

    fun checkFirmwareVersion() {
        if (newVersion != null && currentVersion != null) {

            LogUtils.d("checkVersion newVersion=$newVersion  currVersion = $currentVersion")
            //判断设备时候需要升级
            if (newVersion != currentVersion) {
                lastDevice?.getDeviceCode()
                    ?.let { mViewModel.queryVersionIgnoreState(it, newVersion!!) }
            }
        }
    }
}

/*
 * Runs a five-part capture session against a camera device that is driven over BLE and streams
 * frames over Wi-Fi. Device status from the BLE side starts a Wi-Fi connect, after which
 * CameraManager is reopened and a streaming command is sent, while timeoutCheck compares
 * lastFrameTime from onFrame to either re-request the stream or show a failure dialog. A capture
 * takes one frame, switches the LED, and takes a second frame in onCmd15Result; the two view-model
 * checks return through onCheckState1Changed and onCheckState2Changed, which call checkPass or
 * checkFail to move through photoList. Uploading needs the first point of every part filled, and
 * onPhotosReady stores a ReportingBody and opens the next screen.
 */
package com.draranix.myai.ui.activity.nurse

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import android.view.SurfaceHolder
import android.view.View
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import cn.jzvd.Jzvd
import com.draranix.myai.R
import com.draranix.myai.app.ble.BleManager
import com.draranix.myai.databinding.ActivityTestingBinding
import com.draranix.myai.model.DynamicInfoBean
import com.draranix.myai.model.PhotoListData
import com.draranix.myai.model.ReportingBody
import com.draranix.myai.model.TestingImageData
import com.draranix.myai.model.UploadImageData
import com.draranix.myai.ui.activity.device.BaseDeviceActivity
import com.draranix.myai.ui.activity.home.MainActivity
import com.draranix.myai.ui.adapter.nurse.TestingImageAdapter
import com.draranix.myai.ui.dialog.CheckBigImageDialog
import com.draranix.myai.ui.dialog.MYAITipsDialog
import com.draranix.myai.ui.dialog.TestingGuideDialog
import com.draranix.myai.ui.view.linear.ChangePartsTabRv
import com.draranix.myai.viewmodel.TestingViewModel
import com.blankj.utilcode.util.LogUtils
import com.github.penfeizhou.animation.apng.APNGDrawable
import com.github.penfeizhou.animation.loader.AssetStreamLoader
import com.youth.banner.listener.OnPageChangeListener
import app.constants.LoginKeys
import device.CameraManager
import device.WifiManager2
import ext.clickDelay
import ext.gone
import ext.visible
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.RuntimePermissions
import indicator.TestingIndicator
import java.net.DatagramPacket
import java.net.DatagramSocket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.common.DateFormats
import store.UserCache
import wifi.UdpClient
import wifi.WifiConnector
import wifi.WifiListener

/**
 * The annotation makes PermissionsDispatcher generate onWifiChangedWithPermissionCheck and the
 * permission-result dispatch that onRequestPermissionsResult forwards to.
 */
@RuntimePermissions
class TestingActivity : BaseDeviceActivity<TestingViewModel>(), CameraManager.CameraCallback,
    SurfaceHolder.Callback {
    /**
     * True while the device link is considered up. It is set by the Wi-Fi connector listener, the
     * UdpClient listener and onConnectStateChanged, and cleared when timeoutCheck gives up, so the
     * connect callbacks return early instead of running their setup twice.
     */
    private var connected = false
    /**
     * Capture lock. takePhoto sets it, and checkPass or checkFail release it after their 1500 ms
     * delay; while it is set, takePhoto and the upload button do nothing.
     */
    private var capturing = false
    private var started = false
    /**
     * Equals 1 only between the first and second frame of a capture. onCmd15Result grabs photo2
     * only in that state and puts the value back to 0, so the result of the switch back to LED 0
     * is ignored.
     */
    private var ledMode = 0
    var receiveJob: Job? = null
    private var guideDialog: TestingGuideDialog? = null
    /**
     * Five flags, one per part, that record whether that part's tip card was already shown; they
     * are loaded and saved through DateFormats separately for testMode 2 and the other mode.
     */
    private var tipsShown: MutableList<Boolean>? = null
    /**
     * Set 800 ms after the Wi-Fi settings screen is launched. onResume consumes it once to reopen
     * the camera and restart streaming, and onFailed stays silent while it is set.
     */
    private var needReconnect = false
    private var tipsDialog: MYAITipsDialog? = null
    private var udpDialog: MYAITipsDialog? = null
    private var wifiDialog: MYAITipsDialog? = null
    /**
     * Last mode value from onDynamicInfo; onConnectStateChanged offers the reconnect dialog only
     * when it is 3.
     */
    private var mode = 0
    /**
     * Set when the upload begins. From then on captures are refused, a Wi-Fi failure or disconnect
     * no longer leaves the screen, and dynamic info no longer returns to StartTestingActivity.
     */
    private var uploading = false
    /**
     * Seconds since the epoch. startTime is set on the first connection and finishTime when the
     * upload network is ready; both go into the ReportingBody.
     */
    private var startTime: Long? = null
    private var finishTime: Long? = null
    /**
     * False until the guide dialog's callback runs; until then frames are not drawn and takePhoto
     * returns at once.
     */
    private var previewReady = false
    /**
     * Keeps showGuide from opening the guide more than once.
     */
    private var reportStarted = false
    /**
     * Set once streaming has been restarted after a connector connect. onWifiChanged clears it, so
     * a failure of the next connect attempt shows the Wi-Fi dialog again.
     */
    private var wifiSwitching = false
    private var tipsTimer: CountDownTimer? = null
    private var lastFrameTime = 0L
    /**
     * Set by onModeChanged so a pending mode switch does not raise the stream failure dialog;
     * cleared when timeoutCheck re-requests the stream.
     */
    private var udpPending = false
    /**
     * True while the banner is dragging or settling, so a capture cannot land on a page that is
     * still moving.
     */
    private var pageScrolling = false
    private lateinit var binding: ActivityTestingBinding
    private var sendSocket: DatagramSocket? = null
    private var recvSocket: DatagramSocket? = null
    private lateinit var mCameraManager: CameraManager
    private lateinit var surfaceHolder: SurfaceHolder
    private lateinit var activityForResult: ActivityResultLauncher<Intent>
    private var imageAdapter: TestingImageAdapter? = null
    private var uploadStarted = false
    private var wifiCallback: WifiListener? = null
    var udpClient: UdpClient? = null
    private var dataSocket: DatagramSocket? = null
    /**
     * currentPart indexes photoList (0 to 4) and currentPoint indexes that part's pointList; the
     * capture, check and banner code all read both.
     */
    private var currentPart = 0
    private var currentPoint = 0
    private var bigImageDialog: CheckBigImageDialog? = null
    private var packet: DatagramPacket? = null
    private var ssid = ""
    /**
     * Filled in initData with five PhotoListData entries, each holding the points captured for one
     * part and an isFull flag.
     */
    private var photoList = ArrayList<PhotoListData>()
    /**
     * Read from the intent as 1 or 2, with 2 as the default. With 1 a part is complete after one
     * passing point and the flow ends in ReportingActivity; with 2 a part takes up to four points.
     */
    private var testMode = 2

    // 216 after a stream request until the first frame arrives, then 215
    private var udpState = 215
    /**
     * Stays -1 until the first dynamic info that reports wifiStatus 0, so only that report starts
     * the Wi-Fi connect.
     */
    private var wifiStatus = -1

    /**
     * Uses the main looper, so timeoutCheck runs on the main thread and can show or dismiss
     * dialogs directly.
     */
    val handler = Handler(Looper.getMainLooper())

    /**
     * Stream watchdog. Trace: a frame arrives at t=0 and the check runs at t=3000 with udpState
     * 215, so it re-requests the stream (udpState becomes 216) and reschedules. At t=6000 there is
     * still no frame and the state is 216, so it shows the failure dialog. A frame arriving in
     * between sets the state back to 215 through onFrame.
     */
    val timeoutCheck = object : Runnable {
        override fun run() {
            val currentTimeMillis = System.currentTimeMillis()
            LogUtils.d("出图时间校验")
            // The 3000 ms threshold matches the posting interval, so one missed interval counts as
            // a stall.
            if (currentTimeMillis - lastFrameTime >= 3000) {
                if (udpState == 215) {
                    udpPending = false
                    requestStreaming()
                    handler.postDelayed(this, 3000)
                } else if (!udpPending) {
                    // Reached with udpState 216 and no mode switch pending. Neither this branch
                    // nor the pending case posts the check again, so it resumes only through
                    // onFrame or restartStreaming.
                    val isShowing = udpDialog?.dialog?.isShowing == true
                    if (!isShowing) {
                        if (udpDialog == null) {
                            // newInstance(title, content, sureTextRes, cancelTextRes, ...): the first text
                            // labels the button that was called cancelClick here (retry / continue), so the
                            // calls were named sureClick -> cancelCall, cancelClick -> sureCall.
                            udpDialog = MYAITipsDialog.newInstance(
                                getString(R.string.tips_str),
                                getString(R.string.udp_connect_fail),
                                R.string.connect_again,
                                R.string.sure_exit,
                                cancelCall = {
                                    finish()
                                    val intent = Intent(this@TestingActivity, MainActivity::class.java)
                                    intent.putExtra("selTab", 1)
                                    startActivity(intent)
                                },
                                sureCall = {
                                    resetUdp()
                                }
                            )
                        }
                        // Clearing connected lets the next connect callback run its full setup
                        // again after resetUdp.
                        connected = false
                        // The dialog is built once and reused, so repeated stalls show the same
                        // instance.
                        udpDialog?.show(supportFragmentManager, "udpDialog")
                    }
                }
            } else {
                // Frames are fresh, so any leftover failure dialog is closed and polling
                // continues.
                if (udpDialog?.dialog?.isShowing == true) {
                    udpDialog?.dismiss()
                }
                handler.postDelayed(this, 3000)
            }
        }
    }

    override fun onCmd8Result(isPreset: Boolean) {
        super.onCmd8Result(isPreset)
        LogUtils.d("切换AP成功")
    }

    override fun onDeviceNameChanged() {
        super.onDeviceNameChanged()
        // After a device name change, the device info is queried again over BLE.
        bleManager?.writeData(WifiManager2.getInstance().queryInfo())
    }

    /** The capture lock as its setter was called (it pairs with the direct writes of capturing). */
    private fun setTakingPhoto(taking: Boolean) {
        capturing = taking
    }

    /**
     * Runs when either image check fails. After 1500 ms it releases the capture lock, clears the
     * data of the current part's last point and redraws the item at currentPoint.
     */
    fun checkFail() {
        showToast(getString(R.string.testing_photo_error))
        lifecycleScope.launch {
            delay(1500)
            capturing = false
            setTakingPhoto(false)
            photoList[currentPart].pointList.last().clearData()
            imageAdapter?.notifyItemChanged(currentPoint)
        }
    }

    /**
     * Runs when both checks of a point pass. It either closes the part and moves to the next open
     * part, or appends a new empty point in the same part, and it keeps the capture lock until the
     * view has moved.
     */
    fun checkPass() {
        // A part is complete after one passing point in testMode 1, or once it holds four points
        // in the other mode.
        if (testMode == 1 || photoList[currentPart].pointList.size == 4) {
            photoList[currentPart].isFull = true
            var nextPart = -1
            // Searches the other four parts in ring order: from currentPart 3 it checks 4, 0, 1
            // and 2, and picks the first part that is not full.
            for (i in 1 until 5) {
                val next = currentPart + i
                val index = if (next >= 5) next - 5 else next
                if (!photoList[index].isFull) {
                    nextPart = index
                    break
                }
            }
            // When every part is full, the lock is released without moving, and the upload is left
            // to the user.
            if (nextPart != -1) {
                currentPart = nextPart
                currentPoint = photoList[currentPart].pointList.size - 1
                // The lock stays held through the 1500 ms delay, so no capture can start while the
                // part is switching.
                lifecycleScope.launch {
                    delay(1500)
                    switchToCurrentPart()
                    capturing = false
                    setTakingPhoto(false)
                }
            } else {
                capturing = false
                setTakingPhoto(false)
            }
        } else {
            // Appends the next empty slot. For example, a part with two points gets a third, and
            // currentPoint moves from 1 to 2.
            photoList[currentPart].pointList.add(TestingImageData())
            imageAdapter?.notifyDataSetChanged()
            currentPoint++
            lifecycleScope.launch {
                delay(1500)
                binding.imageBanner.setCurrentItem(currentPoint)
                capturing = false
                setTakingPhoto(false)
            }
        }
    }

    /**
     * Runs when the network permission is refused. Exit closes the screen, and the other button
     * opens this app's settings page.
     */
    @OnPermissionDenied(Manifest.permission.CHANGE_NETWORK_STATE)
    fun showConnectFail() {
        val tipsDialog_ = MYAITipsDialog.newInstance(
            getString(R.string.tips_str),
            getString(R.string.change_wifi_tips),
            cancelCall = {
                finish()
            },
            sureCall = {
                openAppSettings()
            }
        )
        tipsDialog_.show(supportFragmentManager, "ConnectFail")
    }

    /** 连接wifi */
    @NeedsPermission(
        Manifest.permission.CHANGE_NETWORK_STATE,
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.ACCESS_WIFI_STATE,
        Manifest.permission.ACCESS_NETWORK_STATE
    )
    /**
     * Runs through onWifiChangedWithPermissionCheck only after the four permissions are granted.
     * If the connector cannot switch networks by itself, the user gets the manual dialog;
     * otherwise the connect result arrives in initWifiConnectListener. The parameter hides the
     * ssid field.
     */
    fun onWifiChanged(ssid: String) {
        if (!WifiConnector.getInstance(getMActivity()).canAutoConnect()) {
            showWifiDialog()
        } else {
            wifiSwitching = false
            WifiConnector.getInstance(getMActivity()).connect(ssid)
        }
    }

    /**
     * Called from the adapter's cancel action to drop the photos at currentPoint of the current
     * part.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun removeCurrentPoint() {
        // The last point is the open slot, so it is cleared in place; when it is also the only
        // point, the part is no longer full.
        if (currentPoint == photoList[currentPart].pointList.size - 1) {
            photoList[currentPart].pointList.last().clearData()
            imageAdapter?.notifyDataSetChanged()
            if (currentPoint == 0) {
                photoList[currentPart].isFull = false
            }
        } else {
            // An earlier point is removed. If the remaining last point already holds a photo, an
            // empty slot is appended. For example, from four filled points, removing index 1
            // leaves three filled points, so a fourth empty one is added.
            photoList[currentPart].pointList.removeAt(currentPoint)
            if (photoList[currentPart].pointList.last().photo1 != null) {
                photoList[currentPart].pointList.add(TestingImageData())
            }
            imageAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Registers the connector's result handler. The connected guard lets onConnected run once per
     * connection: it reopens the camera, then after 3000 ms, if the link is still up, restarts
     * streaming and replaces the Wi-Fi hint with the testing view.
     */
    fun initWifiConnectListener() {
        WifiConnector.getInstance(getMActivity()).setConnectListener(object : WifiConnector.ConnectListener {
            override fun onConnected() {
                if (connected) {
                    return
                }
                LogUtils.d("wifi切换成功")
                connected = true
                initUdp()
                binding.root.postDelayed({
                    // The link may have dropped during the 3 s wait, in which case nothing is
                    // started.
                    if (!connected) {
                        return@postDelayed
                    }
                    wifiSwitching = true
                    LogUtils.d("连接UDP")
                    restartStreaming()
                    binding.changeWifi.gone()
                    binding.testingView.visible()
                }, 3000)
            }

            override fun onFailed() {
                connected = false
                // Failures during an upload, while a return from settings is pending, or after
                // streaming has started do not raise the dialog.
                if (!uploading && !needReconnect && !wifiSwitching) {
                    showWifiDialog()
                }
            }
        })
    }

    /**
     * udpPending keeps timeoutCheck from reporting the coming stream gap, and onFrame hides the
     * overlay shown here once frames arrive again.
     */
    override fun onModeChanged() {
        udpPending = true
        runOnUiThread {
            showModeChange()
        }
    }

    fun showModeChange() {
        binding.modeChange.visible()
    }

    /**
     * Called from onFrame while previewReady is false. The guide's callback ends that phase by
     * showing the current part's tip and setting previewReady.
     */
    fun showGuide() {
        if (reportStarted) return
        TestingGuideDialog.show({
            showPartTips()
            previewReady = true
        }, supportFragmentManager)
        reportStarted = true
    }

    /**
     * Asks the user to join the network named by ssid by hand. Exit goes back to MainActivity on
     * tab 1. The other button opens the system Wi-Fi settings and, 800 ms later, sets
     * needReconnect so that onResume resumes the session on return.
     */
    private fun showWifiDialog() {
        wifiDialog = MYAITipsDialog.newInstance(
            getString(R.string.tips_str),
            getString(R.string.manual_check_wifi) + ssid,
            cancelCall = {
                finish()
                val intent = Intent(this@TestingActivity, MainActivity::class.java)
                intent.putExtra("selTab", 1)
                startActivity(intent)
            },
            sureCall = {
                wifiDialog?.dismiss()
                val intent =
                    Intent(Settings.ACTION_WIFI_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activityForResult.launch(intent)
                binding.root.postDelayed({
                    needReconnect = true
                }, 800)
            }
        )
        wifiDialog?.show(supportFragmentManager, "wifiDialog")
    }

    /**
     * Opens this app's details page in system settings so the refused permission can be granted.
     */
    private fun openAppSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            data = Uri.fromParts("package", packageName, null)
        }
        activityForResult.launch(intent)
    }

    /**
     * Retry action of the failure dialog: the stream state goes back to 215, and the Wi-Fi connect
     * path runs again with its permission check.
     */
    fun resetUdp() {
        udpState = 215
        udpDialog?.dismiss()
        onWifiChangedWithPermissionCheck(ssid)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The screen stays on while the live preview runs.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        binding.titleLayout.titleTv.text = getString(R.string.hair_testing_l)
        // The title back button asks for confirmation; unlike onBackPressed, its exit only
        // finishes and does not open MainActivity.
        binding.titleLayout.backIv.clickDelay {
            MYAITipsDialog.newInstance(
                getString(R.string.tips_str),
                getString(R.string.testing_exit_sure),
                R.string.continue_testing,
                R.string.sure_exit,
                cancelCall = {
                    finish()
                },
                sureCall = {
                }
            ).show(supportFragmentManager, "MYAITipsDialog")
        }
        testMode = intent.getIntExtra(LoginKeys.testModeKey, 2)
        // Registers this activity as the WifiManager2 listener; onPhotosReady clears the listener
        // before leaving.
        WifiManager2.getInstance().setListener(this)
        bleManager = BleManager.getInstance()
        // LED 0 is written first, and the mode command follows 300 ms later, so the two BLE writes
        // are sent apart.
        bleManager?.writeData(WifiManager2.getInstance().switchLed(0))
        lifecycleScope.launch {
            delay(300)
            bleManager?.writeData(WifiManager2.getInstance().setMode(1))
        }
        mCameraManager = CameraManager().apply {
            setCallback(this@TestingActivity)
        }
        surfaceHolder = binding.imageSv.holder
        surfaceHolder.addCallback(this@TestingActivity)
        // An activity-result launcher has to be registered before the activity starts, which is
        // why it is created here; its results are only logged.
        activityForResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            LogUtils.d("activityForResult=$result")
        }
        binding.changePart.setChangePartCallback(object : ChangePartsTabRv.ChangePartCallback {
            override fun onChangePart(part: Int) {
                // A switch is refused while the current point has a photo whose two checks are not
                // both in, because the check results are written to whatever part and point are
                // current when they arrive.
                val point = photoList[currentPart].pointList[currentPoint]
                if (point.photo1 != null && point.checkState1 == -1 || point.photo1 != null && point.checkState2 == -1) {
                    showToast(getString(R.string.change_part_warning))
                } else {
                    currentPart = part
                    binding.changePart.setSelectPosition(currentPart)
                    LogUtils.d("当前选中part=$currentPart")
                    // As in switchToCurrentPart, the banner goes to currentPoint + 1 without
                    // animation, and the new part's tip is shown.
                    currentPoint = photoList[currentPart].pointList.size - 1
                    imageAdapter?.updateDatas(photoList[currentPart].pointList as MutableList<TestingImageData?>)
                    binding.imageBanner.setCurrentItem(currentPoint + 1, false)
                    binding.imageBanner.setIndicatorPageChange()
                    showPartTips()
                }
            }
        })
        binding.takePhoto.clickDelay {
            takePhoto()
        }
        // The Wi-Fi hint stays up until a connection swaps it for the testing view.
        binding.changeWifi.visible()
        binding.iKnowTv.clickDelay {
            // Dismissing the tip also cancels its countdown, so onFinish does not run later.
            tipsTimer?.cancel()
            binding.tipsView.gone()
        }
        binding.uploadImage.text = if (testMode == 1) {
            getString(R.string.create_testing_report)
        } else {
            getString(R.string.upload_testing_image)
        }
        binding.uploadImage.clickDelay {
            if (capturing) {
                return@clickDelay
            }
            // Uploading needs the first point of every part photographed; otherwise the view jumps
            // to the first part that is missing one.
            if (photoList.none { it.pointList[0].photo1 == null }) {
                handler.removeCallbacks(timeoutCheck)
                uploading = true
                showLoading(getString(R.string.upload_image))
                // The timer's callbacks are empty; it is only started here and cancelled once the
                // network is ready.
                val timer = object : CountDownTimer(30000, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                    }

                    override fun onFinish() {
                    }
                }
                timer.start()
                // Mode 0 is sent to the device first; the network callback then waits for phone
                // connectivity before uploading.
                bleManager?.writeData(WifiManager2.getInstance().setMode(0))
                WifiConnector.getInstance(this).setNetworkCallback {
                    WifiConnector.getInstance(this@TestingActivity)
                    // uploadStarted lets only the first connected callback start the upload;
                    // onPhotosReady clears it again when the upload fails.
                    if (uploadStarted) {
                        return@setNetworkCallback
                    }
                    if (com.blankj.utilcode.util.NetworkUtils.isConnected()) {
                        uploadStarted = true
                        timer.cancel()
                        finishTime = System.currentTimeMillis() / 1000
                        runOnUiThread {
                            // The upload result returns through uploadResult to onPhotosReady.
                            mViewModel.uploadImage(photoList)
                        }
                    }
                }
            } else {
                // Stops at the first part whose first point has no photo. For example, if parts 0
                // and 1 are done and part 2 is empty, part 2 is selected, and switchToCurrentPart
                // then moves currentPoint to that part's last point.
                photoList.forEachIndexed { index, item ->
                    if (item.pointList[0].photo1 == null) {
                        showToast(getString(R.string.no_complete_take_photo))
                        currentPart = index
                        currentPoint = 0
                        switchToCurrentPart()
                        return@clickDelay
                    }
                }
            }
        }
        // Reopens the guide with the page list arrayListOf(2) and an empty callback.
        binding.checkExm.clickDelay {
            TestingGuideDialog.show({
            }, supportFragmentManager, arrayListOf(2))
        }
        initWifiConnectListener()
    }

    /**
     * 初始化UDP
     */
    private fun initUdp() {
        // Closes the camera link, waits one second and opens it again on the IO dispatcher, so
        // every connect goes through a close and open of CameraManager.
        mViewModel.viewModelScope.launch(Dispatchers.IO) {
            mCameraManager.close()
            delay(1000)
            LogUtils.d("初始化UDP")
            mCameraManager.open()
        }
    }

    /**
     * 监听wifi连接变化
     */
    fun setUdpClient() {
        // Wraps a listener in a UdpClient. Its onConnected follows the connector path with a 2000
        // ms wait but does not reopen the camera; the other events are ignored.
        wifiCallback = object : WifiListener {
            override fun onStateChanged(enabled: Boolean) {
            }

            override fun onAvailableChanged(available: Boolean) {
            }

            override fun onConnected(ssid: String) {
                ssid.equals(this@TestingActivity.ssid)
                if (connected) {
                    return
                }
                connected = true
                binding.root.postDelayed({
                    if (!connected) {
                        return@postDelayed
                    }
                    LogUtils.d("连接UDP")
                    restartStreaming()
                    binding.changeWifi.gone()
                    binding.testingView.visible()
                }, 2000)
            }

            override fun onDisconnected() {
            }
        }
        udpClient = UdpClient(wifiCallback)
    }

    /**
     * Handles each received frame. It refreshes lastFrameTime, turns a pending stream request
     * (216) back into 215 and re-arms the watchdog, and hides the mode overlay. Until previewReady
     * is set it only opens the guide and draws nothing.
     */
    override fun onFrame(imageData: ByteArray) {
        lastFrameTime = System.currentTimeMillis()
        if (udpState == 216) {
            udpState = 215
            handler.removeCallbacks(timeoutCheck)
            handler.postDelayed(timeoutCheck, 3000)
        }
        if (binding.modeChange.visibility == View.VISIBLE) {
            runOnUiThread {
                binding.modeChange.gone()
            }
        }
        if (!previewReady) {
            runOnUiThread {
                showGuide()
            }
            return
        }
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = false
        }
        // A frame that fails to decode is dropped without drawing.
        val bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.size, options) ?: return
        val width = bitmap.width
        val height = bitmap.height
        // 以高度为边长，从中间裁出正方形
        val size = height * 1
        // Example: a 1280x720 frame gives size 720 and left 280, so src runs from (280,0) to
        // (1000,720) and is then stretched over the whole frameLayout.
        val left = (width - size) / 2
        val src = Rect(left, 0, size + left, height)
        val screenWidth = binding.frameLayout.width
        val screenHeight = binding.frameLayout.height
        val dst = Rect(0, 0, screenWidth, screenHeight)

        // 绘制到 SurfaceView
        var canvas: Canvas? = null
        try {
            // When lockCanvas returns null the frame is skipped, and the canvas is posted only if
            // it was locked.
            canvas = surfaceHolder.lockCanvas(null) // 锁定 canvas
            canvas?.drawBitmap(bitmap, src, dst, null) // 绘制 Bitmap
        } finally {
            if (canvas != null) surfaceHolder.unlockCanvasAndPost(canvas) // 解锁并发布 canvas
        }

        // 回收 Bitmap 资源
        bitmap.recycle()
    }

    /**
     * Second half of a capture. Once the LED switch succeeds while ledMode is 1, it waits 600 ms,
     * takes photo2 from the stream, switches the LED back to 0 and starts the second image check
     * on the same point.
     */
    override fun onCmd15Result(success: Boolean) {
        super.onCmd15Result(success)
        LogUtils.d("切换光源$success")
        if (success && ledMode == 1) {
            lifecycleScope.launch {
                delay(600)
                val data = photoList[currentPart].pointList[currentPoint]
                data.photo2 = mCameraManager.takeFrame()
                LogUtils.d("刷新点位$currentPoint")
                imageAdapter?.notifyDataSetChanged()
                bleManager?.writeData(WifiManager2.getInstance().switchLed(0))
                ledMode = 0
                runOnUiThread {
                    mViewModel.checkImage2(photoList[currentPart].pointList[currentPoint], this@TestingActivity)
                }
            }
        }
    }

    /**
     * The results of the two image checks and of the upload return through these LiveData
     * observers on the main thread.
     */
    override fun createObserver() {
        super.createObserver()
        mViewModel.checkImageResult.observe(this) {
            onCheckState1Changed(it)
        }
        mViewModel.checkImage2Result.observe(this) {
            onCheckState2Changed(it)
        }
        mViewModel.uploadResult.observe(this) {
            onPhotosReady(it)
        }
    }

    override fun onDynamicInfo(dynamicInfo: DynamicInfoBean?) {
        super.onDynamicInfo(dynamicInfo)
        LogUtils.d("检测动态信息$dynamicInfo")
        // Only the first report with wifiStatus 0 counts, because the field leaves -1 afterwards;
        // the connect is then started only if an ssid is known and the link is down.
        if (wifiStatus == -1 && dynamicInfo != null && dynamicInfo.wifiStatus == 0) {
            LogUtils.d("动态信息连接wifi$dynamicInfo")
            wifiStatus = dynamicInfo?.wifiStatus ?: 0
            if (!TextUtils.isEmpty(ssid) && !connected) {
                onWifiChangedWithPermissionCheck(ssid)
            }
        }
        // keyNumber 1 triggers a capture, with the same guards as the on-screen button.
        if (dynamicInfo != null && dynamicInfo.keyNumber == 1) {
            runOnUiThread {
                takePhoto()
            }
        }
        mode = dynamicInfo?.mode ?: 0
        // Any mode other than 3, including a null info, sends the user back to
        // StartTestingActivity unless an upload is in progress.
        if (dynamicInfo?.mode != 3 && !uploading) {
            runOnUiThread {
                openStartTesting()
            }
        }
    }

    override fun onConnectStateChanged(isConnected: Boolean) {
        connected = isConnected
        // startTime is recorded on the first connection only.
        if (isConnected && startTime == null) {
            startTime = System.currentTimeMillis() / 1000
        }
        // The dialog appears only on a disconnect in mode 3 while the camera link is open and no
        // upload runs; it shares the udpDialog instance with timeoutCheck.
        if (!connected && mode == 3) {
            if (mCameraManager.isOpened() && !uploading) {
                if (udpDialog == null) {
                    udpDialog = MYAITipsDialog.newInstance(
                        getString(R.string.tips_str),
                        getString(R.string.udp_connect_fail),
                        R.string.connect_again,
                        R.string.sure_exit,
                        cancelCall = {
                            finish()
                            val intent = Intent(this@TestingActivity, MainActivity::class.java)
                            intent.putExtra("selTab", 1)
                            startActivity(intent)
                        },
                        sureCall = {
                            resetUdp()
                        }
                    )
                }
                udpDialog?.show(supportFragmentManager, "udpDialog")
            }
        }
    }

    /**
     * The camera link is disconnected on the IO dispatcher in every case. Outside an upload, the
     * screen is replaced by StartTestingActivity.
     */
    override fun onDisconnected(msg: String?, code: Int) {
        super.onDisconnected(msg, code)
        mViewModel.viewModelScope.launch(Dispatchers.IO) {
            LogUtils.d("断网请求")
            mCameraManager.disconnect()
        }
        if (uploading) return
        startActivity(Intent(this, StartTestingActivity::class.java))
        finish()
    }

    override fun onResume() {
        super.onResume()
        // Calls the base class's initData on every resume, not this class's override.
        super.initData()
        // Set by showWifiDialog; after returning from settings, the camera is reopened and
        // streaming restarts 3 s later.
        if (needReconnect) {
            needReconnect = false
            lifecycleScope.launch {
                binding.changeWifi.gone()
                binding.testingView.visible()
                initUdp()
                delay(3000)
                LogUtils.d("连接UDP")
                restartStreaming()
            }
        }
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onPause() {
        super.onPause()
        Jzvd.goOnPlayOnPause()
    }

    /**
     * Stops the watchdog, closes the camera, puts the device back in mode 0 and removes the
     * network. If the first part's tip was seen, all five are stored as seen for the current
     * testMode.
     */
    override fun onDestroy() {
        handler.removeCallbacks(timeoutCheck)
        mCameraManager.close()
        bleManager?.writeData(WifiManager2.getInstance().setMode(0))
        WifiConnector.getInstance(getMActivity()).removeNetwork(ssid)
        if (tipsShown?.get(0) == true) {
            tipsShown = mutableListOf(true, true, true, true, true)
        }
        if (testMode == 2) {
            DateFormats.setNormalTipsShown(tipsShown)
        } else {
            DateFormats.setReportTipsShown(tipsShown)
        }
        super.onDestroy()
        Jzvd.releaseAllVideos()
    }

    /**
     * System back also asks for confirmation; exit returns to MainActivity on tab 1, and the other
     * button only closes the dialog.
     */
    override fun onBackPressed() {
        MYAITipsDialog.newInstance(
            getString(R.string.tips_str),
            getString(R.string.testing_exit_sure),
            R.string.continue_testing,
            R.string.sure_exit,
            cancelCall = {
                finish()
                val intent = Intent(this@TestingActivity, MainActivity::class.java)
                intent.putExtra("selTab", 1)
                startActivity(intent)
            },
            sureCall = {
            }
        ).show(supportFragmentManager, "MYAITipsDialog")
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the result to the PermissionsDispatcher code, which then runs onWifiChanged or
        // showConnectFail.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun layoutId(): View {
        // binding is assigned only here, so every use of binding depends on this running first.
        binding = ActivityTestingBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        // Clears CameraManager's receiving flag once the drawing surface is gone.
        mCameraManager.setReceiving(false)
    }

    override fun initData() {
        super.initData()
        // Three-second countdown for the tip card. The label shows the seconds left rounded up
        // (for example, 2400 ms gives 3), and the card hides when the countdown ends.
        tipsTimer = object : CountDownTimer(3000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.iKnowTv.text = getString(R.string.testing_tips_know, millisUntilFinished / 1000 + 1)
            }

            override fun onFinish() {
                binding.tipsView.gone()
            }
        }

        tipsShown = if (testMode == 2) DateFormats.getNormalTipsShown() else DateFormats.getReportTipsShown()
        mViewModel.saveModel(this)
        val bassInfo = DateFormats.getBasicInfo()
        if (bassInfo != null) {
            // ssid comes from the stored basic info; it stays empty when there is none, and
            // onDynamicInfo does not connect in that case.
            ssid = bassInfo.ssid
        }
        // Every part starts with one empty point, which is its first capture slot.
        photoList.add(PhotoListData(0, R.drawable.icon_testing_tips_one, arrayListOf(TestingImageData())))
        photoList.add(PhotoListData(1, R.drawable.icon_testing_tips_two, arrayListOf(TestingImageData())))
        photoList.add(PhotoListData(2, R.drawable.icon_testing_tips_three, arrayListOf(TestingImageData())))
        photoList.add(PhotoListData(3, R.drawable.icon_testing_tips_four, arrayListOf(TestingImageData())))
        photoList.add(PhotoListData(4, R.drawable.icon_testing_tips_five, arrayListOf(TestingImageData())))

        // The adapter starts on part 0's list; switchToCurrentPart and onChangePart later give it
        // another part's list through updateDatas.
        imageAdapter = TestingImageAdapter(
            photoList[0].pointList as MutableList<TestingImageData?>,
            object : TestingImageAdapter.TestingImageCallback {
                override fun onImageCaptured(imageData: ByteArray) {
                    bigImageDialog =
                        CheckBigImageDialog.show({
                            bigImageDialog = null
                        }, imageData, supportFragmentManager)
                }

                override fun onCancel() {
                    removeCurrentPoint()
                }
            }
        )
        binding.imageBanner.setAdapter(imageAdapter, false).isAutoLoop(false)
            .setIndicator(TestingIndicator(this))
            .addOnPageChangeListener(object : OnPageChangeListener {
                // Scroll states 1 and 2 (dragging, settling) block captures through pageScrolling;
                // state 0 (idle) allows them again.
                override fun onPageScrollStateChanged(state: Int) {
                    if (state != 0) {
                        if (state == 1 || state == 2) {
                            pageScrolling = true
                        }
                    } else {
                        pageScrolling = false
                    }
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    LogUtils.d("onPageScrolled  =====$position")
                }

                override fun onPageSelected(position: Int) {
                    LogUtils.d("onPageSelected  =====$position")
                    // A manual swipe changes which point the next capture and check use.
                    currentPoint = position
                }
            })
        // testMode 1 keeps one point per part, so the page indicator is removed.
        if (testMode == 1) {
            binding.imageBanner.removeIndicator()
        }
        val apng = AssetStreamLoader(this, "animation_06.png")

        val drawable = APNGDrawable(apng)
        binding.wifiAnimation.setImageDrawable(drawable)
    }

    /**
     * First half of a capture. It rejects the call while preview is not ready, during an upload, a
     * running capture or a banner scroll, or when the point already has photo1. Otherwise it
     * stores the current frame as photo1, asks for LED 1 and starts the first check; onCmd15Result
     * takes photo2.
     */
    private fun takePhoto() {
        if (!previewReady || uploading || capturing || pageScrolling) {
            return
        }
        if (photoList[currentPart].pointList[currentPoint].photo1 != null) {
            showToast(getString(R.string.part_have_photo))
            return
        }
        capturing = true
        setTakingPhoto(true)
        photoList[currentPart].pointList[currentPoint].photo1 = mCameraManager.takeFrame()
        ledMode = 1
        LogUtils.d("刷新点位$currentPoint")
        imageAdapter?.notifyDataSetChanged()
        bleManager?.writeData(WifiManager2.getInstance().switchLed(1))
        mViewModel.checkImage(photoList[currentPart].pointList[currentPoint], this)
    }

    /**
     * Shows the tip card once per part and saves the flags immediately; a part whose tip was
     * already seen just hides the card. The image and text are chosen by currentPart.
     */
    fun showPartTips() {
        if (tipsShown == null) {
            tipsShown = mutableListOf(false, false, false, false, false)
        }
        val tipPosition = tipsShown!![currentPart]
        if (!tipPosition) {
            tipsShown!![currentPart] = true
            if (testMode == 2) {
                DateFormats.setNormalTipsShown(tipsShown)
            } else {
                DateFormats.setReportTipsShown(tipsShown)
            }
            binding.iKnowTv.text = getString(R.string.testing_tips_know, 3)
            tipsTimer?.cancel()
            tipsTimer?.start()
            binding.tipsView.visible()
            binding.tipsIv.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    photoList[currentPart].guideHair,
                    null
                )
            )
            val tipsText = resources.getStringArray(R.array.testing_part_tips_arr)
            binding.tipsTv.text = if (testMode == 2) {
                getString(R.string.testing_tips_normal, tipsText[currentPart])
            } else {
                getString(R.string.testing_tips_sd, tipsText[currentPart])
            }
        } else {
            tipsTimer?.cancel()
            binding.tipsView.gone()
        }
    }

    /**
     * Selects currentPart on the tab bar, makes its last point current and moves the banner to
     * currentPoint + 1 without animation before showing the part's tip.
     */
    private fun switchToCurrentPart() {
        binding.changePart.setSelectPosition(currentPart)
        currentPoint = photoList[currentPart].pointList.size - 1
        binding.imageBanner.setStartPosition(currentPoint + 1)
        imageAdapter?.updateDatas(photoList[currentPart].pointList as MutableList<TestingImageData?>)
        binding.imageBanner.setCurrentItem(currentPoint + 1, false)
        binding.imageBanner.setIndicatorPageChange()
        showPartTips()
    }

    private fun openStartTesting() {
        startActivity(Intent(this, StartTestingActivity::class.java))
        finish()
    }

    /**
     * Sends 216 without touching the watchdog; timeoutCheck calls this while it keeps polling
     * itself.
     */
    private fun requestStreaming() {
        udpState = 216
        mCameraManager.sendCommand(udpState)
    }

    /**
     * Starts CameraManager's receive loop on the IO dispatcher and keeps the job in receiveJob.
     */
    fun receiveMessage() {
        receiveJob = mViewModel.viewModelScope.launch(Dispatchers.IO) {
            mCameraManager.setReceiving(true)
            mCameraManager.receive()
        }
    }

    fun sendMessage2() {
        mViewModel.viewModelScope.launch(Dispatchers.IO) {
            mCameraManager.send()
        }
    }

    private fun restartStreaming() {
        // Sends 215 and re-arms the watchdog 3000 ms later, dropping any pending check first so
        // only one chain runs.
        udpState = 215
        mCameraManager.sendCommand(udpState)
        handler.removeCallbacks(timeoutCheck)
        handler.postDelayed(timeoutCheck, 3000)
    }

    /**
     * A null result dismisses the loading view, clears the upload flags and keeps the screen open.
     */
    private fun onPhotosReady(data: List<UploadImageData>?) {
        val users = DateFormats.getBasicInfo()
        val token = UserCache.getToken()
        dismissLoading()
        // On success, the report body is stored through DateFormats, the next screen is chosen by
        // testMode, and the BLE callback and WifiManager2 listener are cleared before finishing.
        if (data != null) {
            val body = ReportingBody(
                startTime,
                0,
                ReportingBody.DetectionParam(data),
                users?.devid,
                users?.devid,
                finishTime,
                token,
                testMode,
                null,
                null,
                3
            )
            DateFormats.setReportingBody(body)
            if (testMode == 1) {
                startActivity(Intent(this, ReportingActivity::class.java))
            } else {
                startActivity(Intent(this, DetectionGuideActivity::class.java))
            }
            bleManager?.setCallback(null)
            WifiManager2.getInstance().setListener(null)
            finish()
        } else {
            uploading = false
            uploadStarted = false
        }
    }

    /**
     * A check state of -1 means the result is still pending. The point passes only when both
     * states are 1, and it fails as soon as one is 0 and the other has arrived; a null result
     * counts as a failure. Example: state1 = 1 with state2 still -1 waits, and a later state2 of 0
     * calls checkFail once.
     */
    private fun onCheckState1Changed(state: Int?) {
        val point = photoList[currentPart].pointList[currentPoint]
        if (state == 1) {
            point.checkState1 = 1
            if (point.checkState2 == 1) {
                checkPass()
            } else if (point.checkState2 == 0) {
                checkFail()
            }
        } else {
            point.checkState1 = 0
            if (point.checkState2 != -1) {
                checkFail()
            }
        }
    }

    /**
     * Mirrors onCheckState1Changed for the second check, so whichever result arrives second
     * decides between checkPass and checkFail, exactly once per point.
     */
    private fun onCheckState2Changed(state: Int?) {
        val point = photoList[currentPart].pointList[currentPoint]
        if (state == 1) {
            point.checkState2 = 1
            if (point.checkState1 == 1) {
                checkPass()
            } else if (point.checkState1 == 0) {
                checkFail()
            }
        } else {
            point.checkState2 = 0
            if (point.checkState1 != -1) {
                checkFail()
            }
        }
    }
}

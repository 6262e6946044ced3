/*
 * Mirrors a connected BLE device on a drainage nursing screen and sends the user's commands back
 * to it. Each device report reaches onDynamicInfo, which does three things: it leaves the screen
 * unless mode is 1, starts a local one-second timer when nursing begins, and passes the report to
 * the UI thread to redraw battery, liquid match, liquid level, vibration and nursing state. The
 * view model supplies the solution list, the solution and RFID entry chosen by the reported
 * liquidType, and the solution detail shown through SolutionPresenter. Button taps only write
 * protocol commands through bleManager; nurseStatus and motorPowerOn change only when a later
 * report carries the new values.
 */
package com.draranix.myai.ui.activity.nurse

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.WindowManager

import androidx.core.content.res.ResourcesCompat

import app.common.AppPrefs
import app.common.ImageLoader
import app.common.TimeFormatUtils
import app.dialog.SolutionPresenter

import com.draranix.modular_base.ext.parseState
import com.draranix.myai.R
import com.draranix.myai.databinding.ActivityDrainageBinding
import com.draranix.myai.model.BasicInfoBean
import com.draranix.myai.model.DynamicInfoBean
import com.draranix.myai.model.SolutionInfoEntity
import com.draranix.myai.ui.activity.device.BaseDeviceActivity
import com.draranix.myai.ui.activity.home.MainActivity
import com.draranix.myai.ui.dialog.CompleteNursingDialog
import com.draranix.myai.ui.dialog.MYAITipsDialog
import com.draranix.myai.viewmodel.DrainageViewModel
import com.blankj.utilcode.util.LogUtils
import com.github.penfeizhou.animation.apng.APNGDrawable

import device.protocol.DeviceProtocol

import ble.BleDevice

import wave.WaveHelper
import com.github.penfeizhou.animation.loader.AssetStreamLoader

import ext.ViewUtils
class DrainageActivity : BaseDeviceActivity<DrainageViewModel>() {

    /**
     * Set from selectedRfid; its code decides whether moreIv is visible, and its id goes into the
     * detail request.
     */
    private var rfidVO: SolutionInfoEntity.RfidVO? = null
    private var solutionEntity: SolutionInfoEntity? = null
    /**
     * Liquid usage percentage from the latest report; 100 blocks the start/stop button, and the
     * value sets the wave level as liquidUse / 100.
     */
    private var liquidUse = 0
    private lateinit var binding: ActivityDrainageBinding
    private lateinit var waveHelper: WaveHelper
    private var solutionPresenter: SolutionPresenter? = null
    private var tipsDialog: MYAITipsDialog? = null
    /**
     * Elapsed nursing count, seeded from the report when nursing starts and then raised by
     * timerTask once per second; a nonzero value when nursing stops brings up the completion
     * dialog.
     */
    private var duration: Int = 0
    private var basicInfo: BasicInfoBean? = null
    private var bleConnected: Boolean = false
    private var bleStatus: BleDevice? = null
    private var mode: Int = 0
    private var nurseStatus: Int = 0
    /**
     * -1 means no report seen yet, so the first reported value is adopted without a toast.
     */
    private var motorPowerOn: Int = -1
    /**
     * Null until the first report, then true when liquidType equals defaultLiquidCode; because
     * null differs from both Booleans, the first report always runs updateWaveView.
     */
    private var liquidMatched: Boolean? = null
    private val defaultLiquidCode = "FT00A000"
    /**
     * Only the first non-null liquidType is kept; later reports with a different type do not
     * replace it.
     */
    private var liquidType: String? = null
    private var solutionList: List<SolutionInfoEntity>? = null
    private var solution: SolutionInfoEntity? = null
    /**
     * Main-looper handler, so every timerTask tick changes duration and nurseTime on the main
     * thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun createObserver() {
        super.createObserver()
        // Stores a successful list and runs the RFID match at once if liquidType has already
        // arrived; otherwise applyDynamicInfo runs it when liquidType arrives, so the match
        // happens whichever of the two comes first.
        mViewModel.listState.observe(this) { result ->
            if (result != null && result.isSuccess()) {
                solutionList = result.listData
                liquidType?.let { mViewModel.selectRfidByCode(solutionList, it) }
            } else {
                result?.errMessage?.let { msg -> showToast(msg) }
            }
        }
        mViewModel.selectedSolution.observe(this) { item ->
            solution = item
            updateSolutionInfo()
        }
        mViewModel.selectedRfid.observe(this) { rfid ->
            rfidVO = rfid
            // moreIv is shown only when the selected RFID carries the default liquid code.
            if (rfidVO?.code == defaultLiquidCode) {
                ViewUtils.show(binding.moreIv)
            } else {
                ViewUtils.hide(binding.moreIv)
            }
        }
        mViewModel.detailResult.observe(this) { state ->
            parseState(
                state,
                { result ->
                    solutionEntity = result
                    // The presenter is created on the first detail result and reused for each
                    // later one.
                    if (solutionPresenter == null) {
                        solutionPresenter = SolutionPresenter()
                    }
                    solutionPresenter?.showSolution(this@DrainageActivity, result)
                },
                {
                    showToast(it.errorMsg)
                }
            )
        }

    }

    override fun onDynamicInfo(bean: DynamicInfoBean?) {
        super.onDynamicInfo(bean)
        LogUtils.d("获取到的动态信息：$bean")
        // A null report counts as mode 0.
        this.mode = bean?.mode ?: 0

        runOnUiThread{
            handleDynamicInfo(bean)
        }

        // Any mode other than 1, a null report included, leaves for StartNurseActivity, so nothing
        // below runs outside mode 1.
        if (mode != 1) {
            startActivity(Intent(this, StartNurseActivity::class.java))
            finish()
            return
        }

        // Detects nursing going from 0 to 1 against the stored nurseStatus, which only
        // applyDynamicInfo updates. The count continues from the device's own duration: a report
        // with duration 120 shows 120, and the next tick makes 121.
        if (nurseStatus == 0 && bean?.nurseStatus == 1) {
            duration = bean.duration
            mainHandler.postDelayed(timerTask, 1000)
            runOnUiThread {
                binding.nurseTime.text = TimeFormatUtils.instance.formatDuration(duration, this@DrainageActivity)
            }
        }

        // A null report skips the state update entirely.
        bean?.let { checkDynamicInfo(it) }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        super.initBleManager()

        // Keeps the display awake for the whole session.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        binding.myWave.setBorderColor(10, resources.getColor(R.color.color_FFF3F3F8))
        waveHelper = WaveHelper(binding.myWave)

        binding.titleBar.titleTv.text = getString(R.string.liquid_guiding_radiance)

        // The back arrow and onBackPressed both finish and open MainActivity with selTab 1.
        ViewUtils.setOnClick(binding.titleBar.backIv) {
            finish()
            startActivity(
                Intent(this@DrainageActivity, MainActivity::class.java).apply {
                    putExtra("selTab", 1)
                }
            )
        }

        ViewUtils.setOnClick(binding.solutionInfoLL) {
            // Detail is requested only while the liquid is not the default one (false or still
            // null); either id passed may be null.
            if (liquidMatched == true) return@setOnClick
            mViewModel.requestSolutionDetail(solution?.id, rfidVO?.id)
        }

        ViewUtils.setOnClick(binding.startNurse) {
            // This check comes before the status check, so at 100 percent it applies whether
            // nursing is idle or running.
            if (liquidUse == 100) {
                showToast(getString(R.string.medicine_use_over))
                return@setOnClick
            }

            // Sends buildCmd10(1) when the last reported status is 0, and buildCmd10(0) otherwise.
            if (nurseStatus == 0) {
                bleManager?.writeData(DeviceProtocol.instance.buildCmd10(1))
            } else {
                // Stopping with partly used non-default liquid asks first, and only the sure
                // button sends the stop. For example, liquidUse 40 with liquidMatched false shows
                // the dialog, while liquidUse 0 stops at once.
                if (liquidUse > 0 && liquidUse != 100 && liquidMatched == false) {
                    tipsDialog = MYAITipsDialog.newInstance(
                        title = getString(R.string.tips_str),
                        content = getString(R.string.mode_1_no_use_all_tips),
                        sureTextRes = R.string.over_nurse,
                        cancelTextRes = R.string.continue_nurse,
                        sureCall = {
                            bleManager?.writeData(DeviceProtocol.instance.buildCmd10(0))
                        }
                    )
                    tipsDialog?.show(supportFragmentManager, "overNurseDialog")
                } else {
                    bleManager?.writeData(DeviceProtocol.instance.buildCmd10(0))
                }
            }
        }

        ViewUtils.setOnClick(binding.vibrateIv) {
            // Toggles from the last reported motor state; while it is still -1 the else branch
            // runs and sends buildCmd18(0).
            if (motorPowerOn == 0) {
                bleManager?.writeData(DeviceProtocol.instance.buildCmd18(1))
            } else {
                bleManager?.writeData(DeviceProtocol.instance.buildCmd18(0))
            }
        }

    }

    private fun handleDynamicInfo(bean: DynamicInfoBean?) {
        bean?.let {
            updateBattery(it)
        }
    }

    private fun checkDynamicInfo(bean: DynamicInfoBean) {
        // Whether the inserted liquid is the default drainage liquid
        val newZd = bean.liquidType == defaultLiquidCode
        runOnUiThread{
            applyDynamicInfo(bean, newZd)
        }
    }

    /**
     * Runs on the UI thread in a fixed order: match and wave view, first liquidType, level,
     * vibration, then nursing status.
     */
    private fun applyDynamicInfo(bean: DynamicInfoBean, newZd: Boolean) {
        if (liquidMatched != newZd) {
            liquidMatched = newZd
            updateWaveView()
        }

        // A list that has not arrived yet defers the match to the listState observer.
        if (liquidType == null && bean.liquidType != null) {
            liquidType = bean.liquidType
            LogUtils.d("溶液信息type = $liquidType")
            if (solutionList != null) {
                mViewModel.selectRfidByCode(solutionList, liquidType)
            }
        }

        liquidUse = bean.liquidUse
        // The numeric level and wave are updated only for non-default liquid; the default liquid
        // shows the animated views instead.
        if (liquidMatched == false) {
            updateLiquidLevel()
        }

        // A toast appears only on a real change after the first report, e.g. -1→0 is silent, then
        // 0→1 shows the vibration-on toast.
        if (motorPowerOn != bean.motorPowerOn) {
            if (motorPowerOn == -1) {
                motorPowerOn = bean.motorPowerOn
            } else {
                motorPowerOn = bean.motorPowerOn
                if (motorPowerOn == 1) {
                    showToastWithDuration(
                        getString(R.string.shock_open),
                        R.drawable.icon_toast_vibrate_on
                    )
                } else {
                    showToastWithDuration(
                        getString(R.string.shock_close),
                        R.drawable.icon_toast_vibrate_off
                    )
                }
            }
        }

        // Icons and label colours are reapplied on every report, changed or not.
        if (bean.motorPowerOn == 1) {
            binding.vibrateIv.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.icon_vibrate_on, null))
            binding.onTv.setTextColor(getColor(R.color.color_FF120E0E))
            binding.offTv.setTextColor(getColor(R.color.color_40120E0E))
        } else {
            binding.vibrateIv.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.icon_vibrate_off, null))
            binding.onTv.setTextColor(getColor(R.color.color_40120E0E))
            binding.offTv.setTextColor(getColor(R.color.color_FF120E0E))
        }

        if (nurseStatus != bean.nurseStatus) {
            nurseStatus = bean.nurseStatus
            if (nurseStatus == 1) {
                binding.startNurse.text = getString(R.string.end_nurse)
                // For the default liquid, the animated view is swapped for the still image only if
                // it is currently visible, so repeated reports do not swap again.
                if (liquidMatched == true && binding.myWaveGif.visibility == View.VISIBLE) {
                    ViewUtils.show(binding.myWaveIv)
                    ViewUtils.hide(binding.myWaveGif)
                    binding.drainageTv.text = getString(R.string.nursing)
                    binding.myWaveGif.visibility
                }
            } else {
                if (liquidMatched == true && binding.myWaveGif.visibility == View.GONE) {
                    ViewUtils.show(binding.myWaveGif)
                    ViewUtils.hide(binding.myWaveIv)
                    binding.drainageTv.text = getString(R.string.drainage_haire)
                }
                // Stops counting as soon as the status leaves 1; duration keeps its value.
                mainHandler.removeCallbacks(timerTask)
                binding.startNurse.text = getString(R.string.start_nurse)

                // The completion dialog needs a nonzero count, so a report that merely stays at 0
                // before any session shows nothing.
                if (duration != 0) {
                    val msg = getString(R.string.complete_nursing2)
                    CompleteNursingDialog.show(msg, {
                        finish()
                        startActivity(
                            Intent(this@DrainageActivity, MainActivity::class.java).apply {
                                putExtra("selTab", 1)
                            }
                        )
                    }, supportFragmentManager)
                }
            }
        }
    }

    private fun updateBattery(dataBean: DynamicInfoBean) {
        // Charging overrides the level. Battery 1 shows 20, 2 or 3 shows 50, and any other value,
        // 0 included, shows full.
        if (dataBean.charge == 1) {
            binding.batteryIv.setImageDrawable(
                ResourcesCompat.getDrawable(resources, R.drawable.black_battery_charging, null)
            )
        } else {
            when (dataBean.battery) {
                1 -> binding.batteryIv.setImageDrawable(
                    ResourcesCompat.getDrawable(resources, R.drawable.black_battery_20, null)
                )
                2, 3 -> binding.batteryIv.setImageDrawable(
                    ResourcesCompat.getDrawable(resources, R.drawable.black_battery_50, null)
                )
                else -> binding.batteryIv.setImageDrawable(
                    ResourcesCompat.getDrawable(resources, R.drawable.black_battery_full, null)
                )
            }
        }
    }

    override fun layoutId(): View {
        // binding is assigned here, so every other method that touches views depends on this
        // having run first.
        binding = ActivityDrainageBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onBackPressed() {
        finish()
        startActivity(Intent(this@DrainageActivity, MainActivity::class.java).apply {
            putExtra("selTab", 1)
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the callback keeps the reposting timer from touching views after destroy.
        mainHandler.removeCallbacks(timerTask)
    }

    override fun onResume() {
        super.onResume()
        // Each resume re-requests the list, so listState fires again and repeats the RFID match
        // once liquidType is known.
        mViewModel.requestSolutionInfoList()
        basicInfo = AppPrefs.instance.basicInfoBean

        // A connected device is polled with buildCmd2; otherwise the screen hands over to
        // StartTestingActivity.
        if (bleManager?.device?.isConnected == true) {
            bleConnected = true
            bleManager?.writeData(DeviceProtocol.instance.buildCmd2())
            bleStatus = bleManager?.device
        } else {
            bleConnected = false
            startActivity(Intent(this@DrainageActivity, StartTestingActivity::class.java))
            finish()
        }

        // Shows the current count, which is 0 until a report with nursing running arrives.
        binding.nurseTime.text = TimeFormatUtils.instance.formatDuration(duration, this)
    }

    override fun onConnectFailed(address: String?, status: Int) {
        super.onConnectFailed(address, status)
        // Any connection failure returns to StartNurseActivity.
        startActivity(Intent(this@DrainageActivity, StartNurseActivity::class.java))
        finish()
    }

    private fun updateLiquidLevel() {
        // For example, liquidUse 35 gives ratio 0.35 and the text "35".
        binding.myWave.waterLevelRatio = liquidUse / 100.0f
        binding.progressTv.text = "$liquidUse"
    }

    private fun updateWaveView() {
        if (liquidMatched == true) {
            ViewUtils.hide(binding.myWaveIv)
            ViewUtils.show(binding.myWaveGif)
            ViewUtils.hide(binding.drainageFl2)
            ViewUtils.show(binding.drainageFl1)
        } else {
            ViewUtils.show(binding.drainageFl2)
            ViewUtils.hide(binding.drainageFl1)
            // Builds a fresh animated drawable from the qipao.png asset and starts waveHelper;
            // this runs only when liquidMatched changes to a non-true value.
            val loader = AssetStreamLoader(this, "qipao.png" )
            val apngDrawable = APNGDrawable(loader)
            binding.qipaoIv.setImageDrawable(apngDrawable )
            waveHelper.start()
        }
    }

    private fun updateSolutionInfo() {
        solution?.let {
            ImageLoader.loadUrlSized(binding.solutionIv, it.solutionImage, R.drawable.image_drainage_head_56)
            // The size gets "ml" appended with no space, e.g. name "X" and size "500" give
            // "X500ml"; a null name becomes empty.
            binding.solutionName.text = (it.solutionName ?: "") +
                if (it.solutionSize != null && !TextUtils.isEmpty(it.solutionSize)) {
                    it.solutionSize + "ml"
                } else ""
        }
    }

    /**
     * Adds one second per tick and reposts itself; it stops through removeCallbacks when the status
     * leaves 1 and in onDestroy.
     */
    private val timerTask = object : Runnable {
        override fun run() {
            duration++
            binding.nurseTime.text = TimeFormatUtils.instance.formatDuration(duration, this@DrainageActivity)
            // Each tick posts the next one 1000 ms after it runs, so counting continues until
            // removeCallbacks.
            mainHandler.postDelayed(this, 1000)
        }
    }
}

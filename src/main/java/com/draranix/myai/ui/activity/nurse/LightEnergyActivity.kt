/*
 * Drives one treatment screen for a connected BLE device: taps on the start, vibration and gear
 * controls become protocol commands through bleManager, and the device's dynamic-info reports
 * drive the screen. onDynamicInfo compares each report with the last known nurseStatus to start a
 * one-second elapsed-time timer and the guide video, then postRefresh repaints vibration, button
 * text and gear on the UI thread. The fields mode, nurseStatus, motorPower and duration are shared
 * between the report callback, the timer and the UI posts. The screen leaves for
 * StartNurseActivity whenever the device is missing, disconnects or reports a mode other than 2.
 */
package com.draranix.myai.ui.activity.nurse

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import androidx.core.content.res.ResourcesCompat
import ble.BleDevice
import com.draranix.modular_base.base.viewmodel.BaseViewModel
import com.draranix.myai.R
import com.draranix.myai.databinding.ActivityLightEnergyBinding
import com.draranix.myai.model.BasicInfoBean
import com.draranix.myai.model.DynamicInfoBean
import com.draranix.myai.ui.activity.device.BaseDeviceActivity
import com.draranix.myai.ui.activity.home.MainActivity
import com.draranix.myai.ui.dialog.CompleteNursingDialog
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import app.common.AppPrefs
import app.common.DeviceNameFormatter
import app.common.TimeFormatUtils
import ext.singleClick
import device.protocol.DeviceProtocol
import cn.jzvd.JZDataSource
import cn.jzvd.JZMediaSystem
import cn.jzvd.Jzvd

class LightEnergyActivity : BaseDeviceActivity<BaseViewModel>() {

    private lateinit var binding: ActivityLightEnergyBinding
    private var basicInfo: BasicInfoBean? = null

    private var mode = 0
    private var duration = 0
    /**
     * Holds the nurseStatus from the latest report, and the start button uses it to pick its
     * argument, so a tap sends 1 only while no running session has been reported.
     */
    private var nurseStatus = 0 //0未开始 1开始
    private var massageLevel = 0  //档位
    /**
     * -1 means no report has arrived yet, so the first report sets the state without showing a
     * toast.
     */
    private var motorPower = -1 //震动

    /**
     * The base comes from the "myai.media.baseUrl" system property, and the fixed default base is
     * used when that property is not set.
     */
    private var videoUrl =
        System.getProperty("myai.media.baseUrl", "https://static.media.example") + "/server/hardware_wxapp/v2.0.2/massage/video.mp4"
    private var bleDevice: BleDevice? = null


    /**
     * Bound to the main looper, so timerRunnable runs on the UI thread and may write to views
     * directly.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var bleConnected = false


    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        super.initBleManager()
        // Keeps the display awake while the session screen is showing.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        binding.titleBar.titleTv.text = getString(R.string.light_energy_activation)
        // Returns to MainActivity with selTab 1 rather than popping the back stack, the same as
        // onBackPressed.
        binding.titleBar.backIv.singleClick {
            finish()
            startActivity(Intent(this, MainActivity::class.java).apply {
                putExtra("selTab", 1)
            })
        }

        binding.startNurse.singleClick {
            if (nurseStatus == 0) {
                bleManager?.writeData(DeviceProtocol.instance.buildCmd10(1))
            } else {
                bleManager?.writeData(DeviceProtocol.instance.buildCmd10(0))
            }
        }

        val source1 = JZDataSource(videoUrl, "")
        // Preloads the video with Glide drawing its poster; playback only starts once the device
        // reports an active session.
        binding.videoPlayer.setUp(
            source1,
            0,
            JZMediaSystem::class.java
        )
        //增加封面
        Glide.with(this).load(videoUrl)
            .into(binding.videoPlayer.posterImageView)
        binding.videoPlayer.startPreloading()

        // Two-way sync: player progress moves the custom seek bar, and dragging the bar seeks the
        // player by percent.
        binding.videoPlayer.seekChange = {
            binding.videoSeekBar.setProgress(it)
        }
        binding.videoSeekBar.seekTo = {
            binding.videoPlayer.seekToPercent(it)
        }

        // Only a known state of 0 sends 1. Before the first report motorPower is -1, so a tap
        // sends buildCmd13(0).
        binding.vibrateIv.singleClick {
            if (motorPower == 0) {
                bleManager?.writeData(DeviceProtocol.instance.buildCmd13(1))
            } else {
                bleManager?.writeData(DeviceProtocol.instance.buildCmd13(0))
            }
        }

        // The gear view reports the chosen level, and the displayed gear is then reset from each
        // report's massageLever in postRefresh.
        binding.nurseGearV.changeGearBack = {
            //操控档位
            bleManager?.writeData(DeviceProtocol.instance.buildCmd12(it))
        }
    }

    override fun layoutId(): View {
        binding = ActivityLightEnergyBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onBackPressed() {
        finish()
        startActivity(Intent(this, MainActivity::class.java).apply {
            putExtra("selTab", 1)
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacks(timerRunnable)
        // Stops the pending tick so the runnable cannot touch the binding after destroy, and
        // releases every player.
        Jzvd.releaseAllVideos()
    }

    override fun onResume() {
        super.onResume()
        basicInfo = AppPrefs.instance.getBasicInfoBean()

        // A missing or disconnected device sends the user back to StartNurseActivity. Otherwise
        // the buildCmd2 command is written and the device reference is kept.
        if (bleManager?.device == null || bleManager?.device?.isConnected != true) {
            bleConnected = false
            startActivity(Intent(this, StartNurseActivity::class.java).apply {
                putExtra("selTab", 2)
            })
            finish()
        } else {
            bleConnected = true
            bleManager?.writeData(DeviceProtocol.instance.buildCmd2())
            bleDevice = bleManager?.device
        }
        binding.connectState.deviceCodeText.text = DeviceNameFormatter.instance.formatDeviceId(basicInfo)
        binding.nurseTime.text =
            TimeFormatUtils.instance.formatDuration(duration, this@LightEnergyActivity)
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDynamicInfo(bean: DynamicInfoBean?) {
        super.onDynamicInfo(bean)
        LogUtils.d("获取到的动态信息：" + bean)
        // A null bean gives mode 0, which leads to the exit below.
        mode = bean?.mode ?: 0

        this.runOnUiThread {
            //显示电量
            if (bean != null) {
                updateBattery(bean)
            }
        }

        // Runs after the battery post, so the icon may update just before the screen closes.
        if (mode != 2) {
            startActivity(Intent(this, StartNurseActivity::class.java).apply {
                putExtra("selTab", 2)
            })
            finish()
            return
        }

        // Detects the 0→1 edge. If the device reports duration 120, the label shows 120 formatted
        // and the timer then counts 121, 122, … once per second.
        if (nurseStatus == 0) {
            if (bean != null && bean.nurseStatus == 1) {
                duration = bean.duration
                handler.postDelayed(timerRunnable, 1000)
                this@LightEnergyActivity.runOnUiThread {
                    binding.nurseTime.text =
                        TimeFormatUtils.instance.formatDuration(duration, this@LightEnergyActivity)
                    binding.videoPlayer.startVideoAfterPreloading()
                    binding.videoSeekBar.setTouch(true)
                }
            }
        }
        // Updated only after the edge check above, because that check needs the previous value.
        nurseStatus = bean?.nurseStatus ?: 0
        massageLevel = bean?.massageLever ?: 0

        if (bean != null) {
            postRefresh(bean)
        }
    }

    /**
     * Runs entirely on the UI thread and reads the nurseStatus and duration fields, not the bean,
     * so it reflects the latest state written by onDynamicInfo.
     */
    private fun postRefresh(bean: DynamicInfoBean) {
        this.runOnUiThread {
            if (bean.motorPowerOn == 1) {
                binding.vibrateIv.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.icon_vibrate_on,
                        null
                    )
                )
                binding.onTv.setTextColor(this.getColor(R.color.color_FF120E0E))
                binding.offTv.setTextColor(this.getColor(R.color.color_40120E0E))
            } else {
                binding.vibrateIv.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.icon_vibrate_off,
                        null
                    )
                )
                binding.onTv.setTextColor(this.getColor(R.color.color_40120E0E))
                binding.offTv.setTextColor(this.getColor(R.color.color_FF120E0E))
            }

            //Toast提示
            if (bean.motorPowerOn != motorPower) {
                if (motorPower == -1) {
                    motorPower = bean.motorPowerOn
                } else {
                    motorPower = bean.motorPowerOn

                    if (motorPower == 1) {
                        val showToastText = getString(R.string.shock_open)
                        showToastWithDuration(
                            showToastText,
                            R.drawable.icon_toast_vibrate_on
                        )
                    } else {
                        val showToastText = getString(R.string.shock_close)
                        showToastWithDuration(
                            showToastText,
                            R.drawable.icon_toast_vibrate_off
                        )
                    }
                }
            }

            if (nurseStatus == 1) {
                //变成了结束护理
                binding.startNurse.text = getString(R.string.end_nurse)
            } else {
                // Any report without an active session stops the local timer.
                handler.removeCallbacks(timerRunnable)
                binding.startNurse.text = getString(R.string.start_nurse)
                // Resetting duration to 0 first means a later idle report finds 0 and does not
                // show the completion dialog again.
                if (duration != 0) {
                    duration = 0
                    val showText = getString(R.string.complete_nursing)
                    CompleteNursingDialog.show(showText, {
                        finish()
                        startActivity(Intent(this, MainActivity::class.java).apply {
                            putExtra("selTab", 1)
                        })
                    }, supportFragmentManager)
                }
            }
            binding.nurseGearV.setGear(bean.massageLever)
        }
    }

    override fun onConnectFailed(message: String?, code: Int) {
        // A failed connection leaves for StartNurseActivity with selTab 2, the same exit used when
        // the device is missing.
        super.onConnectFailed(message, code)
        startActivity(Intent(this, StartNurseActivity::class.java).apply {
            putExtra("selTab", 2)
        })
        finish()
    }

    /**
     * Charging takes priority over the level. Otherwise battery 1 gives the 20 icon, 2 or 3 give
     * the 50 icon, and any other value, including 0, gives the full icon.
     */
    private fun updateBattery(bean: DynamicInfoBean) {
        //显示电量
        if (bean.charge == 1) {
            binding.connectState.batteryIcon.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.black_battery_charging,
                    null
                )
            )
        } else {
            val charge = bean?.battery ?: 0
            when (charge) {
                1 -> {
                    binding.connectState.batteryIcon.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.black_battery_20,
                            null
                        )
                    )
                }

                2, 3 -> {
                    binding.connectState.batteryIcon.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.black_battery_50,
                            null
                        )
                    )
                }

                else -> {
                    binding.connectState.batteryIcon.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.black_battery_full,
                            null
                        )
                    )
                }
            }
        }
    }

    /**
     * Re-posts itself every 1000 ms until postRefresh or onDestroy removes it. Each tick adds one
     * second to the duration seeded from the device report.
     */
    var timerRunnable: Runnable = object : Runnable {
        override fun run() {
            duration = duration + 1

            binding.nurseTime.text =
                TimeFormatUtils.instance.formatDuration(duration, this@LightEnergyActivity)

            handler.postDelayed(this, 1000)
        }
    }
}

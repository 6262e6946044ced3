/*
 * Shows a ten-second progress bar while a hair test report is sent, then opens the report page. On
 * resume it reads the stored ReportingBody and sends it through the view model. The outcome comes
 * back through testingResult and goes to handleState. Success builds report and share links from
 * the returned id, opens WebH5Activity and closes this screen. Failure stops the timer and offers
 * a dialog that resends the same body or leaves.
 */
package com.draranix.myai.ui.activity.nurse

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import app.common.AppPrefs
import app.common.DateFormats
import com.draranix.modular_base.ext.parseState
import com.draranix.myai.R
import com.draranix.myai.app.base.BaseActivity
import com.draranix.myai.databinding.ActivityReportingBinding
import com.draranix.myai.model.ReportingBody
import com.draranix.myai.ui.activity.home.MainActivity
import com.draranix.myai.ui.activity.web.WebH5Activity
import com.draranix.myai.ui.dialog.MYAITipsDialog
import com.draranix.myai.viewmodel.ReportingViewModel
import state.ViewState
import ext.ViewUtils
class ReportingActivity : BaseActivity<ReportingViewModel>() {
    private lateinit var binding: ActivityReportingBinding
    /**
     * Kept in a field so the dialog's own retry action can dismiss it.
     */
    private var tipsDialog: MYAITipsDialog? = null
    private var timer: CountDownTimer? = null
    /**
     * Null until onResume finds a stored body; the retry action reuses it.
     */
    private var body: ReportingBody? = null

    override fun createObserver() {
        super.createObserver()
        mViewModel.testingResult.observe(this) {
            handleState(it)
        }
    }

    private fun handleState(resultState: ViewState<String>) {
        val user = AppPrefs.instance.getUserInfo()
        parseState(this, resultState, {
            // Null when there is no body or no start time, and the caption then shows "null". The
            // stored timestamp is multiplied by 1000 before it is formatted.
            val time = body?.beginNursingTimestamp?.let { it1 ->
                DateFormats.instance.formatTimestamp(this, it1 * 1000)
            }
            val language = getString(R.string.language)
            val testingTime = getString(R.string.testing_time)
            //跳转到测试结果
            val url = "hairTestReportNew?originType=wechat&userId=${user?.id}&id=${it}&language=" + language
            val shareUrl = "hairTestReportNew?originType=wechat&id=${it}&weChatShare=1&language=" + language
            WebH5Activity.startBackHome(this, url, shareUrl, "${user?.username}/No.${user?.code},\n" + "$testingTime${time}")
            finish()
        }, {
            val title = getString(R.string.tips_str)
            val reportingFail = getString(R.string.reporting_fail)
            // Continue resends the same body and starts the timer again from zero; exit closes the
            // screen.
            tipsDialog = MYAITipsDialog.newInstance(title, reportingFail, R.string.continue_reporting,
                R.string.exit_str, cancelCall = {
                    finish()
                }, sureCall = {
                    body?.let { it1 -> mViewModel.testingReporting(it1) }
                    timer?.start()
                    tipsDialog?.dismiss()
                })
            // Stops the bar while the dialog is shown.
            timer?.cancel()
            tipsDialog?.show(supportFragmentManager,"errorDialog")
        })
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.titleBar.titleTv.text=getString(R.string.hair_follicle_testing)
        ViewUtils.setDebouncedClick(binding.titleBar.backIv) {
            finish()
            startActivity(Intent(this, MainActivity::class.java))
        }
        timer = object : CountDownTimer(10000, 100) {
            override fun onTick(millisUntilFinished: Long) {
                // Elapsed milliseconds divided by 100: with 7500 ms left, (10000 - 7500) / 100
                // gives 25.
                binding.reportingPb.progress = (10000 - millisUntilFinished).toInt() /100
                binding.completeNum.text = binding.reportingPb.progress.toString()
            }
            override fun onFinish() {
                // If ten seconds pass with no result, the bar is held at 99.
                binding.reportingPb.progress = 99
                binding.completeNum.text = binding.reportingPb.progress.toString()
            }
        }
        timer?.start()
    }

    override fun layoutId(): View {
        binding = ActivityReportingBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The body is read on resume until one is found, and the report request is sent once for
        // it; later resumes do not resend it.
        if (body == null) {
            body = AppPrefs.instance.getReportingBody()
            body?.let { mViewModel.testingReporting(it) }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the ticks so they no longer write to the views after the screen is gone.
        timer?.cancel()
    }

    override fun onBackPressed() {
        // Back opens MainActivity instead of the default back handling.
        startActivity(Intent(this, MainActivity::class.java))
    }
}

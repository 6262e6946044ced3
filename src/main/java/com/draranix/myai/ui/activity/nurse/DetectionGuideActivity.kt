/*
 * Introduces hair-loss detection before the photo step. An underlined link opens ReportingActivity
 * and the start button opens TakePhotoActivity. Both the title-bar back arrow and the system back
 * press only open a confirmation dialog, and leaving the screen happens only from that dialog.
 */
package com.draranix.myai.ui.activity.nurse

import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import com.draranix.modular_base.base.viewmodel.BaseViewModel
import com.draranix.myai.R
import com.draranix.myai.app.base.BaseActivity
import com.draranix.myai.databinding.ActivityDetectionGuideBinding
import com.draranix.myai.ui.dialog.MYAITipsDialog
import ext.avoidRapidClick

class DetectionGuideActivity : BaseActivity<BaseViewModel>() {
    private lateinit var binding: ActivityDetectionGuideBinding

    private var tipsDialog: MYAITipsDialog? = null

    override fun layoutId(): View {
        binding= ActivityDetectionGuideBinding.inflate(layoutInflater)
        return  binding.root
    }

    override fun initView(savedInstanceState: Bundle?) {
        val resources = resources.getString(R.string.jump_generate_report)
        val jumpText = SpannableString(resources)
        // The underline spans the whole string, from 0 to its length, so the full link text looks
        // clickable.
        jumpText.setSpan(UnderlineSpan(), 0, resources.length, 0)
        binding.jumpText.text =jumpText
        binding.jumpText.avoidRapidClick {
            // 跳转 生成报告
            startActivity(Intent(this, ReportingActivity::class.java))
        }

        binding.titleBar.titleTv.text =  getString(R.string.macro_detection_of_hair_loss)
        binding.titleBar.backIv.avoidRapidClick {
            showExitDialog()
        }
        binding.startTakePhoto.avoidRapidClick {
            startActivity(Intent(this, TakePhotoActivity::class.java))
        }
    }

    /**
     * 确认退出弹窗
     */
    private fun showExitDialog() {
        val tipsStr = getString(R.string.tips_str)
        val tipsContentStr = getString(R.string.exit_take_photo_tips)
        // A new dialog is built on each call. The sure callback is empty, so only the cancel
        // callback finishes the activity.
        tipsDialog = MYAITipsDialog.newInstance(
            tipsStr, tipsContentStr, R.string.sure_exit2, R.string.continue_testing,
            sureCall = {
            },
            cancelCall = {
                finish()
            }
        )
        tipsDialog?.show(supportFragmentManager, "exitSureDialog")
    }

    /**
     * super is not called, so back never closes the screen directly and always goes through the
     * dialog.
     */
    override fun onBackPressed() {
        showExitDialog()
    }
}

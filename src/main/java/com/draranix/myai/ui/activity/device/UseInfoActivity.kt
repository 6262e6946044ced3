/*
 * Shows the device's instruction manual as an image loaded from a remote URL, under a title bar
 * whose back button closes the screen.
 */
package com.draranix.myai.ui.activity.device

import android.os.Bundle
import android.view.View
import com.draranix.modular_base.base.viewmodel.BaseViewModel
import com.draranix.myai.R
import com.draranix.myai.app.base.BaseActivity
import com.draranix.myai.databinding.ActivityUseInfoBinding
import app.common.ImageLoader as ImageLoaders
import ext.ViewUtils.clickNoRepeatChecked
class UseInfoActivity : BaseActivity<BaseViewModel>() {
    private lateinit var binding: ActivityUseInfoBinding

    override fun initView(savedInstanceState: Bundle?) {
        binding.titleBar.titleTv.text = getString(R.string.use_info)
        binding.titleBar.backIv.clickNoRepeatChecked {
            finish()
        }
        // The base URL comes from the JVM system property "myai.media.baseUrl", with a default
        // when that property is unset; the fixed manual image path is then appended.
        ImageLoaders.loadUrl(
            binding.useInfo,
            System.getProperty("myai.media.baseUrl", "https://static.example") + "/server/hardware_wxapp/myai_device_Instruction_manual.png"
        )

    }

    override fun layoutId(): View {
        binding = ActivityUseInfoBinding.inflate(layoutInflater)
        return binding.root
    }

}

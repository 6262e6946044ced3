/*
 * Shows a static about screen with a transparent status bar that is not inset for system windows,
 * a back button, and one image view. The image is fetched from a URL built from the
 * "myai.media.baseUrl" system property, falling back to a fixed default, plus a file name from
 * string resources.
 */
package com.draranix.myai.ui.activity.test

import android.os.Bundle
import android.view.View
import com.draranix.modular_base.base.viewmodel.BaseViewModel
import com.draranix.myai.R
import com.draranix.myai.app.base.BaseActivity
import com.draranix.myai.databinding.ActivityAboutUsBinding
import me.jessyan.autosize.utils.ScreenUtils
import app.common.ImageLoader as ImageLoaders
import ext.click
class AboutUsActivity : BaseActivity<BaseViewModel>() {
    lateinit var binding: ActivityAboutUsBinding

    override fun layoutId(): View {
        binding = ActivityAboutUsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView(savedInstanceState: Bundle?) {
        // 状态栏
        immersionBar?.statusBarColor(R.color.transparent)
        immersionBar?.fitsSystemWindows(false)
        immersionBar?.init()

        binding.backIv.click {
            finish()
        }

        // 按 1125x2436 的图片比例限制最大高度
        val screenWidthDp = ScreenUtils.getScreenSize(this)[0]
        // The height cap keeps the 1125x2436 aspect ratio against the first value from
        // getScreenSize, using integer division; for example 1080 gives 1080 * 2436 / 1125 = 2338.
        binding.aboutIv.maxHeight = screenWidthDp * 2436 / 1125

        val imageName = getString(R.string.about_us_image_name)
        ImageLoaders.loadImage(
            binding.aboutIv,
            System.getProperty("myai.media.baseUrl", "https://static.cdn.example") + "/server/myai_app/$imageName.png"
        )
    }
}

/*
 * Entry screen offering login or entry without an account, shown over an animated image. initView
 * configures the system bars, loads the image, wires both buttons and shows any "toastContent"
 * text passed in. onResume shows the privacy dialog each time the screen comes back until it is
 * accepted. Declining sends the user on the same way as the visitor button. onPause pauses any
 * playing Jzvd video.
 */
package com.draranix.myai.ui.activity.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.common.AppPrefs
import app.common.ImageLoader as ImageLoaders
import cn.jzvd.Jzvd
import com.draranix.myai.R
import com.draranix.myai.app.MyApp
import com.draranix.myai.app.base.BaseActivity
import com.draranix.myai.databinding.ActivityStartBinding
import com.draranix.myai.ui.activity.home.MainActivity
import com.draranix.myai.ui.dialog.PrivacyDialog
import cn.jzvd.JZDataSource as VideoSource
import com.draranix.modular_base.base.viewmodel.BaseViewModel
import ext.clickWithThrottle
class StartActivity : BaseActivity<BaseViewModel>() {
    private lateinit var binding: ActivityStartBinding
    private var videoSource: VideoSource? = null

    override fun layoutId(): View {
        binding = ActivityStartBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView(savedInstanceState: Bundle?) {
        immersionBar?.statusBarColor(R.color.transparent)
        immersionBar?.statusBarDarkFont(false)
        immersionBar?.navigationBarDarkIcon(false)
        immersionBar?.navigationBarColor(R.color.black)
        immersionBar?.fitsSystemWindows(false)
        // The bar settings above are applied by this call, so it must come after them.
        immersionBar?.init()
        videoSource = VideoSource(
            "https://static.example/videos/1696995804295_15888.mp4", ""
        )
        // Loads the remote animated image into the player view, together with a bundled drawable.
        ImageLoaders.loadUrlSized(
            binding.videoPlayer,
            "https://static.example/server/app/app_start1.gif",
            R.drawable.image_start_one
        )
        binding.goLoginTv.clickWithThrottle {
            startActivity(Intent(this, LoginActivity::class.java))
        }
        binding.visitorTv.clickWithThrottle {
            // Visitor entry sets the token-expired flag, the reverse of what a successful login
            // does in SelMobileActivity.
            MyApp.getApp().isTokenExpired = true
            startActivity(Intent(this, MainActivity::class.java)
                .apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK })
        }
        // Lets the screen that launched this one pass a message to show on arrival.
        val toastContent = intent.getStringExtra("toastContent")
        if (toastContent != null) {
            showLongToast(toastContent)
        }
    }

    override fun onPause() {
        super.onPause()
        // Pauses whichever Jzvd player is currently playing when the screen loses focus.
        Jzvd.goOnPlayOnPause()
    }

    override fun onResume() {
        super.onResume()
        // Once the user has agreed, this returns early on every later resume.
        if (AppPrefs.isAgree) return
        PrivacyDialog.show({
            // Only stores consent; the user stays on this screen to choose login or visitor.
            AppPrefs.isAgree = true
        },{
            // Declining stores the refusal and enters MainActivity the same way as the visitor
            // button, clearing this task.
            AppPrefs.isAgree = false
            MyApp.getApp().isTokenExpired = true
            startActivity(Intent(this, MainActivity::class.java)
                .apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK })
        },supportFragmentManager)
    }
}

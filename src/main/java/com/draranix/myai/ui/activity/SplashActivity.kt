/*
 * Shows the system splash screen, then opens the main screen or the start screen depending on the
 * stored login flag, and closes itself. The androidx splash API is installed in onCreate. Below
 * Android 11 the activity registers itself as the exit listener, fades the splash view out over
 * 500 ms and then removes it. Routing happens in onResume, and finish keeps the splash out of the
 * back stack.
 */
package com.draranix.myai.ui.activity

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.splashscreen.SplashScreenViewProvider
import androidx.interpolator.view.animation.FastOutLinearInInterpolator

import app.common.AppPrefs

import com.draranix.myai.app.MyApp
import com.draranix.myai.databinding.ActivitySplashBinding
import com.draranix.myai.ui.activity.home.MainActivity
import com.draranix.myai.ui.activity.login.StartActivity
import com.draranix.myai.viewmodel.MainViewModel

class SplashActivity : ComponentActivity(), SplashScreen.OnExitAnimationListener {

    lateinit var binding: ActivitySplashBinding
    private val viewModel: MainViewModel by viewModels()
    /**
     * Exposes the activity-scoped MainViewModel, which viewModels() creates lazily on first
     * access.
     */
    fun getMainViewModel(): MainViewModel {
        return viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val splashScreen = installSplashScreen()
        // This activity is the exit listener only below Android 11, so the custom fade in
        // onSplashScreenExit runs only on those versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            splashScreen.setOnExitAnimationListener(this)
        }
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        MyApp.getApp().initLanguage(this)
    }

    /**
     * The login flag decides the destination, and finish removes this activity so pressing Back on
     * the next screen does not return here.
     */
    override fun onResume() {
        super.onResume()
        if (AppPrefs.isLogin) {
            startActivity(Intent(this, MainActivity::class.java))
        } else {
            startActivity(Intent(this, StartActivity::class.java))
        }
        finish()
    }

    //低于 Android 11 时自行处理闪屏页的退出动画
    override fun onSplashScreenExit(splashScreenViewProvider: SplashScreenViewProvider) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            val fadeSplash: View = splashScreenViewProvider.view
            // 设置 fadeOut 动画的目标值
            val fadeOutAlphaValue = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                -2.0f
            } else {
                0.0f
            }
            // 将 fadeOut 动画应用到引导屏
            val animator = ObjectAnimator.ofFloat(
                fadeSplash, View.ALPHA, 1.0f, fadeOutAlphaValue
            )
            animator.duration = 500L
            animator.interpolator = FastOutLinearInInterpolator()
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(animation: Animator) {}
                // The splash view is removed once the fade ends; until then it remains attached
                // over the content.
                override fun onAnimationEnd(animation: Animator) {
                    //播放完动画从根视图中删除SplashScreen对象
                    splashScreenViewProvider.remove()
                }

                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {}
            })
            animator.start()
        }
    }
}

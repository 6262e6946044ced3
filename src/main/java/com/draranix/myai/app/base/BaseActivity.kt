/*
 * Activity base for view-model screens that sets up a white status bar and navigation bar with
 * dark icons before the parent onCreate runs. It routes loading calls to an activity-scoped dialog
 * holder and offers toast helpers. Setting touchBlocked stops touch input from reaching the views.
 */
package com.draranix.myai.app.base

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.MotionEvent
import android.widget.ImageView
import app.common.ToastUtils
import app.dialog2.LoadingDialogHolder
import com.draranix.modular_base.base.activity.BaseVmActivity
import com.draranix.modular_base.base.viewmodel.BaseViewModel
import com.draranix.myai.R
import com.gyf.immersionbar.ImmersionBar

abstract class BaseActivity<VM : BaseViewModel> : BaseVmActivity<VM>() {
    var immersionBar: ImmersionBar? = null

    lateinit var mContext: Context

    var touchBlocked = false

    override fun createObserver() { }

    open fun initImmersionBar() {
        // 在BaseActivity里初始化
        immersionBar = ImmersionBar.with(this)
        immersionBar?.fitsSystemWindows(true)
        immersionBar?.statusBarDarkFont(true)
        immersionBar?.statusBarColor(R.color.white)
        immersionBar?.navigationBarColor(R.color.white)
        immersionBar?.navigationBarDarkIcon(true)
        immersionBar?.init()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // Called ahead of super.onCreate, so a subclass overriding initImmersionBar cannot rely on
        // anything the parent onCreate sets up.
        initImmersionBar()
        mContext = this
        super.onCreate(savedInstanceState)
    }

    // 返回按钮点击关闭当前页面
    fun setupBackButton() {
        // Layouts without iv_back are skipped because findViewById returns null.
        findViewById<ImageView>(R.id.iv_back)?.let {
            it.setOnClickListener {
                finish()
            }
        }
    }

    override fun showLoading(message: String) {
        LoadingDialogHolder.showLoading(this,message)
    }


    override fun dismissLoading() {
        LoadingDialogHolder.dismissLoading(this)
    }

    override fun getResources(): Resources {
        val resources: Resources = super.getResources()
        return resources
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // While touchBlocked is true, every event is reported as consumed and never dispatched to
        // child views.
        return if (!touchBlocked) super.dispatchTouchEvent(ev) else touchBlocked
    }

    fun showToast(content: String) {
        // showToast uses the error style and showLongToast the success style; neither one takes a
        // duration, which only showToastWithDuration accepts.
        ToastUtils.showError(this, content)
    }

    fun showLongToast(content: String) {
        ToastUtils.showSuccess(this, content)
    }

    // 含有持续时间的toast
    fun showToastWithDuration(content: String,duration:Int) {
        ToastUtils.showWithDuration(this, content, duration)
    }
}

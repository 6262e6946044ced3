package com.draranix.modular_base.base.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.draranix.modular_base.base.viewmodel.BaseViewModel
import com.draranix.modular_base.ext.getVmClazz

/**
 * An activity with a view model made from its type argument. onCreate shows layoutId(), then
 * calls initView, createObserver and initData in that order.
 */
abstract class BaseVmActivity<VM : BaseViewModel> : AppCompatActivity() {

    lateinit var mViewModel: VM

    abstract fun layoutId(): View

    abstract fun initView(savedInstanceState: Bundle?)

    open fun createObserver() {}

    open fun initData() {}

    abstract fun showLoading(message: String)

    abstract fun dismissLoading()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId())
        mViewModel = ViewModelProvider(this)[getVmClazz<VM>(this)]
        mViewModel.loadingChange.observe(this) { if (it != null) showLoading(it) else dismissLoading() }
        initView(savedInstanceState)
        createObserver()
        initData()
    }

    /** Callers written against the Java accessors. */
    @JvmName("viewModel")
    fun getMViewModel(): VM = mViewModel

    fun getMActivity(): AppCompatActivity = this
}

/*
 * Application that also acts as the ViewModelStoreOwner, holding one app-wide ViewModelStore so
 * appViewModelProvider hands the same ViewModel instances to any activity or fragment. onCreate
 * stores the app in Ktx.app, creates that store and registers lifecycle callbacks that keep
 * activityList and mActivityCount current. The store is lateinit, so viewModelStore and
 * appViewModelProvider can be used only after onCreate has run.
 */
package com.draranix.modular_base.base

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * 配置viewModel的跨程范围
 * 项目的基础application，继承此类实现activity跨程共享viewModel
 */
open class BaseApp : Application(), ViewModelStoreOwner {
    // 提供一个应用级别的ViewModelStore
    private lateinit var mAppViewModelStore: ViewModelStore

    private var mFactory: ViewModelProvider.Factory? = null

    /**
     * 获取整个app的栈列表
     */
    open val activityList: MutableList<Activity> by lazy { mutableListOf<Activity>() }

    /**
     * 记录已启动的Activity数量
     */
    open var mActivityCount = 0

    /**
     * 定义ViewModelProvider以便在当前应用程序范围的任何位置使用，
     * 以便它具有相同的范围VIewModels,
     * 并且可以在Activity与Fragment之间共享
     */
    val appViewModelProvider: ViewModelProvider
        get() = ViewModelProvider(this, getAppFactory())

    /**
     * Builds the AndroidViewModelFactory on the first call and caches it in mFactory, so later
     * providers reuse one factory.
     */
    private fun getAppFactory(): ViewModelProvider.Factory {
        if (mFactory == null) {
            mFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(this)
        }
        return mFactory!!
    }

    override fun onCreate() {
        super.onCreate()
        Ktx.app = this
        // Reading viewModelStore before this line throws, because the lateinit store is not yet
        // set.
        mAppViewModelStore = ViewModelStore()
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks{
            override fun onActivityCreated(p0: Activity, bundle: Bundle?) {
                // An activity stays in the list from its creation until its destruction.
                activityList.add(p0)
            }

            override fun onActivityStarted(p0: Activity) {
                // Rises on each start and falls on each stop; two started activities with one
                // stopped gives 1.
                ++mActivityCount
            }

            override fun onActivityResumed(p0: Activity) {
            }

            override fun onActivityPaused(p0: Activity) {
            }

            override fun onActivityStopped(p0: Activity) {
                --mActivityCount
            }

            override fun onActivitySaveInstanceState(p0: Activity, p1: Bundle) {
            }

            override fun onActivityDestroyed(p0: Activity) {
                activityList.remove(p0)
            }

        })
    }

    /**
     * Returns the [ViewModelStore] associated with this owner.
     * 返回与此所有者关联的[ViewModelStore]
     */
    override val viewModelStore: ViewModelStore get() = mAppViewModelStore
}

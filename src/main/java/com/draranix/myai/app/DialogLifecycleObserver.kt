/*
 * Calls the given dismiss callback when the observed lifecycle pauses or is destroyed, so one
 * owner can trigger it more than once.
 */
package com.draranix.myai.app

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

/**
 * 定义一个辅助类，用于处理生命周期事件
 */
class DialogLifecycleObserver(@JvmField val dismiss: () -> Unit) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        dismiss.invoke()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        dismiss.invoke()
    }
}

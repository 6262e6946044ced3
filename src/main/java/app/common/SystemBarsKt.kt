/*
 * Small extension helpers that read the status bar height from the framework dimension and leave
 * the app by ending the task, then the process.
 */
package app.common

import android.app.Activity
import android.content.res.Resources

fun Resources.getStatusBarHeight(): Int {
    // An identifier of 0 means the resource was not found, so the height falls back to 0.
    val resourceId = getIdentifier("status_bar_height", "dimen", "android")
    return if (resourceId > 0) getDimensionPixelSize(resourceId) else 0
}

fun Activity.exitApp() {
    // 结束当前 Activity 并移除其任务（包括最近任务列表）
    finishAndRemoveTask()
    // 强制终止当前进程
    android.os.Process.killProcess(android.os.Process.myPid())
}

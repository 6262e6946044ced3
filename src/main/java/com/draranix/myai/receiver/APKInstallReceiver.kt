/*
 * Reacts to DownloadManager's download-complete broadcast by passing the context to
 * AppUpdateManager to install the pending download; broadcasts with any other action are ignored.
 */
package com.draranix.myai.receiver

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import app.update.AppUpdateManager

import com.blankj.utilcode.util.LogUtils

class APKInstallReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action == DownloadManager.ACTION_DOWNLOAD_COMPLETE) {
            LogUtils.d("通知下载完成！！！")
            AppUpdateManager.installPendingDownload(context)
        }
    }
}

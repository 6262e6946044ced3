/*
 * Coordinates in-app updates through one shared singleton. showUpdateDialog first looks up the
 * download id persisted in AppPrefs and, if the system DownloadManager already finished an APK
 * named for this version, installs it at once; otherwise it remembers the version and shows
 * UpdateVersionDialog, whose confirm action checks permissions and enqueues a DownloadManager
 * download. installPendingUpdate and installPendingDownload later find the finished file by id or
 * by the stashed apkFile. downloadWithProgress is a second path through
 * HttpUrlConnectionApkDownloader that drives a ProgressBar. The dialog, download ids, apkFile,
 * pendingVersionData and the downloading flag are shared across all of these calls.
 */
package app.update

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import android.widget.ProgressBar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.draranix.myai.R
import com.draranix.myai.app.MyApp
import app.common.AppPrefs
import app.common.ToastUtils
import com.draranix.myai.model.UpdateVersionData
import com.draranix.myai.ui.dialog.UpdateVersionDialog
import com.blankj.utilcode.util.LogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

/**
 * App更新管理器，处理应用更新的下载和安装
 */
object AppUpdateManager {

    /**
     * Replaced on every showUpdateDialog call and dismissed by installApk.
     */
    var dialog: UpdateVersionDialog? = null  // 更新版本弹窗

    /**
     * Holds a file finished by downloadWithProgress while MyApp.app.mActivityCount is 0;
     * installPendingDownload consumes and clears it.
     */
    private var apkFile: File? = null
    private var downloadManager: DownloadManager? = null  // 下载管理器
    /**
     * In-memory copy used by installPendingDownload; the persisted copy in AppPrefs.downloadId is
     * what survives for installPendingUpdate and showUpdateDialog.
     */
    private var downloadId: Long? = null  // 下载ID
    /**
     * Only showUpdateDialog sets this, so installPendingUpdate does nothing until a dialog has
     * been shown for some version.
     */
    private var pendingVersionData: UpdateVersionData? = null  // 待处理的版本数据
    const val APK_URL =
        "https://image.update-host.example/app_install/prod/app.apk"  // APK下载链接
    const val APK_MIME_TYPE = "application/vnd.android.package-archive"
    /**
     * Subfolder of the app's external files directory that DownloadManager writes into.
     */
    private val DOWNLOAD_DIR_NAME = Environment.DIRECTORY_DOWNLOADS  // 下载目录名

    // APK下载器，懒加载方式创建，使用HttpUrlConnection实现
    private val downloader: ApkDownloader by lazy { HttpUrlConnectionApkDownloader() }
    // APK 安装器，懒加载方式创建
    private val installer: ApkInstaller by lazy { ApkInstallerImpl() }

    /**
     * 使用系统DownloadManager下载APK
     * @param downloadUrl 下载链接
     * @param activity 当前Activity
     * @param name 下载文件名
     */
    private fun downloadWithManager(downloadUrl: String, activity: Activity, name: String) {
        ToastUtils.showSuccess(activity, (activity.getString(R.string.start_download)))
        val request = DownloadManager.Request(Uri.parse(downloadUrl))
        // 设置通知栏是否可见
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        // 设置通知栏标题
        request.setTitle(activity.getString(R.string.app_name) + name)
        request.setDescription(activity.getString(R.string.now_download))
        request.setMimeType(APK_MIME_TYPE)
        // DownloadManager will not run this request while the device is roaming.
        request.setAllowedOverRoaming(false)
        // 设置文件存放路径
        request.setDestinationInExternalFilesDir(
            activity,
            DOWNLOAD_DIR_NAME,
            name
        )
        // Service lookup and enqueue run on an IO coroutine, so downloadId and AppPrefs.downloadId
        // are filled in after this method returns, not when the toast appears.
        CoroutineScope(Dispatchers.IO).launch {
            downloadManager =
                activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager?
            downloadId = downloadManager?.enqueue(request)
            AppPrefs.downloadId = downloadId
        }
    }

    /**
     * 安装待处理的更新
     * @param context 上下文
     */
    fun installPendingUpdate(context: Activity) {
        // Reads the persisted id so a download enqueued before the process restarted can still be
        // found.
        val lastDownloadId = AppPrefs.downloadId
        val versionData = pendingVersionData
        if (lastDownloadId != null && versionData != null) {
            val file = queryDownloadedFile(lastDownloadId, context)
            // The name check skips an older APK left from a previous version; for version "2.1.0"
            // only "myai2.1.0.apk" is installed.
            if (file != null && file.name == "myai" + versionData.version + ".apk") {
                installFile(file)
            }
            LogUtils.d("最新下载apk名字=" + file?.name)
        }
    }

    /**
     * 查询已下载的文件
     * @param downloadId 下载ID
     * @param context 上下文
     * @return 下载的文件
     */
    @SuppressLint("Range")
    private fun queryDownloadedFile(downloadId: Long, context: Context?): File? {
        // Stays null unless the query returns a successful row with a local URI.
        var file: File? = null

        // 检查下载ID是否有效
        if (downloadId != 0L) {
            // 创建按下载ID查询的对象
            val query = DownloadManager.Query()
            // Filtering by STATUS_SUCCESSFUL means a pending, paused or failed download yields no
            // row, so the method returns null.
            query.setFilterById(downloadId)
            query.setFilterByStatus(DownloadManager.STATUS_SUCCESSFUL)

            // 如果下载管理器为空，则通过上下文获取下载管理器
            if (downloadManager == null) {
                // Lazily reuses the manager cached by downloadWithManager; with a null context it
                // stays null and the query is skipped.
                downloadManager =
                    context?.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager?
            }

            // 查询下载文件
            val cursor = downloadManager?.query(query)

            // COLUMN_LOCAL_URI holds a file URI, and its path component becomes the returned File.
            cursor?.apply {
                if (moveToFirst()) {
                    // 获取文件URI
                    val fileUri = getString(getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))
                    // 检查文件URI是否为空
                    if (!TextUtils.isEmpty(fileUri)) {
                        // 获取文件路径
                        val filePath = Uri.parse(fileUri).path

                        // 创建文件对象
                        file = File(filePath)
                    }
                }
                // The cursor is closed whether or not a row was found.
                close() // 关闭游标
            }
        }
        return file
    }

    /**
     * 安装APK文件
     * @param activity 当前Activity
     * @param file APK文件
     */
    private fun installApk(activity: Activity, file: File) {
        // Clears the flag and closes the dialog before installing, so the UI no longer shows an
        // active download.
        downloading = false
        if (dialog != null) {
            dialog?.dismissAllowingStateLoss()
        }

        // The install-permission check runs only when SDK_INT equals Android 8.0; on every other
        // version the installer is called directly.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) { // android 8.0
            if (activity.packageManager.canRequestPackageInstalls()) {
                installer.install(file)
            } else {
                // Request code 3 is the same one checkInstallPermissions uses, so a shared result
                // handler can treat both alike.
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf(Manifest.permission.REQUEST_INSTALL_PACKAGES),
                    3
                )
                ToastUtils.showError(activity, (activity.getString(R.string.open_install)))
            }
        } else {
            installer.install(file)
        }
    }

    /**
     * 安装待处理的下载
     * @param context 上下文
     */
    fun installPendingDownload(context: Context?) {
        // A stashed apkFile is preferred only if it still exists; otherwise the in-memory download
        // id is looked up, and with neither, nothing is installed.
        val file = apkFile?.takeIf { it.exists() } ?: downloadId?.let { queryDownloadedFile(it, context) }
        // Cleared before installing, so the stashed file is used at most once.
        apkFile = null
        if (file != null) {
            installer.install(file)
        }
    }

    /**
     * 安装指定文件
     * @param file 要安装的文件
     */
    fun installFile(file: File) {
        downloading = false
        installer.install(file)
    }

    /**
     * Set true when the user confirms a download, and back to false when an install starts or a
     * progress download fails.
     */
    var downloading: Boolean = false

    fun isDownloading(): Boolean = downloading

    /**
     * 带进度的下载APK
     * @param downloadUrl 下载链接
     * @param progressBar 进度条
     */
    fun downloadWithProgress(
        activity: Activity,
        progressBar: ProgressBar,
        downloadUrl: String,
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            val file = downloader.downloadWithProgress(downloadUrl) { progress ->
                progressBar.progress = progress
            }

            // With mActivityCount at 0 the finished file is stashed for installPendingDownload
            // instead of being installed now.
            if (MyApp.app.mActivityCount == 0) {
                apkFile = file
            } else {
                // exists() is the only success signal: the downloader deletes a cancelled file and
                // swallows exceptions rather than throwing them.
                if (file.exists()) {
                    installApk(activity, file)
                } else {
                    downloading = false
                    // 显示下载失败
                    activity.runOnUiThread {
                        dialog?.showProgressLayout()
                        ToastUtils.showError(activity, ("下载失败"))
                    }
                }

            }
        }
    }

    /**
     * 检查安装权限
     * @param context 上下文
     * @return 是否有安装权限
     */
    private fun checkInstallPermissions(context: Activity): Boolean {
        // Only on exactly Android 8.0 can this return false, which blocks the download until
        // install permission is granted.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) { // android 8.0
            if (context.packageManager.canRequestPackageInstalls()) {
                return true
            } else {
                ActivityCompat.requestPermissions(
                    context,
                    arrayOf(Manifest.permission.REQUEST_INSTALL_PACKAGES),
                    3
                )
                ToastUtils.showError(context, (context.getString(R.string.open_install)))
                return false
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS)
            == PackageManager.PERMISSION_DENIED
        ) {
            // On Android 13+ with notifications denied, permission is requested only when a
            // rationale should be shown, and the method still returns true, so the download goes
            // ahead without notifications.
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    context,
                    Manifest.permission.POST_NOTIFICATIONS
                )
            ) {
                ActivityCompat.requestPermissions(
                    context, arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                    100
                )
                ToastUtils.showError(context, (context.getString(R.string.open_notification)))
            }
        } else return true
        return true
    }

    /**
     * 显示更新版本弹窗
     * @param context 当前Activity
     * @param versionData 版本数据
     * @param callBack 回调函数
     */
    fun showUpdateDialog(context: Activity, versionData: UpdateVersionData, callBack: (() -> Unit)? = null) {
        LogUtils.d("显示更新弹窗")
        val lastDownloadId = AppPrefs.downloadId

        // An id of 0 is treated the same as no stored download.
        if (lastDownloadId != null && lastDownloadId != 0L) {
            val file = queryDownloadedFile(lastDownloadId, context)
            if (file != null && file.name == "myai" + versionData.version + ".apk") {
                installFile(file)
                LogUtils.d("最新下载apk名字=" + file.name)
                return
            }
        }
        // Stored only when no matching APK was already downloaded, since the early return skips
        // both this and the dialog.
        pendingVersionData = versionData

        dialog?.let {
            if (it.isVisible)
                it.dismissAllowingStateLoss()
        }
        // The cancel action sets the cancelled flag of the HttpURLConnection downloader, which
        // stops only a downloadWithProgress transfer, then runs callBack; the confirm action
        // enqueues a DownloadManager download only when permissions pass and appLinks is non-null.
        // A null forceFlag is passed as 1.
        dialog = UpdateVersionDialog.show(
            (context as FragmentActivity).supportFragmentManager,
            {
                (downloader as HttpUrlConnectionApkDownloader).cancelled = true
                callBack?.let { it() }
            },
            {
                val permission = AppUpdateManager.checkInstallPermissions(context)
                if (permission) {
                    AppUpdateManager.downloading = true
                    LogUtils.d("当前下载apk名字=" + "myai" + versionData.version + ".apk")
                    versionData.appLinks?.let { it1 ->
                        AppUpdateManager.downloadWithManager(
                            it1,
                            context,
                            "myai" + versionData.version + ".apk"
                        )
                    }
                }
            },
            versionData.version ?: "", versionData.updateContent ?: "", versionData.forceFlag ?: 1
        )
    }
}

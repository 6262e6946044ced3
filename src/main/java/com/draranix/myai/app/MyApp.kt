/*
 * Application subclass that publishes itself through static accessors, then sets up screen
 * adaptation, key-value storage, crash reporting, WeChat registration and the BLE client, in that
 * order. Several accessors and JvmName renames let Java and Kotlin callers reach the same instance
 * and flags under different names. navigateToLogin clears the login state, finishes the tracked
 * activities, releases the BLE manager and opens the start screen in a new task. It also pins the
 * font scale to 1 and refreshes the stored language whenever the configuration changes.
 */
package com.draranix.myai.app

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.draranix.modular_base.base.BaseApp
import com.draranix.myai.R
import com.draranix.myai.app.ble.BleManager
import com.draranix.myai.ui.activity.login.StartActivity
import com.blankj.utilcode.util.LogUtils
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.mmkv.MMKV
import java.util.UUID
import me.jessyan.autosize.AutoSizeConfig
import app.common.AppPrefs
import device.protocol.BleProtocol
import client.BleClient
import client.BleLog

class MyApp : BaseApp() {
    companion object {

        /**
         * Both are set only in onCreate, so reading either before that throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var sContext: Context
        private lateinit var myApplication: MyApp
        @JvmStatic
        fun getApp(): MyApp {
            return myApplication
        }

        /** Synonyms of getApp() that callers use. */
        @JvmStatic
        fun getInstance(): MyApp = myApplication

        /**
         * A property named app would have a getter compiled to getApp() and clash with the
         * function above, so it is exported as app() instead; instance is renamed the same way.
         */
        @get:JvmName("app")
        val app: MyApp get() = myApplication

        @get:JvmName("instance")
        val instance: MyApp get() = myApplication

        @JvmStatic
        fun getContext(): Context {
            return sContext
        }

        var language: String = ""

        @JvmStatic
        fun getCurrentLanguage(): String {
            // An empty value means initLanguage has not run, so the string resource is read from
            // the application context on every call.
            if (TextUtils.isEmpty(language)) {
                return sContext.getString(R.string.language)
            }
            return language
        }

        const val wxAppId: String = "YOUR_WECHAT_APP_ID"
    }

    private var mainHandler = Handler(Looper.getMainLooper())
    private var currentActivity: Activity? = null
    /**
     * The default setter would be setTokenExpired and clash with the explicit function below,
     * hence the rename; pendingToast is renamed for the same reason.
     */
    @set:JvmName("putTokenExpired")
    var tokenExpired: Boolean = false
    private var pendingTask: Runnable? = null
    @set:JvmName("putPendingToast")
    var pendingToast: String? = null

    /** Synonyms of tokenExpired / pendingToast that callers use. */
    var isTokenExpired: Boolean
        /**
         * Renamed so these accessors do not collide on the JVM with tokenExpired's accessors or
         * with the isTokenExpired and setTokenExpired functions; every one of these names reads or
         * writes the same field.
         */
        @JvmName("tokenExpiredFlag") get() = tokenExpired
        @JvmName("markTokenExpired") set(value) { tokenExpired = value }

    fun isTokenExpired(): Boolean = tokenExpired

    fun setTokenExpired(expired: Boolean) { tokenExpired = expired }

    fun setPendingToast(toast: String?) { pendingToast = toast }
    override fun onCreate() {
        super.onCreate()


        // Assigned first because initBleSdk passes myApplication and later callers read these
        // statics.
        myApplication = this
        sContext = applicationContext
        // 返回true 就代表按照宽度进行适配，false 代表按照高度进行适配
        AutoSizeConfig.getInstance().setBaseOnWidth(true)

        // mmkv初始化
        MMKV.initialize(filesDir.absolutePath + "/mmkv")

        // 第三个参数为SDK调试模式开关
        CrashReport.initCrashReport(sContext, "YOUR_BUGLY_APP_ID", false)
        registerWechat()


        // 蓝牙sdk
        initBleSdk()

        // 监听进程生命周期
        ProcessLifecycleOwner.get()
            .lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onResume(owner: LifecycleOwner) {
                }
            })
    }

    fun initBleSdk() {
        val builder = BleClient.options().setLogBleEnable(false).setThrowBleException(true).setLogTAG("AndroidBLE").setAutoConnect(false).setIgnoreRepeat(false).setConnectFailedRetryCount(3).setConnectTimeout(10000).setScanPeriod(12000).setMaxConnectNum(1).setUuidService(UUID.fromString("07AF27A5-9C22-11EA-9AFE-02FCDC4E7412")).setUuidWriteCha(UUID.fromString("07AF27A7-9C22-11EA-9AFE-02FCDC4E7412")).setUuidNotifyCha(UUID.fromString("07AF27A9-9C22-11EA-9AFE-02FCDC4E7412")).setBleWrapperCallback(BleProtocol())
        builder.create<ble.BleDevice>(myApplication, object : BleClient.InitCallback {
            override fun onSuccess() {
                BleLog.d("MainApplication", "初始化成功")
            }

            // A failed init is only logged with its code, and onCreate does not react to it.
            override fun onFailed(i: Int) {
                BleLog.d("MainApplication", "初始化失败：" + i)
            }
        })
    }

    fun onStartup() {
    }

    override fun getResources(): Resources? {
        val resources: Resources? = super.getResources()
        // Resets any system font scale to 1 so text sizes ignore the user's font size setting;
        // updateConfiguration changes this Resources object in place.
        if (resources != null && resources.configuration.fontScale != 1f) {
            val configuration: Configuration = resources.configuration
            configuration.fontScale = 1f
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
        return resources
    }

    fun navigateToLogin(isTokenException: Boolean, toastContent: String? = null) {
        // 清除用户信息和登录状态
        AppPrefs.setUserInfo(null)
        AppPrefs.setLogin(false)

        // 清除任务栈
        for (activity in activityList) {
            activity.finish()
        }
        // 断开蓝牙设备连接
        BleManager.getInstance().release()

        // 跳转到登录页
        val intent = Intent(this, StartActivity::class.java).apply {
            putExtra("isTokenException", isTokenException)
            putExtra("toastContent", toastContent)
            // NEW_TASK is required when an activity is started from the Application context, and
            // CLEAR_TOP clears any activities above an existing StartActivity in that task.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        startActivity(intent)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LogUtils.d("语言切换onConfigurationChanged=" + newConfig.locales)
        // Called for any configuration change, not only a locale change.
        AppPrefs.updateLanguage()
    }

    // 微信
    fun registerWechat() {
        val iwxapi = WXAPIFactory.createWXAPI(this, wxAppId, true)
        iwxapi.registerApp(wxAppId)
        //将应用的appId注册到微信
        // WeChat sends this broadcast from its own app: exported (Android 14 asks which, for apps targeting it)
        ContextCompat.registerReceiver(
            this,
            WxRefreshReceiver(iwxapi),
            IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"),
            ContextCompat.RECEIVER_EXPORTED
        )
    }

    /**
     * Registers the app id again on the existing API object each time the refresh broadcast
     * arrives.
     */
    internal class WxRefreshReceiver(private val api: IWXAPI) :
        BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            api.registerApp(wxAppId)
        }
    }


    /**
     * 关闭倒数{count}个的任务栈
     * @param count
     */
    fun finishTopActivities(count: Int) {
        // Finishes the last count entries of activityList, newest first: with 5 entries and count
        // 2, indices 4 and 3 close. count must lie between 0 and the list size.
        if (count == 0) return
        (1..count).forEach { activityList[activityList.size - it].finish() }
    }

    /**
     * 关闭倒数{toIndex}个以下的任务栈(不包含本身)
     */
    fun finishActivitiesBelowTop(toIndex: Int) {
        // Keeps the top entry and finishes the toIndex entries under it: with 5 entries and
        // toIndex 2, indices 3 and 2 close and index 4 stays. toIndex must be below the list size.
        if (toIndex == 0) return
        (1..toIndex).forEach { activityList[activityList.size - 1 - it].finish() }
    }

    fun initLanguage(context: Context) {
        // Caches the language string from the given context, which getCurrentLanguage then returns
        // instead of reading the resource.
        language = context.getString(R.string.language)
        LogUtils.d("当前初始化语言标签" + language)
    }


}

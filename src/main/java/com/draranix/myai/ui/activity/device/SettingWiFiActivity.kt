/*
 * Lets the user pick a Wi-Fi network for the connected BLE device, enter its password and pass the
 * choice to DeviceActivateActivity. The intent extras pageType, status, apInfo and errorToast set
 * the starting panel. setupContent sends either a scan or a query command through bleManager. The
 * device replies through onApInfo4, one network per call, which is appended to apList, and through
 * onApInfo9, whose network is stored in selectedAp. refreshStateViews and showApInfo switch
 * between the network list panel and the password panel, all through the binding that layoutId
 * creates.
 */
package com.draranix.myai.ui.activity.device

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.DeviceNameFormatter
import ble.BleDevice
import com.draranix.modular_base.base.viewmodel.BaseViewModel
import com.draranix.myai.R
import com.draranix.myai.databinding.ActivitySettingWiFiBinding
import com.draranix.myai.model.ApInfo
import com.draranix.myai.ui.activity.home.MainActivity
import com.draranix.myai.ui.adapter.device.SelWiFiAdapter
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import device.protocol.DeviceProtocol
import ext.gone
import ext.invisible
import ext.singleClick
import ext.visible

class SettingWiFiActivity : BaseDeviceActivity<BaseViewModel>() {

    /**
     * 设备
     */
    private var device: BleDevice? = null

    /**
     * 入口类型（设置Wi-FI、其他）
     */
    private var pageType = 0

    /**
     * 当前界面状态
     */
    private var status: Int = 1

    /**
     * 选择
     */
    private var selectedAp: ApInfo? = null

    /**
     * 附近可用的Wi-Fi列表
     */
    private val apList: ArrayList<ApInfo> = arrayListOf()

    /**
     * 选择Wi-Fi列表的adapter
     */
    private val wifiAdapter by lazy { SelWiFiAdapter() }

    /**
     * 密码显示状态
     */
    private var pwdVisible = true

    /**
     * viewBinding
     */
    private lateinit var binding: ActivitySettingWiFiBinding

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // pageType is 2 when the extra is absent. A value of 1 selects the monitor title and any
        // other value selects the set-Wi-Fi title.
        pageType = intent.getIntExtra("pageType", 2)
        // 设置顶部标题
        binding.headTitle.titleTv.text = if (pageType == 1) {
            getString(R.string.device_monitor)
        } else resources.getString(R.string.set_device_wifi_title)
        // 返回
        binding.headTitle.backIv.singleClick { finish() }
        binding.wifiRv.adapter = wifiAdapter
        binding.wifiRv.layoutManager = LinearLayoutManager(this)
        wifiAdapter.submitList(apList)
        setupContent()
    }

    private fun setupContent() {
        super.initBleManager()
        // status is 1 when the extra is absent, which refreshStateViews shows as "no Wi-Fi". A
        // status of 4 blanks the state text.
        status = intent.getIntExtra("status", 1)
        val apInfoJson = intent.getStringExtra("apInfo")
        if (apInfoJson != null) {
            selectedAp = Gson().fromJson(apInfoJson, ApInfo::class.java)
        }
        // This first refresh uses only the intent extras. onApInfo9 runs the refresh again once
        // the device reports a network.
        refreshStateViews()
        device = bleManager?.getDevice()
        device?.let {
            binding.deviceName.text = DeviceNameFormatter.formatBleName(it)
            if (it.isConnected()) {
                binding.connectStateTv.text = getString(R.string.connected)
            }
        }
        // Monitor mode, or status 1 with no apInfo extra, starts a scan. Otherwise the current
        // network is queried, and nothing is sent when apInfo was passed. For example, pageType 2
        // with status 3 and no apInfo sends the query.
        if (pageType == 1 || (status == 1 && selectedAp == null)) {
            bleManager?.writeData(DeviceProtocol.getInstance().buildScanWifiCommand())
        } else if (selectedAp == null) {
            bleManager?.writeData(DeviceProtocol.getInstance().buildQueryWifiCommand())
        }
        // 密码显示/隐藏开关
        binding.setPwIv.singleClick {
            // When pwdVisible is true, the next tap reveals the password. The flag flips after
            // every tap.
            if (pwdVisible) {
                // 显示密码
                binding.wifiPwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
                binding.setPwIv.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.icon_wifi_show_pwd, null))
            } else {
                // 隐藏密码
                binding.wifiPwd.transformationMethod = PasswordTransformationMethod.getInstance()
                binding.setPwIv.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.icon_wifi_hide_pwd, null))
            }
            pwdVisible = !pwdVisible
            // After the swap, the cursor is put back at the end of the text.
            binding.wifiPwd.setSelection(binding.wifiPwd.text.length)
        }
        binding.selWifi.singleClick {
            startScan()
        }
        // 选择Wi-Fi
        this.wifiAdapter.setOnItemClickListener { _, _, position ->
            selectedAp = apList[position]
            // The tapped entry of apList becomes selectedAp, and the password panel replaces the
            // list.
            showApInfo()
        }
        // 开始激活/保存
        binding.startActivation.singleClick {
            val psw = binding.wifiPwd.text.toString().trim()
            LogUtils.d("密码设置：pwd = *** length = ${psw.length}")
            // An empty password is refused only outside monitor mode and only when encipher is 1.
            // Any other encipher value lets an empty password through.
            if (TextUtils.isEmpty(psw) && pageType != 1) {
                if (selectedAp?.encipher == 1) {
                    showToast(getString(R.string.wifi_pwd_empty))
                    return@singleClick
                }
            }
            selectedAp?.pwd = psw
            val pswBytes = DeviceProtocol.getInstance().stringToBytes(selectedAp?.pwd)
            // The limit is checked on the byte form from stringToBytes, so a password whose bytes
            // number 34 or more is rejected even if it has fewer characters.
            if (pswBytes.size > 33) {
                showToast(getString(R.string.wifi_pwd_long))
                return@singleClick
            }
            LogUtils.d("传递wifi信息" + selectedAp)
            startActivity(Intent(this, DeviceActivateActivity::class.java).apply {
                putExtra("apInfo", Gson().toJson(selectedAp))
                // pageType 0 is forwarded as 3, and every other value is forwarded unchanged.
                putExtra("pageType", if (pageType == 0) 3 else pageType)
            })
            finish()
        }
        // 稍后设置
        binding.setLater.singleClick {
            // Both "later" buttons do the same thing: they close this screen and open MainActivity
            // with selTab 1.
            finish()
            startActivity(Intent(this, MainActivity::class.java).apply {
                putExtra("selTab", 1)
            })
        }
        binding.setLater2.singleClick {
            finish()
            startActivity(Intent(this, MainActivity::class.java).apply {
                putExtra("selTab", 1)
            })
        }
        if (intent.getBooleanExtra("errorToast", false)) {
            showToast(getString(R.string.device_wifi_connect_fail))
        }
    }


    private fun showApInfo() {
        binding.wifiListLL.gone()
        binding.settingWiFiLL.visible()
        binding.wifiName.text = selectedAp?.ssid
        binding.wifiPwd.setText(selectedAp?.pwd)
        // encipher 0 hides the password row with invisible, which keeps its space. A null
        // selection or any other encipher value shows the row.
        if (selectedAp != null && selectedAp!!.encipher == 0) {
            binding.wifiPwdLL.invisible()
        } else {
            binding.wifiPwdLL.visible()
        }
    }

    private fun startScan() {
        binding.wifiListLL.visible()
        binding.settingWiFiLL.gone()
        binding.scanWiFi.visible()
        binding.apRvLL.gone()
        // The old results are dropped before the scan command is sent, so onApInfo4 refills the
        // list with this scan's networks only.
        apList.clear()
        bleManager?.writeData(DeviceProtocol.getInstance().buildScanWifiCommand())
    }

    override fun onApInfo4(info: ApInfo?) {
        LogUtils.d("onApListBack:$info")
        info?.let {
            // Results come on the BLE callback's thread; apList is changed on the UI thread, where
            // the adapter reads it and startScan clears it.
            runOnUiThread {
                apList.add(it)
                updateApList()
            }
        }
    }

    private fun updateApList() {
        // The first result of a scan swaps the scanning indicator for the list. Later results only
        // notify the adapter.
        if (binding.apRvLL.visibility == View.GONE) {
            binding.scanWiFi.gone()
            binding.apRvLL.visible()
        }
        wifiAdapter.notifyDataSetChanged()
    }

    override fun onApInfo9(apInfo: ApInfo?) {
        LogUtils.d("onConnectWiFiBack:$apInfo")
        // A null apInfo clears the selection. With status 1, the refresh then shows the list
        // panel.
        selectedAp = apInfo
        runOnUiThread {
            refreshStateViews()
        }
    }

    /**
     * The connection result is only logged, and no view changes.
     */
    override fun onCmd5Result(connected: Boolean) {
        LogUtils.d("onConnectWifiCallback:$connected")
    }

    private fun refreshStateViews() {
        // This is the same condition that makes setupContent send a scan, so the list panel
        // appears in exactly those cases.
        if (pageType == 1 || (selectedAp == null && status == 1)) {
            binding.wifiListLL.visible()
            binding.settingWiFiLL.gone()
            binding.connectWifiState.text = getString(R.string.device_no_wifi)
        } else {
            if (status == 4) {
                binding.connectWifiState.text = " "
            } else if (status == 1) {
                binding.connectWifiState.text = getString(R.string.device_no_wifi)
            } else {
                // Any status other than 1 and 4 shows the state text with the SSID, or with an
                // empty string when there is no selection.
                binding.connectWifiState.text = getString(R.string.device_wifi_state, selectedAp?.ssid.orEmpty())
            }
            binding.wifiListLL.gone()
            binding.settingWiFiLL.visible()
            binding.wifiName.text = selectedAp?.ssid
            binding.wifiPwd.setText(selectedAp?.pwd)
        }
        // pageType 0, 1 and 3 show the connection row in place of the Wi-Fi state text.
        if (pageType == 1 || pageType == 0 || pageType == 3) {
            binding.connectStateLL.visible()
            binding.connectWifiState.gone()
        } else {
            binding.connectStateLL.gone()
            binding.connectWifiState.visible()
        }
        // The "later" buttons are made visible only for 0 and 3. They are never hidden here, so
        // other page types keep the layout's default.
        if (pageType == 0 || pageType == 3) {
            binding.setLater2.visible()
            binding.setLater.visible()
        }
        // pageType 1 keeps the button text from the layout.
        if (pageType == 0 || pageType == 2 || pageType == 3) {
            binding.startActivation.text = getString(R.string.sure_space)
        }
    }

    override fun layoutId(): View {
        // The binding is assigned here, and every other method reads it afterwards.
        binding = ActivitySettingWiFiBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDisconnected(message: String?, code: Int) {
        // The base handling runs first. Then a failure toast is shown and the screen closes.
        super.onDisconnected(message, code)
        showToast(getString(R.string.connected_fail))
        finish()
    }
}

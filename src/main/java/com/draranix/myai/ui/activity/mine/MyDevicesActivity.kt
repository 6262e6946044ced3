/*
 * Shows the user's devices in a list and keeps it in step with the view model. initView sets up
 * the list, registers the result launcher and requests the list. Each loaded result reaches
 * onListLoaded through the observer, which picks an add-device control by list size and keeps the
 * list for item clicks. Tapping a device opens its detail screen with the device as JSON, and an
 * OK result reloads the list.
 */
package com.draranix.myai.ui.activity.mine

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.draranix.myai.R
import com.draranix.myai.app.base.BaseActivity
import com.draranix.myai.databinding.ActivityMyDevicesBinding
import com.draranix.myai.model.MyDeviceEntity
import com.draranix.myai.ui.activity.device.DeviceDetailActivity
import com.draranix.myai.ui.activity.device.ScanDeviceActivity
import com.draranix.myai.ui.adapter.mine.FooterAdapter
import com.draranix.myai.ui.adapter.mine.MyDevicesAdapter
import com.draranix.myai.viewmodel.MyDevicesViewModel
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.QuickAdapterHelper
import com.google.gson.Gson
import ext.avoidRapidClick
import ext.gone
import ext.visible
import state.ApiResult
import app.common.ClickThrottle

class MyDevicesActivity : BaseActivity<MyDevicesViewModel>() {

    private val adapter: MyDevicesAdapter by lazy { MyDevicesAdapter() }
    lateinit var adapterHelper: QuickAdapterHelper
    private lateinit var binding: ActivityMyDevicesBinding

    private var deviceList: MutableList<MyDeviceEntity>? = null

    override fun initView(savedInstanceState: Bundle?) {

        // Kept off so the empty-state view does not show before data arrives; onListLoaded turns
        // it on when a successful load returns zero devices.
        adapter.isStateViewEnable = false

        // Empty-state view with its own "add device" button
        adapter.setStateViewLayout(this, R.layout.my_device_no_data)
        adapter.stateView?.let {d->
            val bottomAdd = d.findViewById<TextView>(R.id.bottomAdd)
            bottomAdd?.avoidRapidClick {
                startActivity(Intent(this, ScanDeviceActivity::class.java))
            }
        }

        // The helper wraps the device adapter so footer adapters can be appended after it, which
        // is why the RecyclerView gets the helper's adapter and not the device adapter itself.
        adapterHelper = QuickAdapterHelper.Builder(adapter).build()
        binding.devicesRv.layoutManager = LinearLayoutManager(this)
        binding.devicesRv.adapter = adapterHelper.adapter


        binding.titleBar.titleTv.text = getString(R.string.my_device)
        binding.titleBar.backIv.avoidRapidClick{
            finish()
        }

        mViewModel.getMyDeviceList()
        adapter.setOnItemClickListener { adp, _, position ->
            onItemClick(adp, position)
        }

        // Registered during setup, because androidx requires result launchers to be registered
        // before the activity is started.
        launcher=registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            onResultReturned(result)
        }


        binding.bottomAdd.avoidRapidClick {
            startActivity(Intent(this, ScanDeviceActivity::class.java))
        }

    }

    private fun onResultReturned(result: ActivityResult) {
        LogUtils.d("返回数据：$result")
        // Only an OK result reloads the list; any other result code leaves the shown list
        // unchanged.
        if (result.resultCode == RESULT_OK) {
            mViewModel.getMyDeviceList()
        }
    }

    lateinit var launcher: ActivityResultLauncher<Intent>

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, position: Int) {
        // Ignores taps that ClickThrottle reports as too quick, so one tap cannot open the detail
        // screen twice.
        if (ClickThrottle.isRapidClick()) return
        // 跳转到详情页
        val intent = Intent(this, DeviceDetailActivity::class.java)
        // The position indexes deviceList, which is the list last submitted to the adapter, so it
        // matches the tapped row.
        intent.putExtra("deviceData", Gson().toJson(deviceList?.get(position)))
        launcher.launch(intent)
    }

    override fun layoutId(): View {
        binding = ActivityMyDevicesBinding.inflate(layoutInflater)
        return binding.root
    }


    override fun createObserver() {
        super.createObserver()

        mViewModel.myDeviceList.observe(this) { result ->
            onListLoaded(result)
        }
    }

    private fun onListLoaded(result: ApiResult<MyDeviceEntity>) {

        if (result.isSuccess) {
            deviceList = result.listData
            // Footers are cleared on every successful load so that repeated reloads do not stack
            // several footers.
            adapterHelper.clearAfterAdapters()
            // 3 devices add the inline footer and hide the bottom button, 0 devices show the
            // empty-state view, and 6 devices show the bottom button instead.
            if (deviceList!!.size in 1..4) {
                binding.bottomAdd.gone()
                adapterHelper.addAfterAdapter(FooterAdapter { startActivity(Intent(this, ScanDeviceActivity::class.java)) })
            } else {
                if (deviceList!!.size == 0) {
                    binding.bottomAdd.gone()
                    adapter.isStateViewEnable = true
                } else binding.bottomAdd.visible()
            }
            adapter.submitList(deviceList)
        } else {
            // On failure the previous list and controls stay as they were, and only a toast is
            // shown.
            showToast(result.errMessage)
        }
    }

}

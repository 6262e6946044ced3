/*
 * Shows a full-screen, top-anchored dialog listing the user's devices and sends taps back to the
 * caller through two callbacks. The constructor values are kept in mutable properties that
 * onCreateView reads when it wires the list and buttons. After the view exists, the list changes
 * on screen only through refreshAdapter. Tapping a row's connect control or the add button
 * dismisses the dialog first and then runs its callback. onStart sizes the window and pushes the
 * list down by dialogHeight plus 40 dp.
 */
package com.draranix.myai.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.draranix.myai.R
import com.draranix.myai.databinding.DialogSelDeviceBinding
import com.draranix.myai.model.MyDeviceEntity
import com.draranix.myai.ui.adapter.nurse.HomeSelDeviceAdapter
import com.chad.library.adapter4.BaseQuickAdapter
import app.common.ToastUtils
import ext.onClick
import me.jessyan.autosize.utils.AutoSizeUtils

class SelDeviceDialog(
    height: Int = 0,
    addDevice: () -> Unit = {},
    connectDevice: (deviceEntity: MyDeviceEntity) -> Unit = {},
    deviceList: List<MyDeviceEntity> = emptyList(),
    device: MyDeviceEntity? = null,
) : BaseDialogFragment() {
    private lateinit var binding: DialogSelDeviceBinding
    var addDeviceAction = addDevice
    var connectDeviceAction = connectDevice
    // Pixel offset added to the 40 dp top spacer in onStart; with the default 0 the spacer is just
    // 40 dp.
    var dialogHeight = height
    var deviceList = deviceList
    var selectedDevice = device

    companion object {
        fun createAndShow(
            height: Int,
            addDevice: () -> Unit = {},
            connectDevice: (deviceEntity: MyDeviceEntity) -> Unit,
            deviceList: List<MyDeviceEntity>,
            device: MyDeviceEntity?,
            manager: FragmentManager
        ): SelDeviceDialog {
            val dialog = SelDeviceDialog(height, addDevice, connectDevice, deviceList, device)
            dialog.show(manager, "SelDeviceDialog")
            return dialog
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        this.dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        this.dialog?.setCanceledOnTouchOutside(true)
        binding = DialogSelDeviceBinding.inflate(layoutInflater)

        binding.topView.onClick { dismiss() }
        binding.bottomView.onClick { dismiss() }
        binding.addDevice.onClick {
            // Adding is refused while the selected device reports it is connecting; a null
            // selection counts as not connecting, so the add callback runs.
            if (selectedDevice?.isConnecting() == true) {
                ToastUtils.showError(context, getString(R.string.device_connect_no_add))
            } else {
                dismiss()
                addDeviceAction.invoke()
            }
        }

        binding.deviceRv.layoutManager = LinearLayoutManager(context)
        binding.deviceRv.adapter = adapter
        adapter.selectedDevice = selectedDevice
        adapter.submitList(deviceList)

        adapter.addOnItemChildClickListener(R.id.connectDevice) {
               _: BaseQuickAdapter<MyDeviceEntity, *>,
               view: View,
               position: Int ->
            dismiss()
            // Indexes deviceList, the list submitted above, so the position matches only while the
            // adapter still holds that same list.
            connectDeviceAction.invoke(deviceList[position])
        }

        return binding.root
    }

    private val adapter: HomeSelDeviceAdapter by lazy {
        HomeSelDeviceAdapter()
    }

    // Redraws every row without resubmitting deviceList.
    fun refreshAdapter() {
        adapter.notifyDataSetChanged()
    }

    override fun onStart() {
        super.onStart()
        this.dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        this.dialog?.window?.setGravity(Gravity.TOP)

        // binding is assigned in onCreateView, which runs before onStart. Example: with
        // dialogHeight 200 and 40 dp equal to 120 px, the spacer becomes 320 px tall.
        val layoutParams = binding.topView.layoutParams
        layoutParams.height = dialogHeight + AutoSizeUtils.dp2px(context, 40f)
        binding.topView.layoutParams = layoutParams
    }
}

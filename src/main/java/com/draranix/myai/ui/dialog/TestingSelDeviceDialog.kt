/*
 * Shows a dialog pinned to the top of the screen with a list of the caller's devices. Tapping a
 * row's connect control passes that device to connectDevice, marks the row as connecting and
 * ignores further taps until the owner calls resetConnecting. The add button closes the dialog and
 * runs addDevice, unless the given device is mid-connection. The companion's show builds the
 * dialog, displays it and returns it, so the owner can keep it for those later calls.
 */
package com.draranix.myai.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.ToastUtils
import ext.click
import com.draranix.myai.R
import com.draranix.myai.databinding.DialogTestingSelDeviceBinding
import com.draranix.myai.model.MyDeviceEntity
import com.draranix.myai.ui.adapter.nurse.SelDeviceAdapter
import com.chad.library.adapter4.BaseQuickAdapter

class TestingSelDeviceDialog(
    var addDevice: () -> Unit = {},
    var connectDevice: (device: MyDeviceEntity) -> Unit = {},
    var deviceList: List<MyDeviceEntity> = emptyList(),
    var device: MyDeviceEntity? = null,
) :
    BaseDialogFragment() {

    private lateinit var binding: DialogTestingSelDeviceBinding
    val adapter by lazy {
        SelDeviceAdapter()
    }

    // Lets only one connection attempt run at a time; only resetConnecting clears it.
    private var connecting = false

    // Position of the item currently connecting, -1 when none
    private var connectingPosition = -1

    // The owner calls this when an attempt ends. The flag is cleared even if no row is recorded.
    // It indexes deviceList, so the list must still hold that position.
    fun resetConnecting() {
        connecting = false
        if (connectingPosition == -1) {
            return
        }
        deviceList[connectingPosition].isConnecting = false
        adapter.notifyItemChanged(connectingPosition)
        connectingPosition = -1
    }


    // connectDevice runs before the entity is marked, so the callback still sees isConnecting as
    // false.
    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (connecting) return
        connectDevice.invoke(deviceList[position])
        deviceList[position].isConnecting = true
        adapter.notifyItemChanged(position)
        connecting = true
        connectingPosition = position
    }

    // Redraws every row, for when entities in deviceList have been changed elsewhere.
    fun refreshDevices() {
        adapter.notifyDataSetChanged()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCanceledOnTouchOutside(true)

        binding = DialogTestingSelDeviceBinding.inflate(layoutInflater)

        binding.topView.click {
            dismiss()
        }

        binding.closeDialog.click {
            dismiss()
        }

        binding.addDevice.click {
            // Adding is refused while the given device is connecting; otherwise the dialog closes
            // first and then addDevice runs.
            if (device != null && device!!.isConnecting) {
                ToastUtils.showError(context, getString(R.string.device_connect_no_add))
                return@click
            }
            dismiss()
            addDevice.invoke()
        }

        binding.deviceRv.layoutManager = LinearLayoutManager(context)
        adapter.addOnItemChildClickListener(R.id.connectDevice,{
                adapter, view, position ->
            onItemClick(adapter, view, position)
        })
        binding.deviceRv.adapter = adapter
        adapter.selectedDevice = device
        adapter.submitList(deviceList)

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height that wraps the content.
        dialog?.window?.setLayout(-1, -2)
        dialog?.window?.setGravity(Gravity.TOP)
    }

    companion object {
        /**
         * Returns the shown instance so its owner can later call resetConnecting or
         * refreshDevices.
         */
        fun show(
            addDevice: () -> Unit = {},
            connectDevice: (device: MyDeviceEntity) -> Unit,
            deviceList: List<MyDeviceEntity>,
            device: MyDeviceEntity?,
            manager: FragmentManager
        ): TestingSelDeviceDialog {
            val dialog =
                TestingSelDeviceDialog(addDevice, connectDevice, deviceList, device)
            dialog.show(manager, "SelDeviceDialog")
            return dialog
        }
    }

}

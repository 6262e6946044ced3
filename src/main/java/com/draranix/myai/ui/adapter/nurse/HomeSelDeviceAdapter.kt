/*
 * Lists devices for selection and draws each row's connection state by comparing it with
 * selectedDevice, matched by deviceOriginalName rather than by object identity. The matching row
 * takes its state from selectedDevice's own flags, while every other row shows the not-connected
 * text and a clickable connect button. Rows are only redrawn when bound, so after changing
 * selectedDevice the caller must notify the adapter for the change to appear.
 */
package com.draranix.myai.ui.adapter.nurse

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.DeviceNameFormatter
import com.draranix.myai.R
import com.draranix.myai.databinding.ItemAddDeviceBinding
import com.draranix.myai.model.MyDeviceEntity
import com.chad.library.adapter4.BaseQuickAdapter
import ext.hide
import ext.invisible

class HomeSelDeviceAdapter : BaseQuickAdapter<MyDeviceEntity, HomeSelDeviceAdapter.VH>() {

    /**
     * Set by the caller; while it is null, no row gets the selected treatment and every row shows
     * the default state.
     */
    var selectedDevice: MyDeviceEntity? = null

    class VH(
        parent: ViewGroup,
        val binding: ItemAddDeviceBinding = ItemAddDeviceBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: MyDeviceEntity?) {
        val entity = item ?: return
        holder.binding.deviceTitle.text = entity.deviceName
        val formattedCode = DeviceNameFormatter.formatDeviceCode(entity)
        holder.binding.deviceCode.text = formattedCode

        // The checks are ordered, so connecting wins over connected and a device with both flags
        // set shows the connecting layout; with neither flag set, the connect area is made
        // invisible() and the connecting view hidden.
        val sd = selectedDevice
        if (sd != null && sd.deviceOriginalName == entity.deviceOriginalName) {
            // The selected device's row reflects its connection state
            if (selectedDevice!!.isConnecting) {
                holder.binding.connectTv.text = context.getString(R.string.no_connected)
                holder.binding.connectLL.invisible()
                holder.binding.connecting.invisible()
                return
            }
            if (selectedDevice!!.isConnected) {
                holder.binding.connecting.hide()
                holder.binding.connectLL.hide()
                holder.binding.connectTv.text = context.getString(R.string.connected_s)
                return
            }
            holder.binding.connecting.hide()
            holder.binding.connectLL.invisible()
            holder.binding.connectTv.text = context.getString(R.string.no_connected)
            return
        }
        // Default state (no target device selected or not matching)
        holder.binding.connectTv.text = context.getString(R.string.no_connected)
        holder.binding.connectLL.visibility = View.VISIBLE
        holder.binding.connectDevice.isClickable = true
        holder.binding.connectDevice.text = context.getString(R.string.connect)
        // In the default branch, the connecting view follows the row's own entity flag, not
        // selectedDevice.
        if (entity.isConnecting) holder.binding.connecting.invisible() else holder.binding.connecting.hide()
    }
}

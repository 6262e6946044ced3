/*
 * A device picker whose rows are compared with selectedDevice by deviceOriginalName and show
 * connection state accordingly. Only the matching row reads selectedDevice's isConnecting and
 * isConnected flags. Every other row gets the not-connected label, a visible, clickable connect
 * button, and a connecting view driven by its own entity's isConnecting. The state is applied only
 * at bind time, so the caller must notify the adapter after changing selectedDevice.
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

class SelDeviceAdapter : BaseQuickAdapter<MyDeviceEntity, SelDeviceAdapter.VH>() {
    /**
     * Null means no device is chosen, so every row falls through to the default connect state.
     */
    var selectedDevice: MyDeviceEntity? = null

    class VH(
        parent: ViewGroup,
        val binding: ItemAddDeviceBinding = ItemAddDeviceBinding.inflate(
            LayoutInflater
                .from(parent.context), parent, false
        )
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: MyDeviceEntity?) {
        val entity = item ?: return
        holder.binding.deviceTitle.text = entity.deviceName
        val formattedCode: String? = DeviceNameFormatter.formatDeviceCode(entity)
        holder.binding.deviceCode.text = formattedCode
        if (selectedDevice != null &&
            selectedDevice!!.deviceOriginalName == entity.deviceOriginalName
        ) {
            // isConnecting is tested first, so it takes precedence when both flags are true; each
            // branch returns so the default setup below is skipped.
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
        holder.binding.connectTv.text = context.getString(R.string.no_connected)
        // Visibility and clickability are set explicitly because a recycled holder may still carry
        // the state of a previously matched row.
        holder.binding.connectLL.visibility = View.VISIBLE
        holder.binding.connectDevice.isClickable = true
        holder.binding.connectDevice.text = context.getString(R.string.connect)
        if (entity.isConnecting) {
            holder.binding.connecting.invisible()
        } else {
            holder.binding.connecting.hide()
        }
    }
}

/*
 * Lists the user's devices, one row per MyDeviceEntity, each showing the device name and a code
 * that DeviceNameFormatter builds from the whole entity.
 */
package com.draranix.myai.ui.adapter.mine

import android.content.Context
import android.view.ViewGroup
import app.common.DeviceNameFormatter
import com.draranix.myai.R
import com.draranix.myai.databinding.ItemMyDevicesBinding
import com.draranix.myai.model.MyDeviceEntity
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

class MyDevicesAdapter : BaseQuickAdapter<MyDeviceEntity, QuickViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_my_devices, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: MyDeviceEntity?) {
        // A null item returns early without resetting anything, so the row keeps whatever text it
        // had from its previous binding.
        val entity = item ?: return
        // Binds to the holder's existing item view rather than inflating anew, so it relies on the
        // row having been created from item_my_devices.
        val viewBinding = ItemMyDevicesBinding.bind(holder.itemView)
        val formattedCode = DeviceNameFormatter.formatDeviceCode(entity)
        viewBinding.deviceCode.text = formattedCode
        viewBinding.titleTv.text = entity.deviceName
    }
}

/*
 * Shows BleDevice items in a list, one row per item from item_ble_device, filling in the device
 * name and address text each time a row is bound.
 */
package com.draranix.myai.ui.adapter

import android.content.Context
import android.view.ViewGroup
import com.draranix.myai.R
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import ble.BleDevice

class BleDeviceAdapter : BaseQuickAdapter<BleDevice, QuickViewHolder>() {
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: BleDevice?) {
        // A null item skips binding, so the row keeps whatever text it showed before.
        item?.run {
            holder.setText(R.id.deviceName, bleName)
            holder.setText(R.id.deviceAddress, address)
        }

    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_ble_device, parent)
    }

}

/*
 * Shows BleDevice items as cards labelled MYAI- plus the last four characters of the device name.
 * Each card is reset to its idle connect state when it is bound.
 */
package com.draranix.myai.ui.adapter.device

import android.content.Context
import android.view.ViewGroup
import com.draranix.myai.R
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import ble.BleDevice
import ext.ViewUtils
class ScanPagerAdapter : BaseQuickAdapter<BleDevice, QuickViewHolder>() {

    fun lastFourChars(input: String): String {
        // For example, ABCDEF12 gives EF12. A shorter name, such as AB or an empty one, is
        // returned whole.
        return if (input.length >= 4) {
            input.substring(input.length - 4)
        } else {
            input
        }
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: BleDevice?
    ) {
        item?.run {
            val str = "MYAI-${lastFourChars(bleName)}"
            holder.setText(R.id.deviceCode,str)
            // Showing the connect text and hiding the progress bar clears any loading state a
            // recycled card still had.
            ViewUtils.show(holder.getView(R.id.connectTv))
            ViewUtils.hide(holder.getView(R.id.connectPb))
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_scan_result, parent)
    }

}

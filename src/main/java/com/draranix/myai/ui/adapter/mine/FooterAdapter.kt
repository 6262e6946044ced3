/*
 * Shows one footer row from the add-button layout and runs the supplied callback when its button
 * is tapped; the item value is never read.
 */
package com.draranix.myai.ui.adapter.mine

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.draranix.myai.R
import com.chad.library.adapter4.BaseSingleItemAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import ext.singleClick

class FooterAdapter(addDeviceBack: () -> Unit) : BaseSingleItemAdapter<Any, QuickViewHolder>() {

    /**
     * A public var, so the action can be replaced after construction; the click listener reads it
     * at tap time, so a new value also applies to rows already bound.
     */
    var addDeviceCallback: () -> Unit = addDeviceBack

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        val holder = QuickViewHolder(R.layout.my_device_add_btn, parent)
        return holder
    }

    override fun onBindViewHolder(holder: QuickViewHolder, item: Any?) {
        holder.getView<View>(R.id.addDeviceBtn).singleClick {
            addDeviceCallback()
        }
    }
}

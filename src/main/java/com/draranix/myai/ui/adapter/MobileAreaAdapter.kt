/*
 * Lists phone-code entries, each a string map, with the code after a plus sign and a country name
 * in each row of item_mobile_area_layout.
 */
package com.draranix.myai.ui.adapter

import android.content.Context
import android.view.ViewGroup
import com.draranix.myai.R
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

class MobileAreaAdapter : BaseQuickAdapter<Map<String,String>, QuickViewHolder>() {

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: Map<String,String>?
    ) {
        item?.run {
            holder.setText(R.id.mobileNumber,"+${get("phone_code")}")
            // The map key for the country name is read from a string resource, so the column shown
            // follows the active resources. A missing key gives null text.
            holder.setText(R.id.countryTv,get(context.resources.getString(R.string.country_name)))
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_mobile_area_layout, parent)
    }

}

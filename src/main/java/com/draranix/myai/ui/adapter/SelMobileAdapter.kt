/*
 * Lists UserInfo entries as masked mobile numbers and marks one of them as chosen. The caller sets
 * selectedInfo, and each bind compares the row's item with it to choose the selected or normal
 * background for selLayout.
 */
package com.draranix.myai.ui.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import app.common.PasswordUtils
import com.draranix.myai.R
import com.draranix.myai.model.UserInfo
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

class SelMobileAdapter : BaseQuickAdapter<UserInfo, QuickViewHolder>() {

    /**
     * This is the chosen entry, and null means no row is highlighted. Assigning it does not
     * refresh any rows, so the caller must notify the adapter before the backgrounds change.
     */
    var selectedInfo : UserInfo? = null

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: UserInfo?
    ) {
        item?.run {
            holder.setText(R.id.mobileNumber, PasswordUtils.maskMobile(mobile))
            selectedInfo?.let {
                // The check uses equals, so a row matches when its UserInfo equals the chosen one,
                // not only when it is the same instance.
                if (item == it) {
                    holder.getView<ConstraintLayout>(R.id.selLayout).background = ResourcesCompat.getDrawable(context.resources,R.drawable.sel_mobile_sel_bg, null)
                } else {
                    holder.getView<ConstraintLayout>(R.id.selLayout).background = ResourcesCompat.getDrawable(context.resources,R.drawable.sel_mobile_nor_bg, null)
                }
            } ?: run {
                holder.getView<ConstraintLayout>(R.id.selLayout).background = ResourcesCompat.getDrawable(context.resources,R.drawable.sel_mobile_nor_bg, null)
            }
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_mobile_sel_layout, parent)
    }

}

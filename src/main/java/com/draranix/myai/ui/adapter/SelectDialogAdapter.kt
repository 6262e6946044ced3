/*
 * Renders the text options of a selection dialog, one TextItem per row of item_dialog_select. Each
 * item's own text color and weight are applied to the nameBtn view.
 */
package com.draranix.myai.ui.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.TextView
import app.dialog.TextItem
import com.draranix.myai.R
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

class SelectDialogAdapter : BaseQuickAdapter<TextItem, QuickViewHolder>() {

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: TextItem?
    ) {
        item?.run {
            val tv = holder.getView<TextView>(R.id.nameBtn)
            holder.setText(R.id.nameBtn, name)
            // Null or empty colors fall back to a fixed default. Any other value goes to
            // Color.parseColor, which throws on a string it cannot parse.
            if (TextUtils.isEmpty(colors)) {
                holder.setTextColor(R.id.nameBtn, Color.parseColor("#FF1C1C1F"))
            } else {
                holder.setTextColor(R.id.nameBtn, Color.parseColor(colors))
            }
            // Both weights are set explicitly, so a recycled row does not keep the previous item's
            // bold style.
            if (bold) {
                tv.setTypeface(null,Typeface.BOLD)
            } else {
                tv.setTypeface(null,Typeface.NORMAL)
            }
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_dialog_select, parent)
    }

}

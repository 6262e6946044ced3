/*
 * Binds a list of strings as selectable chips in which one position, held in selectedIndex, gets
 * the highlighted background, white text and a 1f stroke, while every other row gets the plain
 * style. setSelectedIndex stores the new position and rebinds all rows, so both the old and the
 * new selection repaint.
 */
package com.draranix.myai.ui.adapter.testing

import android.content.Context
import android.view.ViewGroup
import com.draranix.myai.R
import com.draranix.myai.app.widget.NewMediumBoldTextView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

class ChangePartsAdapter : BaseQuickAdapter<String, QuickViewHolder>() {

    /**
     * Starts at 0, so the first item is highlighted before any selection is made; an index outside
     * the list matches no position and highlights nothing.
     */
    private var selectedIndex: Int = 0
    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        data: String?
    ) {
        val contentTv = holder.getView<NewMediumBoldTextView>(R.id.partText)
        holder.setText(R.id.partText, data)
        if (selectedIndex == position) {
            contentTv.background = context.resources.getDrawable(R.drawable.bg_da8f8b_corners_8)
            contentTv.setTextColor(context.getColor(R.color.white))
            contentTv.strokeWidth = 1f
        } else {
            contentTv.background = context.resources.getDrawable(R.drawable.bg_fff0f3f7_corners_6)
            contentTv.setTextColor(context.getColor(R.color.color_FF120E0E))
            contentTv.strokeWidth = 0f
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_change_part, parent)
    }

    /**
     * Any value is accepted, and the whole list is refreshed rather than only the old and new
     * rows.
     */
    fun setSelectedIndex(selectedIndex: Int) {
        this.selectedIndex = selectedIndex
        notifyDataSetChanged()
    }
}

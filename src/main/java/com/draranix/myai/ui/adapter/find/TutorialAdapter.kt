/*
 * Shows FindGuidanceEntity items as cards. Each card loads the item's thumb into the rounded image
 * through ImageLoader and uses its name as the title.
 */
package com.draranix.myai.ui.adapter.find

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import app.common.ImageLoader
import com.draranix.myai.R
import com.draranix.myai.model.FindGuidanceEntity
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

class TutorialAdapter : BaseQuickAdapter<FindGuidanceEntity, QuickViewHolder>() {
    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: FindGuidanceEntity?
    ) {
        // A null item binds nothing, so the card keeps its previous image and title.
        item?.run {
            ImageLoader.loadUrlSized(holder.getView<ImageView>(R.id.roundedImageView),thumb)
            holder.setText(R.id.guidanceTitle,name)
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_tutorial, parent)
    }

}

/*
 * Lists video entries and highlights the one at selectedPosition. Each row shows the code and name
 * joined by a dot, a formatted duration, and either a play icon or an animated wave. The highlight
 * is kept only in the adapter's position field, and setSelectedPosition changes that field without
 * redrawing anything.
 */
package com.draranix.myai.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.common.TimeFormatUtils
import com.draranix.myai.R
import com.draranix.myai.model.StrategyDetailEntity
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import pl.droidsonroids.gif.GifImageView
import ext.ViewUtils
class StrategyAdapter : BaseQuickAdapter<StrategyDetailEntity.Recomment, QuickViewHolder>() {
    /**
     * Starts at 0, so the first row is highlighted before any selection is made.
     */
    private var selectedPosition: Int = 0

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: StrategyDetailEntity.Recomment?
    ) {
        item?.run {
            // For example, code 3 and name Intro give the title 3.Intro.
            holder.setText(R.id.videoName, "$code.$name")
            // The time text is set from dration, wrapped in full-width brackets, and cleared
            // when dration is null.
            dration?.let {
                // The value is turned into whole seconds with toInt before it is formatted.
                val seconds = it.toInt()
                holder.setText(
                    R.id.videoTime, "（${
                        TimeFormatUtils.formatDuration(seconds, context)
                    }）"
                )
            } ?: holder.setText(R.id.videoTime, "")

            val playBtn = holder.getView<ImageView>(R.id.playIv)
            val playIv = holder.getView<GifImageView>(R.id.audioWave)
            // Each branch sets both icons and both text colors, so a recycled row fully switches
            // between states.
            if (selectedPosition == position) {
                ViewUtils.hide(playBtn)
                ViewUtils.show(playIv)
                holder.getView<TextView>(R.id.videoName).setTextColor(context.getColor(R.color.color_FFDA8F8B))
                holder.getView<TextView>(R.id.videoTime).setTextColor(context.getColor(R.color.color_FFDA8F8B))
            } else {
                ViewUtils.hide(playIv)
                ViewUtils.show(playBtn)
                holder.getView<TextView>(R.id.videoName).setTextColor(context.getColor(R.color.color_A6120E0E))
                holder.getView<TextView>(R.id.videoTime).setTextColor(context.getColor(R.color.color_A6120E0E))
            }
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_contents_video, parent)
    }

    /**
     * Only stores the index. The caller must notify both the old and the new position for the
     * highlight to move.
     */
    fun setSelectedPosition(pos: Int) {
        selectedPosition = pos
    }
}

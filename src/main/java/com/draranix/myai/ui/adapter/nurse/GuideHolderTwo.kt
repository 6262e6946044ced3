package com.draranix.myai.ui.adapter.nurse

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.draranix.myai.R

/**
 * View holder of the second guide page, with the submit button
 */
class GuideHolderTwo(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Looked up once at construction, so the layout must contain a TextView with id submit.
     */
    var submitView: TextView = itemView.findViewById(R.id.submit)
}

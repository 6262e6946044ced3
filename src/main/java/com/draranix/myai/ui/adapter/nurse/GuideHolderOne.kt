package com.draranix.myai.ui.adapter.nurse

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * View holder of the first guide page; the page has no views to bind
 */
class GuideHolderOne(itemView: View) : RecyclerView.ViewHolder(itemView)

/*
 * Feeds a banner of guide pages in which each item is an Int that serves as both the page data and
 * its view type. A value of 2 builds the page with a submit button, and any other value builds the
 * first-page layout. Tapping submit on a type-2 page forwards to callback.onSubmit.
 */
package com.draranix.myai.ui.adapter.nurse

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.draranix.myai.R
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.util.BannerUtils
import ext.singleClick
import guide.GuideCallback

/**
 * Uses BannerAdapter for the guide page
 */
class TestingGuideAdapter : BannerAdapter<Int, RecyclerView.ViewHolder> {
    /**
     * Assign this before the submit page is tapped; while it is null, taps do nothing.
     */
    var callback: GuideCallback? = null

    constructor(datas: MutableList<Int>?) : super(datas) {
        mDatas = datas
    }

    override fun getItemViewType(position: Int): Int {
        // Uses the item value at the real data position as the view type, so the values put in the
        // list must match the cases in onCreateHolder.
        return getRealData(position)
    }

    override fun onBindView(holder: RecyclerView.ViewHolder?, data: Int?, position: Int, size: Int) {
        if (data != null && data == 2) {
            (holder as GuideHolderTwo).submitView.singleClick {
                if (callback != null) {
                    callback!!.onSubmit()
                }
            }
            //Submit button
        }
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            1 -> {
                run {
                    val itemView = BannerUtils.getView(parent!!, R.layout.item_testing_hair_guide_one)
                    return GuideHolderOne(itemView)
                }
            }

            2 -> {
                run {
                    val itemView = BannerUtils.getView(parent!!, R.layout.item_testing_hair_guide_two)
                    return GuideHolderTwo(itemView)
                }
            }

            else -> {
                val itemView = BannerUtils.getView(parent!!, R.layout.item_testing_hair_guide_one)
                return GuideHolderOne(itemView)
            }
        }
    }
}

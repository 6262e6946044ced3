/*
 * Feeds a banner in which every page holds two TestingImageView instances, white and polarized,
 * both bound to the same page data and sharing one TestingImageCallback. The two views are told
 * apart by the number passed with the data: 1 for white and 2 for polarized. The callback
 * interface covers captured image bytes and cancellation.
 */
package com.draranix.myai.ui.adapter.nurse

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.draranix.myai.R
import com.draranix.myai.model.TestingImageData
import com.draranix.myai.ui.view.TestingImageView
import com.youth.banner.adapter.BannerAdapter

class TestingImageAdapter : BannerAdapter<TestingImageData?, TestingImageAdapter.BannerViewHolder> {
    private var callback: TestingImageCallback? = null

    /**
     * The callback is required here and is passed on to both views at every later bind.
     */
    constructor(datas: MutableList<TestingImageData?>?, callBack: TestingImageCallback) : super(datas) {
        mDatas = datas
        this.callback = callBack
    }

    /**
     * Bind data to both images of the page
     */
    override fun onBindView(holder: BannerViewHolder?, data: TestingImageData?, position: Int, size: Int) {
        if (holder != null && holder.whiteImage != null) {
            holder.whiteImage.bindData(data, 1, callback)
        }
        if (holder != null && holder.polarizedImage != null) {
            holder.polarizedImage.bindData(data, 2, callback)
        }
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerViewHolder {
        val inflater = LayoutInflater.from(parent?.context)
        val view = inflater.inflate(R.layout.item_testing_image, parent, false)
        return BannerViewHolder(view)
    }

    fun updateDatas(mDatas: MutableList<TestingImageData?>?) {
        // Swaps in the whole list and redraws every page via notifyDataSetChanged, with no
        // per-item change tracking.
        this.mDatas = mDatas
        notifyDataSetChanged()
    }

    /**
     * ViewHolder with the white and polarized image views
     */
    class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var whiteImage: TestingImageView
        lateinit var polarizedImage: TestingImageView

        init {
            // Both views must exist in item_testing_image, since the lateinit fields are filled
            // only from these lookups.
            this.whiteImage = itemView.findViewById<TestingImageView>(R.id.whiteImage)
            this.polarizedImage = itemView.findViewById<TestingImageView>(R.id.polarizedImage)
        }
    }

    /**
     * Callback passed to each TestingImageView
     */
    interface TestingImageCallback {
        /**
         * @param data Image byte array
         */
        fun onImageCaptured(data: ByteArray)

        fun onCancel()
    }
}

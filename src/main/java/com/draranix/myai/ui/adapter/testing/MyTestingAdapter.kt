/*
 * Shows detection records as swipeable rows whose hidden button reads "ignore" when type is 1 and
 * "restore" otherwise, and whose header icon, background and title depend on the record's mode.
 * Each bound row registers the adapter as its SlideShowLayout listener. onOpen remembers the most
 * recently opened row and closes the one opened before it if that row is still open.
 * closeCurrentLayout lets callers close the remembered row. The other listener callbacks only log.
 */
package com.draranix.myai.ui.adapter.testing

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import com.draranix.myai.R
import com.draranix.myai.app.MyApp
import com.draranix.myai.databinding.ItemTestingReportBinding
import com.draranix.myai.model.DetectionRecordData
import com.draranix.myai.ui.view.SlideShowLayout
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import app.common.DateFormats
import ext.gone
import ext.visible
/**
 * type is read only during binding, so changing it affects only rows bound after the change,
 * because nothing here triggers a refresh.
 */
class MyTestingAdapter(var type: Int) :
    BaseQuickAdapter<DetectionRecordData, QuickViewHolder>(),
    SlideShowLayout.SlideShowListener {

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        data: DetectionRecordData?
    ) {
        // A null record skips binding entirely, so the row keeps whatever the recycled view last
        // showed.
        data?.let {
            // The binding is recreated from the item view on every bind rather than cached in the
            // holder.
            val binding = ItemTestingReportBinding.bind(holder.itemView)
            // Set on every bind so that recycled rows also report their open and close events to
            // this adapter.
            binding.slideSl.setOnSlideListener(this)
            // MyApp.getResources() is declared nullable; ResourcesCompat.getDrawable takes a non-null one.
            if (type == 1) {
                binding.slideBtn.text = context.getString(R.string.ignore_str)
                binding.slideBtn.background =
                    ResourcesCompat.getDrawable(
                        MyApp.getInstance().resources!!,
                        R.drawable.bg_slide_del,
                        null
                    )
            } else {
                binding.slideBtn.text = context.getString(R.string.restore_str)
                binding.slideBtn.background =
                    ResourcesCompat.getDrawable(
                        MyApp.getInstance().resources!!,
                        R.drawable.bg_slide_return,
                        null
                    )
            }

            // Mode 2 gives the normal icon and header. Any other value, including an unknown mode,
            // falls to the SD style. Each branch sets both icons' visibility, which matters
            // because rows are recycled.
            when (data.mode) {
                2 -> {
                    binding.sdIv.gone()
                    binding.normalIv.visible()
                    binding.modeFl.background =
                        ResourcesCompat.getDrawable(
                            MyApp.getInstance().resources!!,
                            R.drawable.bg_testing_normal,
                            null
                        )
                    binding.modeTitle.text =
                        "${context.getString(R.string.normal_mode)}-${context.getString(R.string.hair_follicle_detection_report)}"
                }

                else -> {
                    binding.sdIv.visible()
                    binding.normalIv.gone()
                    binding.modeFl.background =
                        ResourcesCompat.getDrawable(
                            MyApp.getInstance().resources!!,
                            R.drawable.bg_testing_sd,
                            null
                        )
                    binding.modeTitle.text =
                        "${context.getString(R.string.sd_mode)}-${context.getString(R.string.hair_follicle_detection_report)}"
                }
            }

            // A null nursingStartTime sets the text to null, which clears a date left by a
            // previous binding.
            binding.testingDate.text =
                data.nursingStartTime?.let { DateFormats.formatDate(context, it) }
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_testing_report, parent)
    }

    /**
     * Last row reported through onOpen. onClose does not reset it, so it can still point at a row
     * that has since closed.
     */
    var currentLayout: SlideShowLayout? = null
    /**
     * SlideShowLayout 位置更新回调
     */
    override fun onUpdate(
        layout: SlideShowLayout?,
        start: Int,
        end: Int
    ) {
        LogUtils.d("SlideShowLayout onUpdate" + layout)
    }


    /**
     * SlideShowLayout 即将开始打开
     */
    override fun onStartOpen(layout: SlideShowLayout?) {
        LogUtils.d("SlideShowLayout onStartOpen" + layout)
    }

    /**
     * SlideShowLayout 关闭回调
     */
    override fun onClose(layout: SlideShowLayout?) {

        LogUtils.d("SlideShowLayout onClose" + layout)
    }

    /**
     * SlideShowLayout 打开回调
     */
    override fun onOpen(layout: SlideShowLayout?) {
        LogUtils.d("SlideShowLayout onOpen" + layout)
        if (layout != null) {
            // Only a different row that is still open is closed; reopening the same row just keeps
            // it as current.
            if (currentLayout != null && currentLayout != layout) {
                if (currentLayout!!.openStatus == SlideShowLayout.OpenStatus.Open) {
                    currentLayout!!.close()
                }
            }
            currentLayout = layout
        }
    }

    /**
     * SlideShowLayout 即将开始关闭
     */
    override fun onStartClose(layout: SlideShowLayout?) {
        LogUtils.d("SlideShowLayout onStartClose" + layout)
    }

    /**
     * SlideShowLayout 手指松开
     */
    override fun onHandRelease(
        layout: SlideShowLayout?,
        xvel: Float,
        yvel: Float
    ) {
        LogUtils.d("SlideShowLayout onHandRelease" + layout)
    }

    /**
     * Does nothing if no row has been opened yet.
     */
    fun closeCurrentLayout() {
        currentLayout?.close()
    }
}

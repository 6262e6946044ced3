/*
 * Renders nursing record rows in two shapes chosen by nursingMode. Mode 2 shows a fixed device
 * icon, the solution name or a fallback title, and a duration. Any other mode, null included,
 * loads the solution picture by URL and shows a combined name and the used quantity. Every row
 * ends with its start time formatted as a date.
 */
package com.draranix.myai.ui.adapter.nurse

import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import app.common.DateFormats
import app.common.ImageLoader as ImageLoaders
import com.draranix.myai.R
import com.draranix.myai.app.widget.TimeView
import com.draranix.myai.model.NursingRecordPageData
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

class NurseRecordAdapter
/**
 * Adapter for nursing records
 */
    : BaseQuickAdapter<NursingRecordPageData.Record, QuickViewHolder>() {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_nurse_record_list, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: NursingRecordPageData.Record?) {
        val rec = item ?: return
        val titleTv = holder.getView<TextView>(R.id.titleTv)
        val time = holder.getView<TimeView>(R.id.timeV)
        val icon = holder.getView<ImageView>(R.id.deviceIv)
        val date = holder.getView<TextView>(R.id.dateTv)

        val mode = rec.nursingMode
        if (mode != null && mode == 2) {
            // Instrument mode
            icon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.icon_nurse_record_device))
            val name = rec.solutionName
            titleTv.text = name ?: context.getString(R.string.ems_aurora_massage)
            val duration = rec.nursingDuration
            // A missing duration is shown as 0 rather than left blank.
            time.setTime(duration ?: 0)
        } else {
            // Solution mode
            ImageLoaders.loadUrl(icon, rec.solutionPicture)
            titleTv.text = getSolutionDisplayName(rec)
            time.setCapacity(rec.solutionUsedQuantity)
        }
        var startTime = rec.nursingStartTime
        // A null start time sets the date text to null, which clears any value left on a recycled
        // row.
        date.text =
            if (startTime != null) DateFormats.formatDate(context, startTime) else null
    }

    /**
     * Combine solution name and size text
     */
    fun getSolutionDisplayName(rec: NursingRecordPageData.Record): String {
        // Example: name "Gel" with size "50ml" gives "Gel50mlx1", and a null name with size "50"
        // gives "50x1". A null or empty size returns the name alone, or an empty string when the
        // name is null.
        var name = rec.solutionName ?: ""
        val size = rec.solutionSize
        if (size != null && !TextUtils.isEmpty(size)) name = "$name$size" + "x1"
        return name
    }
}

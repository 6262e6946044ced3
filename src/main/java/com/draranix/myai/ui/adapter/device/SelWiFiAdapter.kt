/*
 * Lists ApInfo items for the user to pick, one per row of item_wifi_sel. Each row shows the SSID
 * and shows the needPwd icon only when encipher is nonzero.
 */
package com.draranix.myai.ui.adapter.device

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.draranix.myai.R
import com.draranix.myai.model.ApInfo
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import ext.ViewUtils
class SelWiFiAdapter : BaseQuickAdapter<ApInfo, QuickViewHolder>() {

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: ApInfo?
    ) {
        item?.run {
            holder.setText(R.id.wifiSSID,ssid)
            val pwdIv = holder.getView<ImageView>(R.id.needPwd)
            // An encipher of 0 makes the icon invisible and any other value shows it. Setting the
            // icon in both cases keeps recycled rows correct.
            if (encipher == 0) {
                ViewUtils.invisible(pwdIv)
            } else {
                ViewUtils.show(pwdIv)
            }
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_wifi_sel, parent)
    }

}

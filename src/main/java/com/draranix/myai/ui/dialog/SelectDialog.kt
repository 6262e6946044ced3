/*
 * Bottom-sheet menu that lists text items in a RecyclerView and reports the tapped one through
 * OnItemSelectListener. The init block builds the view, wires the adapter's item click to whatever
 * listener is current, and clears the sheet background. showWithItems then stores the items and
 * listener, submits the list and shows the dialog, so it has to be called before any tap can be
 * delivered.
 */
package com.draranix.myai.ui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.draranix.myai.R
import com.draranix.myai.ui.adapter.SelectDialogAdapter
import app.dialog.TextItem
import ext.onClick
/**
 * 选择菜单
 * @param context 上下文
 */
class SelectDialog(context: Context) : BottomDialog(context) {
    interface OnItemSelectListener {
        fun onItemSelected(item: TextItem)
    }

    private var listener: OnItemSelectListener? = null
    private var items: List<TextItem> = mutableListOf()
    private var adapter: SelectDialogAdapter? = null

    init {
        // 使用布局文件
        val contentView = View.inflate(context, R.layout.dialog_select_menu, null)
        val cancelBtn: Button = contentView.findViewById(R.id.cancelBtn)

        // 设置RecyclerView
        val recyclerView: RecyclerView = contentView.findViewById(R.id.recyclerView)
        adapter = SelectDialogAdapter()
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        // Reads items at tap time, so it uses the list from the latest showWithItems; a tap does
        // not dismiss the menu.
        adapter?.setOnItemClickListener { _, _, i ->
            listener?.onItemSelected(items[i])
        }
        // 设置布局
        setContentView(contentView)

        // 设置背景透明
        var parent: View? = null
        if (window != null) {
            // Looks up the material bottom-sheet container so its default background can be
            // replaced with a transparent one; if it is not found, the background stays as it is.
            parent = window!!.findViewById(com.google.android.material.R.id.design_bottom_sheet)
        }
        if (parent != null) {
            val drawable = ColorDrawable(Color.TRANSPARENT)
            parent.setBackground(drawable)
        }
        cancelBtn.onClick { dismiss() }
    }


    fun showWithItems(items: List<TextItem>, listener: OnItemSelectListener) {
        this.items = items
        this.listener = listener
        this.adapter?.submitList(items)
        show()
    }
}

/*
 * Shows the testing_part_arr strings as a horizontal tab strip and reports taps to a listener. A
 * tap goes from the adapter's click listener through onItemClick to selectTab, which passes the
 * index to the ChangePartCallback. The highlighted tab and selectedIndex change only when the
 * owner then calls setSelectPosition.
 */
package com.draranix.myai.ui.view.linear

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.draranix.myai.R
import com.draranix.myai.ui.adapter.testing.ChangePartsAdapter
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter4.BaseQuickAdapter

class ChangePartsTabRv @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {
    /**
     * Starts at 0, so a tap on the first tab is ignored until setSelectPosition moves the index
     * elsewhere.
     */
    var selectedIndex = 0
    private var changePartCallback: ChangePartCallback? = null
    private val myAdapter by lazy { ChangePartsAdapter() }
    private val titleList = context.resources?.getStringArray(R.array.testing_part_arr) ?: arrayOf()
    private var savedContext: Context? = null
    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        LogUtils.d("切换part = $i")
        selectTab(i)
    }

    fun initRecycler() {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = myAdapter
        val list: MutableList<String> = mutableListOf()
        titleList?.forEach {
            list.add(it)
        }
        myAdapter.submitList(list)

        myAdapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }
    }

    interface ChangePartCallback {
        fun onChangePart(position: Int)
    }

    fun setChangePartCallback(callback: ChangePartCallback?) {
        changePartCallback = callback
    }

    fun selectTab(index: Int) {
        // Tapping the current tab does nothing. selectTab never changes selectedIndex; the index
        // and highlight move only through setSelectPosition.
        if (index == selectedIndex) return
        LogUtils.d("切换tab=$index")
        changePartCallback?.onChangePart(index)

    }

    /**
     * Stores the index, moves the adapter's highlight to it and scrolls the strip so tab c is on
     * screen.
     */
    fun setSelectPosition(c: Int) {
        this@ChangePartsTabRv.selectedIndex = c
        myAdapter.setSelectedIndex(c)
        scrollToPosition(c)
    }

    /**
     * Declared after the properties, so titleList has already been read when initRecycler fills
     * the adapter.
     */
    init {
        savedContext = context
        initRecycler()
    }
}

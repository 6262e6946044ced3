/*
 * Dialog base with a default theme that stretches the window to full width and wrapped height at
 * construction, then calls initView, initData and initBaseListener in that order.
 */
package com.draranix.modular_base.base

import android.app.Dialog
import android.content.Context
import android.view.Window
import com.draranix.myai.R

abstract class BaseDialog @JvmOverloads constructor(context: Context?, themeResId: Int = R.style.BaseDialogStyle) :
    Dialog(context!!, themeResId) {
    abstract fun initView()
    abstract val layoutId:Int
    abstract fun initData()
    fun initDialogStyle(window: Window?) {}

    fun initBaseListener() {}

    init {
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        window?.setLayout(-1,-2)
        initView()
        initData()
        initBaseListener()
    }

    override fun dismiss() {
        super.dismiss()
    }

    public override fun onStart() {
        super.onStart()
        if (window != null) {
            initDialogStyle(window)
        }
    }
}

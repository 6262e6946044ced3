/*
 * Bottom sheet dialog that always opens fully expanded and can tint the navigation bar white with
 * dark icons, or black with light icons.
 */
package com.draranix.myai.ui.dialog

import android.app.Activity
import android.content.Context
import com.draranix.myai.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gyf.immersionbar.ImmersionBar

open class BottomDialog : BottomSheetDialog {

    constructor(context: Context) : super(context, R.style.NoWiredStrapInNavigationBar)

    /**
     * Applying the bar style here requires the context to be an Activity, because applyStatusBar
     * casts it to one.
     */
    constructor(context: Context, isWhite: Boolean) : super(
        context,
        R.style.NoWiredStrapInNavigationBar
    ) {
        applyStatusBar(context, isWhite)
    }

    fun applyWhiteStatusBar(context: Context) {
        applyStatusBar(context, true)
    }

    fun applyStatusBar(context: Context, isWhite: Boolean) {
        ImmersionBar.with(context as Activity, this)
            .navigationBarColor(if (isWhite) R.color.white else R.color.black)
            .navigationBarDarkIcon(isWhite)
            .init()
    }

    override fun onStart() {
        super.onStart()
        // STATE_EXPANDED is forced on every start, so the whole sheet shows instead of a partial
        // peek height.
        val behavior = behavior
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
    }
}

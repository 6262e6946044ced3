/*
 * Base for the app's dialog fragments. It applies a no-title style, and in onStart it stretches
 * the dialog window to full screen with no padding and no outline clipping. onConfigureWindow is
 * the hook where subclasses adjust the window after those defaults. showSafely adds the fragment
 * through a commit that tolerates state loss. onActivityCreated turns showsDialog off around the
 * superclass call, then itself attaches the fragment view, sets the owner activity and restores
 * the saved dialog state.
 */
package com.draranix.myai.ui.dialog

import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.draranix.myai.R
import com.draranix.modular_base.ext.lifecycleActivity

open class BaseDialogFragment : DialogFragment() {

    /**
     * Called at the end of onStart, after the full-screen layout and flags, so settings made here
     * override those defaults.
     */
    open fun onConfigureWindow(window: Window) {
        // 可重写配置其他属性
    }

    // 通过反射将 mDismissed 置为 false、mShownByMe 置为 true，再以 commitAllowingStateLoss 添加；
    // 反射失败时退回普通的 show
    fun showSafely(manager: FragmentManager, tag: String?) {
        try {
            var field = DialogFragment::class.java.getDeclaredField("mDismissed")
            field.isAccessible = true
            field[this] = false
            field = DialogFragment::class.java.getDeclaredField("mShownByMe")
            field.isAccessible = true
            field[this] = true
        } catch (e: Exception) {
            show(manager, tag)
            return
        }
        val ft = manager.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Turning showsDialog off before the superclass runs keeps that superclass step from doing
        // its own dialog setup; the lines after it do that setup here instead.
        if (showsDialog) {
            showsDialog = false
        }
        super.onActivityCreated(savedInstanceState)
        showsDialog = false
        // Without a dialog there is nothing to attach the view or restore state into.
        if (dialog == null) return
        view?.let { dialog!!.setContentView(it) }

        lifecycleActivity?.let { dialog!!.setOwnerActivity(it) }
        if (savedInstanceState != null) {
            val dialogState = savedInstanceState.getBundle("android:savedDialogState")
            if (dialogState != null) {
                dialog!!.onRestoreInstanceState(dialogState)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.MYAITipDialog)
    }

    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            val window = dialog!!.window
            if (window != null) {
                window.decorView.setClipToOutline(false)
                window.decorView.setPadding(0, 0, 0, 0)
                // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen decorations, which
                // works with the MATCH_PARENT size below.
                window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
                // 铺满全屏
                window.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )

                onConfigureWindow(window)
            }
        }
    }
}

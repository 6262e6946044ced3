/*
 * A two-button confirmation dialog fragment. Title and content come through the constructor, while
 * newInstance sets the button text ids, colors, backgrounds and callbacks on the new instance
 * afterwards. onCreateView inflates the layout, fills the texts and wires each button to dismiss
 * the dialog and then run its callback. show commits a removal of this same fragment before
 * calling showSafely.
 */
package com.draranix.myai.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.draranix.myai.R
import com.draranix.myai.databinding.DialogMyaiTipsNormalBinding
import ext.singleClick

class MYAITipsDialog(
    var title: String = "",
    var content: String = "",
) : BaseDialogFragment() {


    /**
     * Callbacks default to no-ops, so a dialog built straight from the constructor can be clicked
     * without null checks.
     */
    var sureCall: () -> Unit = { }
    var cancelCall: () -> Unit = { }

    /**
     * Text ids start at newInstance's defaults, since getString needs a real id.
     */
    var cancelTextRes = R.string.cancel_space
    var sureTextRes = R.string.sure_space
    var cancelTextColor = 0
    var sureTextColor = 0
    var solidBackgroundRes = 0
    var strokeBackgroundRes = 0

    companion object {

        /**
         *
         * [sureCall] 点击“确定”按钮时的回调函数，默认为空函数。
         * [cancelCall] 点击“取消”按钮时的回调函数，默认为空函数。
         * @param sureTextRes “确定”按钮的文本资源ID。
         * @param cancelTextRes “取消”按钮的文本资源ID。
         * @param cancelTextColor “取消”按钮的文本颜色资源ID。
         * @param sureTextColor “确定”按钮的文本颜色资源ID，默认为白色。
         * @param solidBackgroundRes 实心背景资源ID。
         * @param strokeBackgroundRes 描边背景资源ID。
         * @param title 对话框的标题，默认为空字符串。
         * @param content 对话框的内容，默认为空字符串。
         */
        fun newInstance(
            title: String = "",
            content: String = "",
            sureTextRes: Int = R.string.sure_space,
            cancelTextRes: Int = R.string.cancel_space,
            cancelTextColor: Int = R.color.color_FF120E0E,
            sureTextColor: Int = R.color.white,
            solidBackgroundRes: Int = R.drawable.bg_solid_120e0e_corner_24,
            strokeBackgroundRes: Int = R.drawable.bg_stroke_120e0e_corners_27,
            cancelCall: () -> Unit = {},
            sureCall: () -> Unit = {},
        ): MYAITipsDialog = MYAITipsDialog(
            title,
            content
        ).apply {
            // The constructor only takes title and content, so every other setting is assigned
            // here in apply before the instance is returned.
            this.sureTextRes = sureTextRes
            this.cancelTextRes = cancelTextRes
            this.cancelTextColor = cancelTextColor
            this.sureTextColor = sureTextColor
            this.solidBackgroundRes = solidBackgroundRes
            this.strokeBackgroundRes = strokeBackgroundRes
            this.cancelCall = cancelCall
            this.sureCall = sureCall
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle is called in onCreate, before the dialog is built, so the no-title style and
        // the MYAITipDialog theme take effect.
        setStyle(STYLE_NO_TITLE, R.style.MYAITipDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The transparent window background lets the layout's own drawables show instead of the
        // default dialog frame.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Back presses and outside touches do not close it; only the two buttons do.
        isCancelable = false
        val view = inflater.inflate(R.layout.dialog_myai_tips_normal, container)
        DialogMyaiTipsNormalBinding.bind(view).let {
            it.titleTv.text = title
            it.contentTv.text = content

            // If context is null, the button text becomes null rather than throwing.
            it.cancelTv.text = context?.getString(cancelTextRes)
            it.sureTv.text = context?.getString(sureTextRes)

            // Each button calls dismiss first and then its callback.
            it.sureTv.singleClick {
                dismiss()
                sureCall()
            }

            it.cancelTv.singleClick {
                dismiss()
                cancelCall()
            }

        }

        return view
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // A removal of this fragment is committed before showSafely adds it again; any exception
        // from either step is printed instead of thrown.
        try {
            manager.beginTransaction()
                .remove(this)
                .commit()


            showSafely(manager, tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

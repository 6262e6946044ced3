/*
 * Shows a two-button tip dialog with a title and content text that the user cannot cancel. create
 * copies its arguments into the instance's mutable fields. onCreateView then reads title, content
 * and the two string resource ids to fill the layout. Each button first dismisses the dialog and
 * then invokes its own callback.
 */
package com.draranix.myai.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.draranix.myai.R
import com.draranix.myai.databinding.DialogMyaiTipsBinding
import ext.onSingleClick

class MYAILongTipsDialog(var title: String = "", var content: String = "") : BaseDialogFragment() {

    /**
     * Both callbacks default to no-ops, so unless they are set, either button only closes the
     * dialog.
     */
    var cancelCall: () -> Unit = {}
    var sureCall: () -> Unit = {}

    var cancelTextRes = R.string.cancel_str
    var sureTextRes = R.string.sure_str

    var buttonColor = 0
    var buttonTextColor = 0

    var solidBackground = 0
    var strokeBackground = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Back presses and outside touches do not close the dialog, so the two buttons are the
        // only way out.
        isCancelable = false
        val view = inflater.inflate(R.layout.dialog_myai_tips, container)
        // bind reuses the view inflated on the line above rather than inflating the layout a
        // second time.
        val binding = DialogMyaiTipsBinding.bind(view)

        // The text is copied once when the view is created; changing title or content afterwards
        // does not update what is shown.
        binding.titleTv.text = title
        binding.contentTv.text = content

        // cancelTextRes and sureTextRes start at create()'s defaults, so they are valid string ids.
        binding.cancelTv.text = context?.getString(cancelTextRes)
        binding.sureTv.text = context?.getString(sureTextRes)

        binding.sureTv.onSingleClick {
            dismiss()
            sureCall.invoke()
        }

        binding.cancelTv.onSingleClick {
            dismiss()
            cancelCall.invoke()
        }
        return view
    }

    companion object {
        fun create(
            title: String = "",
            content: String = "",
            sureTextRes: Int = R.string.sure_str,
            cancelTextRes: Int = R.string.cancel_str,
            buttonColor: Int = R.color.color_FF120E0E,
            buttonTextColor: Int = R.color.white,
            solidBackground: Int = R.drawable.bg_solid_120e0e_corner_24,
            strokeBackground: Int = R.drawable.bg_stroke_120e0e_corners_27,
            cancelCall: () -> Unit = {},
            sureCall: () -> Unit = {},
        ): MYAILongTipsDialog {
            // Title and content go through the constructor; every other argument is assigned
            // afterwards through the public vars.
            val dialog = MYAILongTipsDialog(title, content)
            dialog.sureTextRes = sureTextRes
            dialog.cancelTextRes = cancelTextRes
            dialog.buttonColor = buttonColor
            dialog.buttonTextColor = buttonTextColor
            dialog.solidBackground = solidBackground
            dialog.strokeBackground = strokeBackground
            dialog.cancelCall = cancelCall
            dialog.sureCall = sureCall
            return dialog
        }
    }
}

/*
 * Shows a notice whose checkbox toggles the openTipsOff preference, while the confirm button and
 * the close icon both just dismiss it. The companion show creates the dialog and attaches it under
 * the tag PromptOpenDialog.
 */
package com.draranix.myai.ui.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.common.AppPrefs
import ext.onThrottledClick
import com.draranix.myai.databinding.DialogPromptOpenBinding

class PromptOpenDialog() : BaseDialogFragment() {

    private lateinit var binding: DialogPromptOpenBinding

    companion object PromptOpenDialogFactory {
        /**
         * 显示dialog
         */
        fun show(
            manager: FragmentManager
        ): PromptOpenDialog {
            val dialog = PromptOpenDialog()
            dialog.show(manager, "PromptOpenDialog")
            return dialog
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The transparent window background lets the layout's own shape show instead of the
        // default dialog frame.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0x00000000))

        binding = DialogPromptOpenBinding.inflate(inflater)

        // Each change is written to AppPrefs at once, so the stored flag always equals the last
        // isChecked value, even when the dialog is closed with the close icon.
        binding.checkOffBox.setOnCheckedChangeListener { buttonView, isChecked: Boolean ->
            if (isChecked) {
                AppPrefs.instance.openTipsOff = true
            } else {
                AppPrefs.instance.openTipsOff = false
            }
        }

        binding.sureTv.onThrottledClick {
            dismiss()
        }

        binding.closeDialogIv.onThrottledClick {
            dismiss()
        }

        return binding.root
    }

}

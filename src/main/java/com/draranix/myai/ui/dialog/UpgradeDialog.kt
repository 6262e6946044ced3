/*
 * Shows an upgrade prompt with the new version and hands the user's choice to one of two
 * caller-supplied callbacks. The companion show builds the dialog and displays it through
 * showSafely. onCreateView fills in the version text and wires both buttons, and each button
 * closes the dialog before running its callback.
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
import com.draranix.myai.databinding.DialogUpgradeBinding
import ext.click

class UpgradeDialog(
    var check: () -> Unit = {},
    var noUpgrade: () -> Unit = {},
    var version: String = ""
) : BaseDialogFragment() {

    companion object {
        fun show(
            check: () -> Unit,
            noUpgrade: () -> Unit,
            version: String,
            manager: FragmentManager
        ): UpgradeDialog {
            val popup = UpgradeDialog(check, noUpgrade, version)
            popup.showSafely(manager, "UpgradeDialog")
            return popup
        }
    }

    lateinit var binding: DialogUpgradeBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The transparent window lets the layout's own background shape show, and touching outside
        // the dialog does not close it.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCanceledOnTouchOutside(false)

        binding = DialogUpgradeBinding.inflate(layoutInflater)

        binding.versionTv.text = getString(R.string.new_version, version)

        // Dismissing first means the dialog is already gone when the callback runs.
        binding.checkNow.click {
            dismiss()
            check.invoke()
        }

        binding.noUpgrade.click {
            dismiss()
            noUpgrade.invoke()
        }

        return binding.root
    }
}

/*
 * Shows a full-screen dialog with a transparent background. Tapping the root view only dismisses
 * it. Tapping the intoFind view dismisses it and then runs the intoFind callback. onCreateView
 * wires both clicks on the inflated binding, and onStart stretches the window to match its parent
 * each time the fragment starts. The companion show builds the dialog and shows it through
 * showSafely under a fixed tag.
 */
package com.draranix.myai.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.draranix.myai.databinding.DialogFindGuideBinding
import ext.clickWithInterval
class FindGuideDialog(var intoFind: () -> Unit = {}) : BaseDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // 设置透明背景
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = DialogFindGuideBinding.inflate(layoutInflater)
        // A tap here closes the dialog without calling intoFind.
        binding.root.clickWithInterval {
            dismiss()
        }
        binding.intoFind.clickWithInterval {
            dismiss()
            // The callback runs after dismiss() has been called.
            intoFind()
        }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // 设置弹窗大小
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    private lateinit var binding: DialogFindGuideBinding

    companion object {
        fun show(
            manager: FragmentManager,
            intoFind: () -> Unit = {}
        ): FindGuideDialog {
            val dialog = FindGuideDialog(intoFind)
            dialog.showSafely(manager, "FindGuideDialog")
            return dialog
        }
    }

}

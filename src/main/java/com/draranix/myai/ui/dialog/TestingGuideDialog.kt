/*
 * Shows a guide dialog whose pages come from listData, in a banner with auto-looping turned off.
 * The companion show builds the dialog and sets submitAction before showing it. The adapter's
 * GuideCallback runs that action and then dismisses. Back presses and outside touches are
 * disabled, so that callback is the dialog's own way to close.
 */
package com.draranix.myai.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.draranix.myai.databinding.DialogTestingGuideBinding
import com.draranix.myai.ui.adapter.nurse.TestingGuideAdapter
import guide.GuideCallback

class TestingGuideDialog(
    listData : ArrayList<Int> = arrayListOf()
) : BaseDialogFragment() {
    var listData = listData
    var submitAction: () -> Unit = {}

    companion object {
        fun show(
            submit: () -> Unit = {},
            manager: FragmentManager,
            listData : ArrayList<Int> = arrayListOf(1, 2)
        ): TestingGuideDialog {
            val dialog = TestingGuideDialog(listData).apply {
                submitAction = submit
            }
            dialog.show(manager, "TestingGuideDialog")
            return dialog
        }
    }

    private lateinit var binding: DialogTestingGuideBinding

    /**
     * listData is read when the adapter is first used in onCreateView, so replacing listData
     * afterwards does not reach the adapter.
     */
    private val adapter: TestingGuideAdapter by lazy {
        TestingGuideAdapter(listData)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        this.dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = DialogTestingGuideBinding.inflate(layoutInflater)
        this.dialog?.setCanceledOnTouchOutside(false)
        this.dialog?.setCancelable(false)

        binding.viewBanner.setAdapter(adapter, false).isAutoLoop(false)
        adapter.callback = GuideCallback {
            submitAction.invoke()
            dismiss()
        }

        return binding.root
    }
}

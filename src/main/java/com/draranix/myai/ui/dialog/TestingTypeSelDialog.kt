/*
 * Shows a two-option picker whose choice is kept in selectedType and handed to the submit callback
 * when the submit view is clicked. The companion show stores the callbacks on a new instance
 * before showing it. onCreateView then wires the clicks. selectNormalType and selectSdType each
 * redraw both options, so only one looks chosen at a time, and closing through closeIv runs only
 * the cancel callback.
 */
package com.draranix.myai.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentManager
import com.draranix.myai.R
import com.draranix.myai.databinding.DialogTestingTypeSelBinding
import ext.click
import ext.hide
import ext.show

class TestingTypeSelDialog : BaseDialogFragment() {

    /**
     * Both callbacks default to no-ops, so an instance created without the companion show can
     * still be closed or submitted without a null check.
     */
    private var submitCallback: (Int) -> Unit = {}
    private var cancelCallback: () -> Unit = {}
    // 2 = normal testing, 1 = SD testing
    private var selectedType: Int = 2
    
    companion object {
         fun show(
            manager: FragmentManager,
            cancel: () -> Unit = {},
            submit: (testingType: Int) -> Unit = {}
        ): TestingTypeSelDialog {
            // The callbacks are assigned before the dialog is shown, so they are already in place
            // when the click handlers invoke them.
            val dialog = TestingTypeSelDialog().apply {
                submitCallback = submit
                cancelCallback = cancel
            }
            dialog.show(manager, "TestingTypeSelDialog")
            return dialog
        }
    }

    private lateinit var binding: DialogTestingTypeSelBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = DialogTestingTypeSelBinding.inflate(inflater)

        // This call has to come after binding is assigned because the select methods read binding.
        // It resets both the view and selectedType to the normal option each time the view is
        // built.
        selectNormalType()

        binding.selNormalType.click {
            selectNormalType()
        }

        binding.selSdType.click {
            selectSdType()
        }

        // The dialog is dismissed first, then cancellation is reported; no type value is passed on
        // this path.
        binding.closeIv.click {
            dismiss()
            cancelCallback.invoke()
        }

        // This passes whatever the last select call stored, for example 1 after the SD option was
        // tapped, or 2 if nothing was tapped.
        binding.submit.click {
            dismiss()
            submitCallback.invoke(selectedType)
        }

        return binding.root
    }

    /**
     * Both options are restyled, not just the chosen one, because the previous state is not
     * cleared anywhere else. The chosen option gets the selected drawable, stroke width 1 and the
     * first color. The other gets the unselected drawable, stroke 0 and the second color.
     */
    private fun selectNormalType(){
        selectedType = 2
        binding.sdContent.hide()
        binding.normalContent.show()
        binding.selNormalType.setImageDrawable(
            ResourcesCompat.getDrawable(
                resources,
                R.drawable.testing_type_sel,
                null
            )
        )
        binding.selSdType.setImageDrawable(
            ResourcesCompat.getDrawable(
                resources,
                R.drawable.testing_type_no,
                null
            )
        )

        binding.normalTv.setStrokeWidth(1f)
        binding.normalTv.setTextColor(resources.getColor(R.color.color_FFDA8F8B))
        binding.sdTv.setStrokeWidth(0f)
        binding.sdTv.setTextColor(resources.getColor(R.color.color_99493D3D))
    }

    /**
     * This mirrors selectNormalType with the two sides swapped, so any styling change must be made
     * in both methods to keep them consistent.
     */
    private fun selectSdType(){
        selectedType = 1
        binding.normalContent.hide()
        binding.sdContent.show()
        binding.selSdType.setImageDrawable(
            ResourcesCompat.getDrawable(
                resources,
                R.drawable.testing_type_sel,
                null
            )
        )
        binding.selNormalType.setImageDrawable(
            ResourcesCompat.getDrawable(
                resources,
                R.drawable.testing_type_no,
                null
            )
        )

        binding.sdTv.setStrokeWidth(1f)
        binding.sdTv.setTextColor(resources.getColor(R.color.color_FFDA8F8B))
        binding.normalTv.setStrokeWidth(0f)
        binding.normalTv.setTextColor(resources.getColor(R.color.color_99493D3D))
    }

}

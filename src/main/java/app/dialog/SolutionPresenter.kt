/*
 * Builds a new dialog on each call from the solution's image, name and description, and closes any
 * dialog still open before showing the new one.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import app.common.ImageLoader
import com.draranix.myai.R
import com.draranix.myai.databinding.DialogSolutionInfoBinding
import com.draranix.myai.model.SolutionInfoEntity

/**
 * Shows a nursing solution's details (dialog_solution_info) over the drainage screen; one dialog at
 * a time, the close icon dismisses it.
 */
class SolutionPresenter {
    private var dialog: Dialog? = null

    fun showSolution(activity: Activity, solution: SolutionInfoEntity) {
        // A finishing activity gets no dialog at all.
        if (activity.isFinishing) return
        dialog?.dismiss()
        val binding = DialogSolutionInfoBinding.inflate(activity.layoutInflater)
        ImageLoader.loadUrlSized(binding.solutionIv, solution.solutionImage, R.drawable.icon_solution_component)
        binding.solutionInfoTv.text = solution.solutionName ?: ""
        // A null or empty description leaves the layout's own text in typeTipsTv.
        if (!solution.solutionDesc.isNullOrEmpty()) binding.typeTipsTv.text = solution.solutionDesc
        dialog = Dialog(activity).apply {
            setContentView(binding.root)
            // A transparent window background means only the layout's own background shows around
            // the content.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            binding.closeDialog.setOnClickListener { dismiss() }
            show()
        }
    }
}

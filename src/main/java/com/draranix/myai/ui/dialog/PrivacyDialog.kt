/*
 * Shows a privacy prompt whose text contains a tappable policy link, and reports the user's choice
 * through one of two callbacks. The dialog cannot be closed by touching outside it. The companion
 * show builds the dialog with both callbacks and attaches it to the given FragmentManager.
 * onCreateView then inflates the binding, wires the two buttons and fills in the text, so
 * initPrivacyText relies on binding already being set.
 */
package com.draranix.myai.ui.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.dialog.PrivacyLinkSpan
import ext.onThrottledClick
import com.draranix.myai.R
import com.draranix.modular_base.ext.lifecycleActivity
import com.draranix.myai.databinding.DialogPrivacyBinding

/**
 * 隐私政策dialog
 */
class PrivacyDialog(
    // 同意回调
    var agreeCallBack: () -> Unit = {},
    // 拒绝回调
    var noAgreeCallBack: () -> Unit = {}
) : BaseDialogFragment() {

    private lateinit var binding: DialogPrivacyBinding

    companion object PrivacyDialogFactory {
        /**
         * 显示dialog
         */
        fun show(
            // 同意回调
            agreeCallBack: () -> Unit = {},
            // 拒绝回调
            noAgreeCallBack: () -> Unit = {},
            manager: FragmentManager
        ): PrivacyDialog {
            val dialog = PrivacyDialog(agreeCallBack, noAgreeCallBack)
            dialog.show(manager, "PrivacyDialog")

            return dialog
        }

    }

    // Joins three strings and marks only the middle one as a link. With a 10-character lead-in and
    // a 6-character policy name, the span covers offsets 10 to 16. INCLUSIVE_EXCLUSIVE lets text
    // inserted at the link's start join it, but not text added at its end.
    fun initPrivacyText() {

        val tips2 = getString(R.string.privacy_tip2)
        val policyStr = getString(R.string.privacy_policy_str)
        val tips3 = getString(R.string.privacy_tip3)
        var spannableStringBuilder = SpannableStringBuilder(tips2 + policyStr + tips3)

        // insert
        spannableStringBuilder.setSpan(
            lifecycleActivity?.run {
                PrivacyLinkSpan(this)
            },
            tips2.length, (tips2 + policyStr).length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        // The transparent highlight hides the tap highlight on the link, and LinkMovementMethod
        // makes the TextView pass taps to clickable spans.
        binding.contentTv.setHighlightColor(resources.getColor(R.color.transparent))
        binding.contentTv.movementMethod = LinkMovementMethod.getInstance()
        binding.contentTv.text = spannableStringBuilder
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        dialog?.window?.setBackgroundDrawable(ColorDrawable(0x00000000))
        dialog?.setCanceledOnTouchOutside(false)

        binding = DialogPrivacyBinding.inflate(layoutInflater)

        // Dismissing with state loss allowed avoids an exception if the host has already saved its
        // state, and the dialog closes before the callback runs.
        binding.sureTv.onThrottledClick {
            dismissAllowingStateLoss()
            agreeCallBack()
        }

        binding.cancelTv.onThrottledClick {
            dismissAllowingStateLoss()
            noAgreeCallBack()
        }

        initPrivacyText()

        return binding.root
    }
}

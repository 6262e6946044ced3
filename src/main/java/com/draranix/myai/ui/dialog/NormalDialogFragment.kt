/*
 * Builds and shows a confirm/cancel dialog with an optional title, optional content and up to two
 * buttons. The companion's show() packs the texts, colors and visibility flags into the arguments
 * Bundle through newInstance(). It then stores the button callbacks and background drawables as
 * fields before showing the fragment. onCreateView reads all of these back, configures the views,
 * and wires each button to dismiss the dialog and then run its callback.
 */
package com.draranix.myai.ui.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import ext.clickNoRepeat
import ext.gone
import ext.visible
import com.draranix.myai.R

class NormalDialogFragment : BaseDialogFragment() {
    /**
     * No-op callbacks used as the default sureCall and cancelCall arguments of show().
     */
    private object DefaultSureArg : () -> Unit {
        override fun invoke() {

        }

    }

    private object DefaultCancelArg : () -> Unit {
        override fun invoke() {

        }
    }

    /**
     * Forwards to the lambda it holds; show() always wraps the caller's callbacks in these before
     * storing them.
     */
    private class SureCallWrapper(private val sureCall: () -> Unit) : () -> Unit {
        override fun invoke() {
            sureCall.invoke()
        }
    }

    private class CancelCallWrapper(private val cancelCall: () -> Unit) : () -> Unit {
        override fun invoke() {
            cancelCall.invoke()
        }

    }

    var cancelButton: TextView? = null
    var sureButton: TextView? = null


    /**
     * Held as fields rather than in the arguments Bundle, so only show() can change them, and
     * onCreateView reads them.
     */
    private var sureBgRes: Int = R.drawable.dialog_fragment_sure_bg

    private var cancelBgRes: Int = R.drawable.dialog_fragment_cancel_bg

    private object DefaultSureCall : () -> Unit {
        override fun invoke() {}
    }

    private object DefaultCancelCall : () -> Unit {
        override fun invoke() {}
    }

    /**
     * Filled from the arguments in onCreateView; "sureColor" falls back to R.color.COLOR_FF7963AC
     * when the key is absent.
     */
    var sureColor = 0

    var cancelColor = 0

    private var sureCall: () -> Unit = DefaultSureCall

    private var cancelCall: () -> Unit = DefaultCancelCall

    fun setCancelCall(call: () -> Unit) {
        cancelCall = call
    }

    fun setSureCall(call: () -> Unit) {
        sureCall = call
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A fully transparent window background lets the inflated layout's own shape show without
        // the default dialog frame.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
        // Back presses and outside touches cannot close the dialog, so it closes only through the
        // buttons.
        isCancelable = false
        val view = inflater.inflate(R.layout.dialog_normal, container)
        val title = view.findViewById<TextView>(R.id.titleTv)
        val itemSpace = view.findViewById<View>(R.id.itemSpace)
        val content = view.findViewById<TextView>(R.id.contentTv)
        // A missing key and an empty string both count as empty, and the matching view is hidden.
        val titleEmpty = arguments?.getString("title").isNullOrEmpty()
        val contentEmpty = arguments?.getString("content").isNullOrEmpty()
        if (titleEmpty) {
            title.gone()
        } else {
            title.text = arguments?.getString("title")
            title.visible()
        }
        if (contentEmpty) {
            content.gone()
        } else {
            content.text = arguments?.getString("content")
            content.visible()
        }

        // Example: title "" with content "Delete?" leaves only the content showing, and it is
        // enlarged to 17sp.
        if (titleEmpty && !contentEmpty) {
            content.textSize = 17f
        }

        // The !! requires the fragment to have been built with arguments, as newInstance() does;
        // otherwise this throws.
        sureColor = arguments!!.getInt("sureColor", R.color.COLOR_FF7963AC)
        cancelColor = arguments!!.getInt("cancelColor", 0)

        cancelButton = view.findViewById(R.id.cancelTv)
        sureButton = view.findViewById(R.id.sureTv)
        sureButton?.apply {
            val sure = this@NormalDialogFragment.context?.resources?.getDrawable(sureBgRes)
            setBackground(sure)

        }
        cancelButton?.apply {
            val cancel = this@NormalDialogFragment.context?.resources?.getDrawable(cancelBgRes)
            setBackground(cancel)
        }

        // Zero means the layout's own text color is kept, and any non-zero value is used directly
        // as a color int.
        val sureTextColor = arguments!!.getInt("sureTextColor", 0)
        if (sureTextColor != 0) {
            sureButton?.setTextColor(sureTextColor)
        }


        val cancelTextColor = arguments!!.getInt("cancelTextColor", 0)
        if (cancelTextColor != 0) {
            cancelButton?.setTextColor(cancelTextColor)
        }


        // A missing flag reads as false; hiding either button also hides the spacer between them.
        val showSure = arguments!!.getBoolean("showSure")
        if (showSure) {
            sureButton?.visible()
        } else {
            sureButton?.gone()
            itemSpace?.gone()
        }

        val showCancel = arguments!!.getBoolean("showCancel")
        if (showCancel) {
            cancelButton?.visible()
        } else {
            cancelButton?.gone()
            itemSpace?.gone()
        }
        cancelButton?.text = arguments?.getString("cancelStr")
        sureButton?.text = arguments?.getString("sureStr")
        // The dialog is dismissed first, and the callback then runs.
        cancelButton?.clickNoRepeat() {
            dismissAllowingStateLoss()
            cancelCall.invoke()
        }
        sureButton?.clickNoRepeat() {
            dismissAllowingStateLoss()
            sureCall.invoke()
        }

        return view
    }

    companion object {

        /**
         * Only the Bundle-friendly settings go into arguments; callbacks and background resources
         * are set separately by show().
         */
        fun newInstance(
            title: String,
            content: String,
            sureStr: String,
            cancelStr: String,
            sureColor: Int,
            cancelColor: Int,
            sureTextColor: Int,
            cancelTextColor: Int,
            showSure: Boolean,
            showCancel: Boolean
        ): NormalDialogFragment {
            val fg = NormalDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("title", title)
                    putString("content", content)
                    putString("sureStr", sureStr)
                    putString("cancelStr", cancelStr)
                    putInt("sureColor", sureColor)
                    putInt("cancelColor", cancelColor)
                    putInt("sureTextColor", sureTextColor)
                    putInt("cancelTextColor", cancelTextColor)
                    putBoolean("showSure", showSure)
                    putBoolean("showCancel", showCancel)
                }
            }
            return fg
        }

        /**
         * manager has no default and sits after defaulted parameters, so callers usually pass
         * arguments by name.
         */
        fun show(
            title: String = "",
            content: String = "",
            sureStr: String = "确定",
            cancelStr: String = "取消",
            sureColor: Int = 0,
            cancelColor: Int = 0,
            sureTextColor: Int = 0,
            cancelTextColor: Int = 0,
            manager: FragmentManager,
            showSure: Boolean = true,
            showCancel: Boolean = true,
            sureBgRes: Int = R.drawable.dialog_fragment_sure_bg,
            cancelBgRes: Int = R.drawable.dialog_fragment_cancel_bg,
            sureCall: () -> Unit = DefaultSureArg,
            cancelCall: () -> Unit = DefaultCancelArg
        ): NormalDialogFragment {
            val fg = newInstance(
                title,
                content,
                sureStr,
                cancelStr,
                sureColor,
                cancelColor,
                sureTextColor,
                cancelTextColor,
                showSure,
                showCancel
            )
            // Callbacks are assigned after newInstance() and before showing, so they are in place
            // when onCreateView wires the click listeners.
            fg.setSureCall(SureCallWrapper(sureCall))
            fg.setCancelCall(CancelCallWrapper(cancelCall))
            fg.sureBgRes = sureBgRes
            fg.cancelBgRes = cancelBgRes
            // The fragment is shown under the fixed tag "LinkDialogFragment", and the instance is
            // returned so the caller can reach its buttons or dismiss it.
            fg.showSafely(manager, "LinkDialogFragment")
            return fg
        }
    }
}

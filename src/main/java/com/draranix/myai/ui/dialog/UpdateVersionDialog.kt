/*
 * Presents an update prompt built from the constructor values: a version label, change text, and a
 * forced flag that removes every way out except the update button. Clicking update hands the
 * dialog's own progress bar to updateCallback and dismisses. The no and skip buttons run
 * cancelCallback, and skip also stores the version in AppPrefs. onStart stretches the window over
 * the whole screen with a transparent background and status bar.
 */
package com.draranix.myai.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ProgressBar
import androidx.fragment.app.FragmentManager
import com.draranix.myai.R
import com.draranix.myai.databinding.DialogUpdateVersionBinding
import com.blankj.utilcode.util.NetworkUtils
import app.common.AppPrefs
import ext.click
import ext.hide
import ext.show
import me.jessyan.autosize.utils.AutoSizeUtils

class UpdateVersionDialog(
    val cancelCallback: (() -> Unit) = {},
    val updateCallback: (ProgressBar) -> Unit = {},
    val version: String = "",
    val updateVersionContent: String = "",
    val isForcedUpdating: Int = 0
) : BaseDialogFragment() {

    companion object {
        fun show(
            manager: FragmentManager,
            cancel: () -> Unit,
            update: (ProgressBar) -> Unit,
            version:String,
            updateVersionContent:String,
            isForcedUpdating:Int
        ): UpdateVersionDialog {
            val dialog = UpdateVersionDialog(cancel, update, version, updateVersionContent, isForcedUpdating)
            dialog.showSafely(manager, "OfficialQRCodeDialog")
            return dialog
        }
    }


    // Resets the bar to 0, shows the first layout pair and hides the second. It reads binding, so
    // it must only be called after onCreateView has run.
    fun showProgressLayout(){
        binding.updateProgress.progress = 0
        binding.updateCl1.show()
        binding.topIv1.show()
        binding.updateCl2.hide()
        binding.topIv2.hide()
    }

    private lateinit var binding: DialogUpdateVersionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate so that it is in effect before the dialog window is
        // created.
        setStyle(STYLE_NO_TITLE, R.style.fullDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogUpdateVersionBinding.bind(
            inflater.inflate(R.layout.dialog_update_version, container)
        )
        binding.updateVersionNo.setOnClickListener {
            cancelCallback.invoke()
            dismissAllowingStateLoss()
        }

        binding.updateVersionYes.setOnClickListener {
            // The callback runs before dismissal and receives the progress bar from this dialog's
            // own layout.
            updateCallback.invoke(binding.updateProgress)
            dismissAllowingStateLoss()
        }

        binding.newVersion.text = "Version $version"

        binding.updateVersionContentText.text = updateVersionContent


        // Only the value 1 forces the update; 0 or any other number keeps the no and skip buttons
        // and normal cancelling. Forced mode widens the yes button to 259 dp, converted to pixels
        // through AutoSizeUtils, to fill the row left by the hidden no button.
        if(isForcedUpdating == 1){
            binding.updateVersionNo.visibility = View.GONE
            dialog?.setCanceledOnTouchOutside(false)
            isCancelable = false
            binding.jumpVersion.hide()
            val params = binding.updateVersionYes.layoutParams
            params.width = AutoSizeUtils.dp2px(context,259f)
            binding.updateVersionYes.layoutParams = params
        }

        binding.jumpVersion.click {
            cancelCallback.invoke()
            dismissAllowingStateLoss()
            // Each skip overwrites the stored value, so AppPrefs keeps only the most recently
            // skipped version.
            AppPrefs.jumpVersion = version
        }

        // The note in textView3 is shown for any connection type other than Wi-Fi, including no
        // connection at all.
        if(NetworkUtils.getNetworkType() != NetworkUtils.NetworkType.NETWORK_WIFI){
            binding.textView3.show()
        }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Because let is inline, the return exits onStart when there is no window. Otherwise the
        // window fills the screen with no padding and no layout limits. It draws system bar
        // backgrounds, so the transparent status bar lets the layout show behind it. The window is
        // then passed to onConfigureWindow.
        dialog?.let { d ->
            val window = d.window ?: return
            window.decorView.clipToOutline = false
            window.decorView.setPadding(0, 0, 0, 0)
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.statusBarColor = Color.TRANSPARENT
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            onConfigureWindow(window)
        }
    }
}

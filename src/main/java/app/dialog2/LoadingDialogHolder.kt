/*
 * Show and dismiss functions for activities and fragments that all share one file-level
 * LoadingDialog, so only one loading dialog exists at a time. The first show creates the dialog
 * with the caller's activity. Later shows reuse it and update its message, and any dismiss call
 * clears it for all callers.
 */
package app.dialog2

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.dialog.LoadingDialog
import com.afollestad.materialdialogs.MaterialDialog
import com.draranix.modular_base.ext.lifecycleActivity

/**
 * The dialog keeps the activity it was built with until some dismiss call nulls it. A show from a
 * different activity reuses that same instance.
 */
private var loadingDialog: LoadingDialog? = null
private var alertDialog: MaterialDialog? = null

@Suppress("DEPRECATION")
fun Activity.dismissLoading(){
    loadingDialog?.dismiss()
    loadingDialog = null
}

/**
 * Returns early while the activity is finishing, so no window is opened on a closing screen.
 */
fun AppCompatActivity.showLoading(message: String = "") {
    if (isFinishing) {
        return
    }
    if (loadingDialog == null) {
        loadingDialog = LoadingDialog(this)
    }
    loadingDialog?.withMessage(message)
    loadingDialog?.show()
}

fun Fragment.dismissFragmentLoading(){
    loadingDialog?.dismiss()
    loadingDialog = null
}

fun Fragment.showFragmentLoading(message: String = "") {
    // Returns without showing when the fragment has no host activity or that activity is
    // finishing.
    val activity = lifecycleActivity ?: return
    if (activity.isFinishing) {
        return
    }
    if (loadingDialog == null) {
        loadingDialog = LoadingDialog(activity)
    }
    loadingDialog?.withMessage(message)
    loadingDialog?.show()
}

/**
 * The functions above for callers that name the holder (a screen's own showLoading member would
 * shadow the extension).
 */
object LoadingDialogHolder {
    fun showLoading(activity: AppCompatActivity, message: String) = activity.showLoading(message)
    fun dismissLoading(activity: Activity) = activity.dismissLoading()
    fun showFragmentLoading(fragment: Fragment, message: String) = fragment.showFragmentLoading(message)
    fun dismissFragmentLoading(fragment: Fragment) = fragment.dismissFragmentLoading()
}

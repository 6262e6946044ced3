/*
 * Null-tolerant list helpers, dialog launchers and a process-name reader. The error-dialog
 * functions build an ErrorDialog, bind its dismissal to the activity's lifecycle, and then show
 * it. The confirm functions configure a cancelable MaterialDialog with a title, a message and one
 * or two buttons. They recolor both action buttons black and tie the dialog to an activity or to a
 * fragment view's lifecycle. readProcessName stands apart and reads a process name from /proc.
 */
package app.dialog2

import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.draranix.myai.R
import com.draranix.modular_base.ext.lifecycleActivity
import com.draranix.myai.app.DialogLifecycleObserver
import app.dialog.ErrorDialog
import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton

/**
 * The check size < position + 1 means position >= size; a list of 3 with position 3 gives null,
 * while position 2 gives the last element.
 */
fun <T> List<T>?.getOrNull(position: Int): T? {
    return if (this == null || this.size < position + 1) {
        null
    } else {
        this[position]
    }
}

/**
 * Defined through isNullOrEmpty below, so a null list counts as not non-empty.
 */
fun List<*>?.isNotEmpty(): Boolean {
    if (this.isNullOrEmpty()) {
        return false
    }
    return true
}

/**
 * A null receiver is treated as empty, so callers can skip a separate null check.
 */
fun List<*>?.isNullOrEmpty(): Boolean {
    return if (this != null) {
        isEmpty()
    } else {
        true
    }

}

/**
 * The observer receives a dismiss callback, and DialogLifecycleObserver decides when the callback
 * fires. The function returns the same dialog so it can sit in the middle of a builder chain.
 */
@Suppress("DEPRECATION")
fun ErrorDialog.bindDismissToLifecycle(owner: LifecycleOwner): ErrorDialog {
    val lifecycleObserver = DialogLifecycleObserver {
        dismiss()
    }
    owner.lifecycle.addObserver(lifecycleObserver)
    return this
}

/**
 * The lifecycle binding happens before show, so the observer is in place as soon as the dialog is
 * on screen.
 */
@Suppress("DEPRECATION")
fun AppCompatActivity.showErrorDialog(errorContent: String, backBlock: () -> Unit) {
    ErrorDialog(this)
        .setContent(errorContent)
        .bindDismissToLifecycle(this)
        .setBackClickListener(backBlock)
        .show()
}

/**
 * Same as showErrorDialog but replaces the back button's label with btnText.
 */
fun AppCompatActivity.showErrorDialogWithButton(
    errorContent: String,
    btnText: String,
    backBlock: () -> Unit
) {
    ErrorDialog(this)
        .setContent(errorContent)
        .bindDismissToLifecycle(this)
        .setBackText(btnText)
        .setBackClickListener(backBlock)
        .show()
}

/**
 * The negative button is added only when negativeButtonText is non-empty, so the default empty
 * text yields a single-button dialog. lifecycleOwner(this) hands dismissal to the materialdialogs
 * lifecycle extension.
 */
@Suppress("DEPRECATION", "DEPRECATION")
fun AppCompatActivity.showConfirmDialog(
    message: String,
    title: String = "温馨提示",
    positiveButtonText: String = "确定",
    positiveAction: () -> Unit = {},
    negativeButtonText: String = "",
    negativeAction: () -> Unit = {},
) {
    val dialog = MaterialDialog(this).cancelable(true).lifecycleOwner(this)
    dialog.title(text = title)
    dialog.message(text = message)
    dialog.positiveButton(text = positiveButtonText) {
        positiveAction()
    }
    if (negativeButtonText.isNotEmpty()) {
        dialog.negativeButton(text = negativeButtonText) {
            negativeAction()
        }
    }
    dialog.getActionButton(WhichButton.POSITIVE).updateTextColor(
        resources.getColor(
            R.color.black
        )
    )
    dialog.getActionButton(WhichButton.NEGATIVE).updateTextColor(
        resources.getColor(
            R.color.black
        )
    )
    dialog.show()

}

/**
 * Nothing is shown when lifecycleActivity yields null. Reading viewLifecycleOwner throws if the
 * fragment has no view, so this function must be called only while the view exists.
 */
@Suppress("DEPRECATION", "DEPRECATION")
fun Fragment.showFragmentConfirmDialog(
    message: String,
    title: String = "温馨提示",
    positiveButtonText: String = "确定",
    positiveAction: () -> Unit = {},
    negativeButtonText: String = "",
    negativeAction: () -> Unit = {},
) {
    lifecycleActivity?.let {
        val dialog = MaterialDialog(it).cancelable(true).lifecycleOwner(viewLifecycleOwner)
        dialog.title(text = title)
        dialog.message(text = message)
        dialog.positiveButton(text = positiveButtonText) {
            positiveAction()
        }
        if (negativeButtonText.isNotEmpty()) {
            dialog.negativeButton(text = negativeButtonText) {
                negativeAction()
            }
        }
        dialog.getActionButton(WhichButton.POSITIVE).updateTextColor(resources.getColor(R.color.black))
        dialog.getActionButton(WhichButton.NEGATIVE).updateTextColor(resources.getColor(R.color.black))
        dialog.show()
    }
}

fun readProcessName(pid: Int): String? {
    var reader: BufferedReader? = null
    var processName: String? = null
    try {
        reader = BufferedReader(FileReader("/proc/$pid/cmdline"))
        processName = reader.readLine()
        if (!TextUtils.isEmpty(processName)) {
            // Strip surrounding whitespace and control characters
            processName = processName!!.trim { it <= ' ' }
        }
    } catch (throwable: Throwable) {
        throwable.printStackTrace()
        return null
    } finally {
        // Closing is wrapped separately so a close failure does not replace the result already
        // read.
        try {
            reader?.close()
        } catch (exception: IOException) {
            exception.printStackTrace()
        }
    }
    return processName
}

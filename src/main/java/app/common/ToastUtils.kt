package app.common

import android.content.Context
import com.draranix.myai.R
import ui.toast.IconToast

/** Toasts with the app's icons, on ui.toast.IconToast. */
object ToastUtils {

    fun showError(context: Context?, text: String?) {
        if (context == null) return
        IconToast(context).showWithIcon(text ?: "", R.mipmap.icon_toast_close)
    }

    fun showSuccess(context: Context, text: String) {
        IconToast(context).showWithIcon(text, R.mipmap.icon_toast_success)
    }

    /** Callers pass an icon here (BaseActivity's "duration" argument is a drawable id). */
    fun showWithDuration(context: Context, text: String, iconRes: Int) {
        IconToast(context).showWithIcon(text, iconRes)
    }
}

/*
 * A centered, short Toast that shows a custom layout with text and an icon, filled in by
 * showWithIcon.
 */
package ui.toast

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import com.draranix.myai.R

/**
 * 带图标的Toast
 *
 */
class IconToast(var context: Context?) : Toast(context) {

    private var textView: TextView? = null
    private var iconView: ImageView? = null

    init {
        setGravity(Gravity.CENTER, 0, 0)
        duration = LENGTH_SHORT
        // The views are looked up once here. If an id is missing, later updates to that view are
        // skipped silently.
        var rootView = LayoutInflater.from(context).inflate(R.layout.layout_toast_content, null)
        textView = rootView.findViewById(R.id.toastTv)
        iconView = rootView.findViewById(R.id.toastIv)
        view = rootView
    }

    /**
     * 带图标的Toast
     */
    fun showWithIcon(text: String, iconRes: Int) {
        textView?.text = text
        // Throws if context is null.
        iconView?.setImageDrawable(ResourcesCompat.getDrawable(context!!.resources, iconRes, null))
        // Duration is reset on every show, even if it was changed in between.
        duration = LENGTH_SHORT
        show()
    }

}

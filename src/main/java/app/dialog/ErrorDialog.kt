/*
 * Shows an error message dialog with one back button, built from the dialog_exception layout,
 * whose content and button views are looked up once in init. Callers chain setContent, setBackText
 * and setBackClickListener, which each return the same instance, then call show, which sizes and
 * centers the window before displaying it.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.TextView
import com.draranix.myai.R
import com.draranix.myai.app.ext.dp2px

/**
 * 异常 Dialog
 */
class ErrorDialog(context: Context) : Dialog(context)  {

    private val errorContentView: TextView
    private val backView: TextView
    
    init {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_exception, null)
        errorContentView = view.findViewById(R.id.tv_error_content)
        backView = view.findViewById(R.id.tv_back)
        setContentView(view)
    }

    fun setBackText(text: String): ErrorDialog {
        backView.text = text
        return this
    }

    fun setContent(content: String): ErrorDialog {
        errorContentView.text = content
        return this
    }

    /**
     * The click closes the dialog first and only then runs block, so block runs with the dialog
     * already dismissed.
     */
    fun setBackClickListener(block: () -> Unit): ErrorDialog {
        backView.setOnClickListener {
            dismiss()
            block()
        }
        return this
    }

    /**
     * Window settings are reapplied on every show. Outside touches do not cancel the dialog, and
     * only the width is fixed, to dp2px(360), while the height follows the content.
     */
    override fun show() {
        window!!.let {
            it.setGravity(Gravity.CENTER)
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setCanceledOnTouchOutside(false)
            val stat = it.attributes
            stat.height = WindowManager.LayoutParams.WRAP_CONTENT
            stat.width = dp2px(360)
            it.attributes = stat
        }
        super.show()
    }
}

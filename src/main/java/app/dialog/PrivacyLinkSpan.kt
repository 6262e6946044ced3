/*
 * Makes a span of text open the privacy policy page in WebH5Activity, in the language given by the
 * language string resource, and draws the span in a fixed color without an underline.
 */
package app.dialog

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.draranix.myai.R
import com.draranix.myai.ui.activity.web.WebH5Activity

class PrivacyLinkSpan(var context: Context) : ClickableSpan() {
    override fun onClick(widget: View) {
        val language = context.getString(R.string.language)
        val url = "privacyPolicy?language=${language}"
        val title = context.getString(R.string.privacy_policy_str2)

        WebH5Activity.startWithTitle(context, url, title)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = context.getColor(R.color.color_FF6A45FF) //设置文字颜色
        ds.isUnderlineText = false //去掉下划线
    }
}

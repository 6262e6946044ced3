package span

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.draranix.myai.R
import com.draranix.myai.ui.activity.web.WebH5Activity

/**
 * The user-agreement link of the login agreement text; opens the agreement page like the settings
 * screen does, styled like PrivacyLinkSpan.
 */
class UserAgreementSpan(var context: Context) : ClickableSpan() {
    override fun onClick(widget: View) {
        val language = context.getString(R.string.language)
        val url = "userAgreement?language=${language}"
        val title = context.getString(R.string.user_agreement_str2)

        WebH5Activity.startWithTitle(context, url, title)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = context.getColor(R.color.color_FF6A45FF)
        ds.isUnderlineText = false
    }
}

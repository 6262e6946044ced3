package app.common

import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

object GlideUtils {

    /** Glide's request manager bound to the view's lifecycle. */
    fun withView(view: View): RequestManager = Glide.with(view)
}

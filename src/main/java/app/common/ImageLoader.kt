package app.common

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.draranix.myai.R
import com.bumptech.glide.Glide
import kotlin.jvm.JvmStatic

class ImageLoader {

    companion object {

        /** 下载 Bitmap 到指定 Target */
        class BitmapTarget(
            view: View,
            private val onFailed: ((Drawable?) -> Unit)?,
            private val onResourceReady: (Bitmap) -> Unit
        ) : o4.f_2<View, Bitmap>(view) {
            override fun k(placeholder: Drawable?) {}
            /**
             * The failure callback is optional; when it is null, errors are dropped.
             */
            override fun m(errorDrawable: Drawable?) { onFailed?.invoke(errorDrawable) }
            override fun c(resource: Bitmap, transition: p4.f_2<in Bitmap>?) {
                onResourceReady(resource)
            }
        }

        @JvmStatic
        fun loadBitmapInto(
            view: View,
            url: String,
            onResourceReady: (Bitmap) -> Unit,
            onFailed: ((Drawable?) -> Unit)? = null
        ) {
            Glide.with(view).u().q(url).D1().g1(BitmapTarget(view, onFailed, onResourceReady))
        }

        /** 加载资源图片 */
        fun loadResourceFit(resId: Int, imageView: ImageView) {
            // Glide rejects loads for a destroyed Activity, so the load is skipped instead.
            if (imageView.context is android.app.Activity && (imageView.context as android.app.Activity).isDestroyed) return
            GlideUtils.withView(imageView)
                .o(resId)
                .s(w3.j_2.a)
                .j1(imageView)
        }

        /** 加载资源图片 ID */
        fun loadResourceId(resId: Int, imageView: ImageView) {
            if (imageView.context is android.app.Activity && (imageView.context as android.app.Activity).isDestroyed) return
            GlideUtils.withView(imageView)
                .v()
                .o(resId)
                .s(w3.j_2.a)
                .j1(imageView)
        }

        /** 加载字节数组图片 */
        fun loadBytes(data: ByteArray, imageView: ImageView) {
            if (imageView.context is android.app.Activity && (imageView.context as android.app.Activity).isDestroyed) return
            GlideUtils.withView(imageView)
                .d(data)
                .s(w3.j_2.b)
                .j1(imageView)
        }

        /** URL 加载 + 默认图占位（带 RequestOptions，RGB_565，原始尺寸） */
        @JvmStatic
        fun loadUrlSized(imageView: ImageView, model: String?, defaultImageId: Int = R.mipmap.ic_banner_default) {
            // A null or empty model loads the default image directly and skips the options below.
            if (TextUtils.isEmpty(model)) {
                Glide.with(imageView.context).o(defaultImageId).j1(imageView)
                return
            }
            val options = n4.h_2()
                .x0(defaultImageId)
                .H0(false)
                .y(defaultImageId)
                .A(defaultImageId)
            // Int.MIN_VALUE matches Glide's Target.SIZE_ORIGINAL value. RGB_565 uses half the
            // memory of ARGB_8888 but has no alpha channel.
            Glide.with(imageView.context)
                .q(model)
                .g(options)
                .D(t3.b.PREFER_RGB_565)
                .w0(Int.MIN_VALUE, Int.MIN_VALUE)
                .j1(imageView)
        }

        /** 带占位 + 错误图 URL 加载（无尺寸覆盖） */
        fun loadUrl(imageView: ImageView, model: String?, defaultImageId: Int = R.mipmap.ic_banner_default) {
            // A null or empty model shows the default image without starting a URL request.
            if (TextUtils.isEmpty(model)) {
                Glide.with(imageView.context).o(defaultImageId).j1(imageView)
                return
            }
            val options = n4.h_2()
                .x0(defaultImageId)
                .H0(false)
                .y(defaultImageId)
                .A(defaultImageId)
            Glide.with(imageView.context)
                .q(model)
                .g(options)
                .j1(imageView)
        }
    }
}

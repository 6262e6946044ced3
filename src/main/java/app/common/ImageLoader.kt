/*
 * Wraps Glide loads for image views and plain views. It handles URLs, drawable resources and raw
 * bytes, and delivers bitmaps to a callback. URL loads show a default image for empty input and
 * use it as placeholder, error and fallback. The resource and byte loaders check that the hosting
 * Activity is alive, then go through GlideUtils.withView, while the URL and bitmap loaders call
 * Glide directly. Disk caching depends on the source: all strategies for resources and none for
 * bytes.
 */
package app.common

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.draranix.myai.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import kotlin.jvm.JvmStatic

class ImageLoader {

    companion object {

        /** 下载 Bitmap 到指定 Target */
        class BitmapTarget(
            view: View,
            private val onFailed: ((Drawable?) -> Unit)?,
            private val onResourceReady: (Bitmap) -> Unit
        ) : CustomViewTarget<View, Bitmap>(view) {
            /**
             * This is left empty because the target shows nothing itself, so there is no view
             * state to clear.
             */
            override fun onResourceCleared(placeholder: Drawable?) {}
            /**
             * A failure only reaches the caller when onFailed was given, and otherwise it is
             * dropped silently.
             */
            override fun onLoadFailed(errorDrawable: Drawable?) { onFailed?.invoke(errorDrawable) }
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                onResourceReady(resource)
            }
        }

        /**
         * Glide.with(view) ties the request to the view's lifecycle. The result goes to
         * onResourceReady instead of being set on the view, so dontAnimate has no visible effect
         * here.
         */
        @JvmStatic
        fun loadBitmapInto(
            view: View,
            url: String,
            onResourceReady: (Bitmap) -> Unit,
            onFailed: ((Drawable?) -> Unit)? = null
        ) {
            // D1() of the scrambled build is a no-argument option not identifiable; dontAnimate() stands in,
            // which changes nothing for a callback target.
            Glide.with(view).asBitmap().load(url).dontAnimate().into(BitmapTarget(view, onFailed, onResourceReady))
        }

        /** 加载资源图片 */
        fun loadResourceFit(resId: Int, imageView: ImageView) {
            // Returns early when the view's context is an already destroyed Activity, so no load
            // starts for a dead screen. A context that only wraps an Activity is not unwrapped and
            // passes this check.
            if (imageView.context is android.app.Activity && (imageView.context as android.app.Activity).isDestroyed) return
            GlideUtils.withView(imageView)
                .load(resId)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView)
        }

        /** 加载资源图片 ID */
        fun loadResourceId(resId: Int, imageView: ImageView) {
            if (imageView.context is android.app.Activity && (imageView.context as android.app.Activity).isDestroyed) return
            // This matches loadResourceFit except that the request is typed as a Drawable
            // explicitly.
            GlideUtils.withView(imageView)
                .asDrawable()
                .load(resId)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView)
        }

        /** 加载字节数组图片 */
        fun loadBytes(data: ByteArray, imageView: ImageView) {
            if (imageView.context is android.app.Activity && (imageView.context as android.app.Activity).isDestroyed) return
            // Byte arrays skip the disk cache, so nothing from this data is written to disk.
            GlideUtils.withView(imageView)
                .load(data)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView)
        }

        /** URL 加载 + 默认图占位（带 RequestOptions，RGB_565，原始尺寸） */
        @JvmStatic
        fun loadUrlSized(imageView: ImageView, model: String?, defaultImageId: Int = R.mipmap.ic_banner_default) {
            // A null or empty model loads only the default image, without any of the options
            // below.
            if (TextUtils.isEmpty(model)) {
                Glide.with(imageView.context).load(defaultImageId).into(imageView)
                return
            }
            val options = RequestOptions()
                .placeholder(defaultImageId)
                .skipMemoryCache(false)
                .error(defaultImageId)
                .fallback(defaultImageId)
            // RGB_565 uses 2 bytes per pixel instead of 4 and drops alpha. Int.MIN_VALUE is
            // Glide's original-size marker, so the image decodes at source size rather than the
            // view's size.
            Glide.with(imageView.context)
                .load(model)
                .apply(options)
                .format(DecodeFormat.PREFER_RGB_565)
                .override(Int.MIN_VALUE, Int.MIN_VALUE)
                .into(imageView)
        }

        /** loadUrl under the name some callers use. */
        fun loadImage(imageView: ImageView, model: String?) = loadUrl(imageView, model)

        /** 带占位 + 错误图 URL 加载（无尺寸覆盖） */
        fun loadUrl(imageView: ImageView, model: String?, defaultImageId: Int = R.mipmap.ic_banner_default) {
            // Same as loadUrlSized, except it keeps Glide's default decode format and sizes the
            // image to the view.
            if (TextUtils.isEmpty(model)) {
                Glide.with(imageView.context).load(defaultImageId).into(imageView)
                return
            }
            val options = RequestOptions()
                .placeholder(defaultImageId)
                .skipMemoryCache(false)
                .error(defaultImageId)
                .fallback(defaultImageId)
            Glide.with(imageView.context)
                .load(model)
                .apply(options)
                .into(imageView)
        }
    }
}

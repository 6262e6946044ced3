package host

import android.widget.ImageView
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The host's part of android-gif-drawable: its decoder is a native library built for Android devices, which
 * the JVM under Robolectric can't load. Here a GIF resource given in a layout is not decoded as a GIF, so
 * GifImageView shows it as the plain ImageView does. Registered in robolectric.properties.
 */
@Implements(className = "pl.droidsonroids.gif.GifViewUtils", isInAndroidSdk = false)
class ShadowGifViewUtils {
    companion object {
        @JvmStatic @Implementation
        fun setResource(view: ImageView, background: Boolean, resId: Int) = false
    }
}

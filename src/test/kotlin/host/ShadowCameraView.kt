package host

import android.graphics.Bitmap
import android.graphics.Color
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.controls.PictureFormat
import com.otaliastudios.cameraview.engine.CameraEngine
import com.otaliastudios.cameraview.size.Size
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowViewGroup
import org.robolectric.util.ReflectionHelpers
import java.io.File

/**
 * The host's part of the phone camera behind cameraview's CameraView: under Robolectric its camera engine
 * never gets a preview, so takePicture would never answer. Here takePicture hands the view's listeners the
 * JPEG in [PICTURE] (written once, a plain 64x48 picture, by Bitmap.compress when it is missing) as the
 * camera would, through the view's own callbacks. Registered in robolectric.properties.
 */
@Implements(CameraView::class, isInAndroidSdk = false)
class ShadowCameraView : ShadowViewGroup() {
    @RealObject
    private lateinit var view: CameraView

    @Implementation
    fun takePicture() {
        val stub = ReflectionHelpers.callConstructor(PictureResult.Stub::class.java)
        stub.data = picture().readBytes()
        stub.size = Size(64, 48)
        stub.format = PictureFormat.JPEG
        stub.facing = view.facing
        ReflectionHelpers.getField<CameraEngine.Callback>(view, "mCameraCallbacks").dispatchOnPictureTaken(stub)
    }

    private fun picture(): File {
        val file = File(PICTURE)
        if (!file.exists()) {
            file.parentFile?.mkdirs()
            val bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(120, 90, 70)) }
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it) }
        }
        return file
    }

    companion object {
        const val PICTURE = "target/camera/phone.jpg"
    }
}

package gl.egl

import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLDisplay
import android.opengl.EGLExt
import android.util.Log

/**
 * Egl Config 生成
 */
open class EglConfigChooser {

    companion object {
        /**
         * 可录制配置的属性键
         */
        const val RECORDABLE_ATTRIB = 0x3142
    }

    /**
     * Requests an EGLConfig for the given GLES version
     *
     * @param display The display connection
     * @param clientVersion Desired GLES version
     * @param recordable `true` if this context will be used for video recording
     * @return the requested [EGLConfig], or null if none was found
     */
    fun chooseConfig(display: EGLDisplay,
                     clientVersion: Int,
                     recordable: Boolean): EGLConfig? {
        val attribList = buildAttributes(clientVersion, recordable)
        val result = arrayOfNulls<EGLConfig>(1)
        val numConfigs = IntArray(1)
        // Sized for the single config requested below.
        val configs = arrayOfNulls<EGLConfig>(1)

        val success = EGL14.eglChooseConfig(display,
                attribList, 0,
                configs, 0, 1,
                numConfigs, 0)
        // numConfigs is not read, so a successful call with no match leaves configs[0] null and
        // the method returns null.
        if (success) {
            for (i in result.indices) {
                val config = configs[i]
                result[i] = if (null == config) null
                else config
            }
        }
        if (!success) {
            Log.w("EglConfigChooser", "Unable to find RGB8888 / $clientVersion EGLConfig")
            return null
        }
        return result[0]
    }


    fun buildAttributes(clientVersion: Int,
                        recordable: Boolean): IntArray {
        // version 3 and above adds a second renderable type flag
        val renderableType = if (clientVersion >= 3) EGL14.EGL_OPENGL_ES2_BIT or EGLExt.EGL_OPENGL_ES3_BIT_KHR else EGL14.EGL_OPENGL_ES2_BIT
        // Read as key/value pairs in order.
        return intArrayOf(
                EGL14.EGL_RED_SIZE, 8,
                EGL14.EGL_GREEN_SIZE, 8,
                EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_ALPHA_SIZE, 8,
                EGL14.EGL_SURFACE_TYPE,
                EGL14.EGL_WINDOW_BIT or EGL14.EGL_PBUFFER_BIT,
                EGL14.EGL_RENDERABLE_TYPE, renderableType,
                if (recordable) RECORDABLE_ATTRIB else EGL14.EGL_NONE, if (recordable) 1 else 0, // video recording
                EGL14.EGL_NONE)
    }

}

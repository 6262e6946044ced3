package gl.egl

import android.opengl.EGL14
import android.opengl.EGLConfig
import android.util.Log
import c7.e_2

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
     * @return the requested [c7.b], or null if none was found
     */
    fun chooseConfig(display: c7.d_2,
                     clientVersion: Int,
                     recordable: Boolean): c7.b? {
        val attribList = buildAttributes(clientVersion, recordable)
        val result = arrayOfNulls<c7.b>(1)
        val numConfigs = IntArray(1)
        // Sized for the single config requested below.
        val configs = arrayOfNulls<EGLConfig>(1)

        val success = EGL14.eglChooseConfig(display.d(),
                attribList, 0,
                configs, 0, 1,
                numConfigs, 0)
        // numConfigs is not read, so a successful call with no match leaves configs[0] null and
        // the method returns null.
        if (success) {
            for (i in result.indices) {
                val config = configs[i]
                result[i] = if (null == config) null
                else c7.b(config)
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
        val renderableType = if (clientVersion >= 3) e_2.C() or e_2.D() else e_2.C()
        // Read as key/value pairs in order.
        return intArrayOf(
                e_2.G(), 8,
                e_2.w(), 8,
                e_2.t(), 8,
                e_2.s(), 8,
                e_2.J(),
                e_2.L() or e_2.E(),
                e_2.H(), renderableType,
                if (recordable) RECORDABLE_ATTRIB else e_2.y(), if (recordable) 1 else 0, // video recording
                e_2.y())
    }

}

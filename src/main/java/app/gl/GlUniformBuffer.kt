/*
 * Uniform buffer that allocates size bytes at construction and binds itself to an indexed
 * uniform-block point around caller work.
 */
package app.gl

import android.opengl.GLES20
import android.opengl.GLES30
import android.os.Build
import androidx.annotation.RequiresApi
import com.otaliastudios.opengl.core.Egloo as LogUtils
import com.otaliastudios.opengl.core.use

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class GlUniformBuffer(
    val size: Int,
    val usage: Int
) : GlBuffer(GLES30.GL_UNIFORM_BUFFER) {
    init {
        // The library use extension binds the buffer around this call. Null data reserves the
        // bytes without filling them.
        use {
            GLES20.glBufferData(target, size, null, usage)
            LogUtils.checkGlError("glBufferData")
        }
    }

    fun bindToIndex(index: Int) {
        GLES30.glBindBufferBase(target, index, getBufferId())
        LogUtils.checkGlError("glBindBufferBase")
    }

    fun use(index: Int, block: () -> Unit) {
        bindToIndex(index)
        block()
        // glBindBufferBase also sets the generic binding, and unbind clears only that one, so the
        // indexed point keeps this buffer afterwards.
        unbind()
    }
}

package app.gl

import android.opengl.GLES20
import android.opengl.GLES30
import android.os.Build
import androidx.annotation.RequiresApi
import constants.GlBufferTargets
import gl.egl.GlResourceHelper
import gl.egl.LogUtils

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class GlUniformBuffer(
    val size: Int,
    val usage: Int
) : GlBuffer(GlBufferTargets.uniformBufferTarget()) {
    /**
     * Storage of size bytes is allocated once; with null data its contents stay undefined until
     * written.
     */
    init {
        GlResourceHelper.runWith(this) {
            GLES20.glBufferData(target, size, null, usage)
            LogUtils.checkGlError("glBufferData")
        }
    }

    fun bindToIndex(index: Int) {
        // Binds both the indexed binding point and the generic target.
        GLES30.glBindBufferBase(target, index, getBufferId())
        LogUtils.checkGlError("glBindBufferBase")
    }

    fun use(index: Int, block: () -> Unit) {
        bindToIndex(index)
        block()
        // Clears only the generic binding; the binding at index stays in place.
        unbind()
    }
}

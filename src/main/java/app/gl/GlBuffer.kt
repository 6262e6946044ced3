/*
 * Wraps one OpenGL ES buffer object: it takes an existing id or generates one at construction,
 * binds it to or clears its target, and deletes it on request.
 */
package app.gl

import android.opengl.GLES20
import com.otaliastudios.opengl.core.Egloo as LogUtils
import com.otaliastudios.opengl.core.GlBindable as GlResource

open class GlBuffer(
    val target: Int,
    id: Int? = null
) : GlResource {
    /**
     * An id passed in is used as it is. With no id, a GL context must be current on the
     * constructing thread, because glGenBuffers runs right here.
     */
    private val bufferId: Int = id ?: run {
        val outBuffer = UIntArray(1)
        // GLES20 只接受 IntArray，调用后再写回无符号数组
        val rawIds = IntArray(outBuffer.size) { outBuffer[it].toInt() }
        GLES20.glGenBuffers(1, rawIds, 0)
        outBuffer[0] = rawIds[0].toUInt()
        LogUtils.checkGlError("glGenBuffers")
        outBuffer[0].toInt()
    }

    override fun bind() {
        GLES20.glBindBuffer(target, bufferId)
    }

    override fun unbind() {
        GLES20.glBindBuffer(target, 0)
    }

    fun delete() {
        val ids = uintArrayOf(bufferId.toUInt())
        val rawIds = IntArray(ids.size) { ids[it].toInt() }
        GLES20.glDeleteBuffers(1, rawIds, 0)
        ids[0] = rawIds[0].toUInt()
    }

    fun getBufferId(): Int = bufferId
}

package gl.egl

import android.opengl.EGLContext
import com.otaliastudios.opengl.core.EglCore

/**
 * Base of [EglContext]: the EGL display and context are owned by Egloo's [EglCore],
 * created on the given shared context with the given flags.
 */
open class EglBase(sharedContext: EGLContext, flags: Int) {

    private val core = EglCore(sharedContext, flags)

    /** Releases the EGL context and display; a second call does nothing. */
    open fun release() {
        core.release()
    }

    /** Destroys the EGL state (through [release]). */
    open fun destroy() {
        release()
    }

    protected open fun finalize() {
        destroy()
    }
}

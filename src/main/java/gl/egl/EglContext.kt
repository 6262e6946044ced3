/*
 * Wraps EglBase so a null shared context becomes EGL_NO_CONTEXT, and routes release, destroy and
 * finalization through the overridable releaseResources and destroyResources hooks, which end in
 * the base calls.
 */
package gl.egl

import android.opengl.EGL14
import android.opengl.EGLContext

/**
 * Egl Context 管理
 */
class EglContext @JvmOverloads constructor(shared: EGLContext? = EGL14.EGL_NO_CONTEXT,
                                           flags: Int = 0)
    : EglBase(shared ?: EGL14.EGL_NO_CONTEXT, flags) {

    companion object {

        const val FLAG_DEBUG = 1

        const val CLIENT_VERSION_ES2 = 2

    }

    override fun release() {
        releaseResources()
    }

    override fun destroy() {
        destroyResources()
    }

    /**
     * Final, so subclasses change collection-time cleanup through destroyResources.
     */
    final override fun finalize() {
        destroyResources()
    }

    /**
     * 释放
     */
    open fun releaseResources() {
        super.release()
    }

    /**
     * 销毁
     */
    open fun destroyResources() {
        super.destroy()
    }

}

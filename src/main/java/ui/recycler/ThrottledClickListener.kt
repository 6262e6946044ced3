/*
 * Base listener that lets a tap through only when at least intervalMillis have passed since the
 * previous accepted tap. Item clicks and child clicks share one timestamp.
 */
package ui.recycler

import android.view.View
import com.chad.library.adapter4.BaseQuickAdapter

abstract class ThrottledClickListener<T : Any>(private val intervalMillis: Long) :
    BaseQuickAdapter.OnItemClickListener<T>,
    BaseQuickAdapter.OnItemChildClickListener<T> {
    /**
     * Starting at 0 makes the first click pass.
     */
    private var lastClickTime = 0L

    override fun onClick(adapter: BaseQuickAdapter<T, *>, view: View, position: Int) {
        val currentTime = System.currentTimeMillis()
        val deltaTime = currentTime - lastClickTime
        // Example with interval 500 and last tap 1000: a tap at 1300 (delta 300) is dropped, and a
        // tap at 1500 passes. A negative delta, caused by the clock moving backward, also passes.
        if (deltaTime >= intervalMillis || deltaTime < 0) {
            lastClickTime = currentTime
            onThrottledClick(adapter, view, position)
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<T, *>, view: View, position: Int) {
        val currentTime = System.currentTimeMillis()
        val deltaTime = currentTime - lastClickTime
        if (deltaTime >= intervalMillis || deltaTime < 0) {
            lastClickTime = currentTime
            onThrottledClick(adapter, view, position)
        }
    }

    abstract fun onThrottledClick(adapter: BaseQuickAdapter<T, *>, view: View, position: Int)
}

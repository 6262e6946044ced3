/*
 * Wraps an adapter callback in a ThrottledClickListener, registers it on the adapter, and returns
 * the adapter for chaining. Taps that arrive less than time milliseconds (default 500) after the
 * last accepted tap are dropped.
 */
package ui.recycler

import android.view.View
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter

fun <T : Any, VH : RecyclerView.ViewHolder> BaseQuickAdapter<T, VH>.throttleItemClick(
    @IdRes id: Int,
    time: Long = 500L,
    block: BaseQuickAdapter.OnItemChildClickListener<T>
): BaseQuickAdapter<T, VH> {
    // Registered for child views with this id. The adapter calls onItemClick, which throttles and
    // then forwards. Each call creates a listener with its own timer.
    return addOnItemChildClickListener(id, object : ThrottledClickListener<T>(time) {
        override fun onThrottledClick(adapter: BaseQuickAdapter<T, *>, view: View, position: Int) {
            block.onItemClick(adapter, view, position)
        }
    })
}

fun <T : Any, VH : RecyclerView.ViewHolder> BaseQuickAdapter<T, VH>.throttleItemLongClick(
    time: Long = 500L,
    block: BaseQuickAdapter.OnItemClickListener<T>
): BaseQuickAdapter<T, VH> {
    // Installed through setOnItemClickListener, so the adapter calls onClick, which applies the
    // same throttle.
    return setOnItemClickListener(object : ThrottledClickListener<T>(time) {
        override fun onThrottledClick(adapter: BaseQuickAdapter<T, *>, view: View, position: Int) {
            block.onClick(adapter, view, position)
        }
    })
}

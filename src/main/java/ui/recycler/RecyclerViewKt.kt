/*
 * RecyclerView helpers.
 */
package ui.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

fun RecyclerView.ViewHolder.makeFullSpan() {
    itemView.layoutParams.let {
        // Only staggered-grid params get the full-span flag. Params of any other layout manager
        // are left unchanged.
        if (it is StaggeredGridLayoutManager.LayoutParams) {
            it.isFullSpan = true
        }
    }
}

fun ViewGroup.inflateItem(@LayoutRes layoutResId: Int): View {
    // Passing false lets the parent supply layout params without attaching the view, because
    // RecyclerView attaches item views itself.
    return LayoutInflater.from(context).inflate(layoutResId, this, false)
}

package com.draranix.myai.app.ext

import android.content.Context
import android.content.res.Resources
import android.view.View

/** dp to px with the system display's density (for callers without a context). */
fun dp2px(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

fun dip2px(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

fun dpToPx(context: Context?, dp: Float): Float =
    dp * (context?.resources ?: Resources.getSystem()).displayMetrics.density

fun View.dpToPx(dp: Float): Float = dpToPx(context, dp)

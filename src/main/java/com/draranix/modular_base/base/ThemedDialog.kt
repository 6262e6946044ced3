/*
 * Abstract Dialog whose single-argument constructor applies R.style.BaseDialogStyle as the theme.
 */
package com.draranix.modular_base.base

import android.app.Dialog
import android.content.Context
import com.draranix.myai.R

abstract class ThemedDialog : Dialog {

    constructor(context: Context, themeResId: Int) : super(context, themeResId)
    constructor(context: Context) : this(context, R.style.BaseDialogStyle)
}

package com.draranix.modular_base.base

import android.app.Application

/**
 * Read from Ktx.app on first access, then cached for later reads.
 */
val appContext: Application by lazy { Ktx.app }

/** appContext as a function, for callers that ask for it so. */
@JvmName("appContextOf")
fun getAppContext(): Application = appContext

package com.draranix.modular_base.base

import android.app.Application

/**
 * Holds the application for code that has no context of its own; BaseApp sets it in onCreate.
 */
object Ktx {
    lateinit var app: Application
}

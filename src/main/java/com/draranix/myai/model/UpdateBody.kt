package com.draranix.myai.model

/**
 * The app-update question: appType 1 is this app, platform "android", version the running one.
 */
data class UpdateBody(val appType: Int, val platform: String, val version: String)

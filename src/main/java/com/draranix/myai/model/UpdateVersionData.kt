package com.draranix.myai.model

/**
 * The app update on offer: forceFlag 1 forces it, appLinks is the APK download link.
 */
data class UpdateVersionData(
    val version: String? = null,
    val appLinks: String? = null,
    val updateContent: String? = null,
    val forceFlag: Int? = null
)

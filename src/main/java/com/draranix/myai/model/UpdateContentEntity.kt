package com.draranix.myai.model

/**
 * The change log of the newest device firmware.
 */
data class UpdateContentEntity(
    val updateContent: String? = null
)

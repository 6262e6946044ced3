package com.draranix.myai.model

/**
 * A nursing guidance (tutorial) entry of the find page.
 */
data class FindGuidanceEntity(
    val id: String? = null,
    val name: String? = null,
    val thumb: String? = null
)

package com.draranix.myai.model

/**
 * A banner of the find page: thumb is the image, url the page it opens.
 */
data class FindBannerEntity(
    val thumb: String? = null,
    val url: String? = null
)

package com.draranix.myai.model

/**
 * One uploaded hair-test picture as the detection report lists it: type 0/1 for the first/second
 * photo of a point (null for the hairline pictures), part the scalp part (5 and 6 for the hairline
 * pictures), point the point within the part, url where the upload stored it.
 */
data class UploadImageData(
    val type: Int?,
    val part: Int,
    val point: Int?,
    val url: String?
)

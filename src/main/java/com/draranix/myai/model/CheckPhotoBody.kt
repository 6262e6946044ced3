package com.draranix.myai.model

/**
 * An uploaded photo to be recorded: type is the kind of photo, url where the upload stored it.
 */
data class CheckPhotoBody(val type: Int, val url: String)

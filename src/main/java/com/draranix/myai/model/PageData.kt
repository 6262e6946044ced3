package com.draranix.myai.model

/**
 * One page of a paged list: current is the 1-based page number, total the count of all entries.
 */
data class PageData<T>(
    val total: Int = 0,
    val current: Int = 0,
    val records: MutableList<T>? = null
)

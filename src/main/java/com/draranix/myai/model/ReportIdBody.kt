package com.draranix.myai.model

/**
 * Names one detection record.
 */
data class ReportIdBody(val id: String)

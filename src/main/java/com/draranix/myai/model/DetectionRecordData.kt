package com.draranix.myai.model

/**
 * One hair test in the detection record page. mode is the test mode (2 normal, 1 the other; 0 marks
 * reports of the older kind); nursingStartTime is the start in epoch milliseconds, as text.
 */
data class DetectionRecordData(
    val id: String? = null,
    val mode: Int? = null,
    val nursingStartTime: String? = null
)

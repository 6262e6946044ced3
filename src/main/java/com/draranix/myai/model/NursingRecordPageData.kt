package com.draranix.myai.model

/**
 * One page of nursing records.
 */
data class NursingRecordPageData(
    var total: Int? = null,
    var records: MutableList<Record>? = null
) {
    /**
     * One nursing session: nursingMode 1 solution, 2 massage; nursingDuration in seconds;
     * nursingStartTime in epoch milliseconds, as text.
     */
    data class Record(
        val nursingDuration: Int? = null,
        val nursingMode: Int? = null,
        val nursingStartTime: String? = null,
        val solutionName: String? = null,
        val solutionPicture: String? = null,
        val solutionSize: String? = null,
        val solutionUsedQuantity: String? = null
    )
}

package com.draranix.myai.model

/**
 * A nursing solution (liquid); rfidVOList are the RFID tags of its cartridges. solutionSize is in ml.
 */
data class SolutionInfoEntity(
    val id: String? = null,
    val solutionName: String? = null,
    val solutionImage: String? = null,
    val solutionSize: String? = null,
    val solutionDesc: String? = null,
    val rfidVOList: List<RfidVO?>? = null
) {
    /**
     * One RFID tag: code is what the device reports as liquid type.
     */
    data class RfidVO(
        val id: String? = null,
        val code: String? = null
    )
}

package com.draranix.myai.model

/**
 * A guidance with its video and the recommended guidances listed under it.
 */
data class StrategyDetailEntity(
    val name: String? = null,
    val video: String? = null,
    val recommentList: List<Recomment>? = null
) {
    /**
     * A recommended guidance: code is its number in the list, dration its video length in seconds
     * (the field name is the server's).
     */
    data class Recomment(
        val id: String? = null,
        val code: String? = null,
        val name: String? = null,
        val dration: Int? = null
    )
}

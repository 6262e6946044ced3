package com.draranix.myai.model

/**
 * Changes of the member's info; null fields stay as they are. sex 1 male, 2 female, 3 not told;
 * birthday yyyy-MM-dd.
 */
data class ModifyInfoBody(
    val avatarUrl: String?,
    val nickname: String?,
    val birthday: String?,
    val id: String?,
    val sex: Int?,
    val username: String?
)

package com.draranix.myai.model

/**
 * Password change of the logged-in member; oldPassword may be empty while none is set yet.
 */
data class ModifyPwBody(val oldPassword: String, val newPassword: String)

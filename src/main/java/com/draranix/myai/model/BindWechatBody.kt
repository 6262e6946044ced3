package com.draranix.myai.model

/**
 * type 1 binds the WeChat unionid to the logged-in member, any other value unbinds it.
 */
data class BindWechatBody(val type: Int, val unionid: String)

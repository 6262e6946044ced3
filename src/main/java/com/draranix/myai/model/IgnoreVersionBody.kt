package com.draranix.myai.model

/**
 * Marks a firmware version as ignored for one device.
 */
data class IgnoreVersionBody(val deviceCode: String, val version: String)

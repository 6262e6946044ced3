package com.draranix.myai.model

/**
 * Names a device for bind, unbind, activation and use-time calls. bindFlag: true binds a device found
 * over BLE, false unbinds it, null binds (or touches) a device already in the member's list.
 * deviceCode is the BLE name without "MYAI", deviceId the MAC, deviceOriginalName the BLE name.
 */
data class BindDeviceBody(
    val bindFlag: Boolean?,
    val deviceCode: String?,
    val deviceId: String?,
    val deviceOriginalName: String?
)

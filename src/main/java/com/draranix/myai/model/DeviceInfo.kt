package com.draranix.myai.model

/**
 * An entry of the member's device list read through getMemberDeviceInfoList (the same endpoint as
 * MyDeviceEntity). Callers only count the entries.
 */
class DeviceInfo

/*
 * Builds display strings for devices. It makes colon-separated MAC addresses from 12-character
 * codes, and short names from a MYAI- prefix plus the last four characters of an id, code or BLE
 * name.
 */
package app.common

import ble.BleDevice
import com.draranix.myai.model.BasicInfoBean
import com.draranix.myai.model.MyDeviceEntity
import java.util.Locale

object DeviceNameFormatter {

    /** The formatter itself, as callers name it. */
    val instance: DeviceNameFormatter get() = this
    /** deviceCode 或 MAC 地址转带冒号格式，如 AABBCCDDEEFF -> AA:BB:CC:DD:EE:FF */
    fun formatMac(mac: String?): String {
        // Anything other than exactly 12 characters returns an empty string, and the characters
        // themselves are not checked.
        if (mac.isNullOrEmpty() || mac.length != 12) return ""
        return buildString {
            for (i in mac.indices step 2) {
                append(mac.substring(i, i + 2).uppercase(Locale.getDefault()))
                // A colon follows each pair except the last one, which starts at i = 10, so
                // aabbccddeeff becomes AA:BB:CC:DD:EE:FF.
                if (i < mac.length - 2) append(':')
            }
        }
    }

    /** 设备 ID 格式化：MYAI-最后4位 */
    fun formatDeviceId(device: BasicInfoBean?): String {
        // A null device or a null devid gives an empty string rather than a bare prefix.
        val id = device?.devid ?: return ""
        return "MYAI-${lastFourChars(id)}"
    }

    /** MyDeviceEntity 的 deviceCode 格式化：MYAI-最后4位 */
    fun formatDeviceCode(device: MyDeviceEntity?): String {
        val code = device?.deviceCode ?: return ""
        return "MYAI-${lastFourChars(code)}"
    }

    /** BLE 设备名格式化：MYAI-最后4位 */
    fun formatBleName(device: BleDevice?): String {
        if (device == null) return ""
        val name = device.bleName
        return "MYAI-${lastFourChars(name)}"
    }

    /** 取字符串最后4位 */
    fun lastFourChars(name: String): String {
        // Shorter strings come back whole, so device1234 gives 1234 and abc stays abc.
        return if (name.length >= 4) {
            name.substring(name.length - 4, name.length)
        } else {
            name
        }
    }

    /** deviceCode 转带冒号 MAC */
    fun formatMacFromCode(deviceCode: String): String = formatMac(deviceCode)
}

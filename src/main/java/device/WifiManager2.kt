package device

import com.draranix.myai.model.ApInfo
import device.protocol.DeviceCallback
import device.protocol.DeviceProtocol

/**
 * The device's Wi-Fi, camera-mode and LED commands, as frames of DeviceProtocol for
 * BleManager.writeData. Replies are decoded by DeviceProtocol and reach the listener set here.
 */
class WifiManager2 private constructor() {
    private val protocol: DeviceProtocol get() = DeviceProtocol.getInstance()

    /** Dynamic info carries the device's Wi-Fi status (1 none, 2 network fail, 3 connect fail, 4 OK). */
    fun queryDeviceWifiStatus(): ByteArray = protocol.buildCmd2()

    /** The device answers with one onApInfo4 per access point it sees. */
    fun queryWiFiList(): ByteArray = protocol.buildScanWifiCommand()

    /** With no access point chosen there is nothing to send: an empty write. */
    fun settingsWifiInfo(apInfo: ApInfo?): ByteArray = apInfo?.let { protocol.buildCmd5(it) } ?: ByteArray(0)

    /** Basic info, including the SSID of the device's own access point. */
    fun queryInfo(): ByteArray = protocol.buildCmd1()

    /** Device mode byte (0 normal, 1 camera over the device's access point); reply onCmd8Result. */
    fun setMode(mode: Int): ByteArray = protocol.buildCmd8(mode)

    /** Camera light (0 off, 1 on); reply onCmd15Result. */
    fun switchLed(on: Int): ByteArray = protocol.buildCmd15(on)

    fun setListener(listener: DeviceCallback?) {
        protocol.setCallback(listener)
    }

    companion object {
        private val instance = WifiManager2()

        @JvmStatic
        fun getInstance(): WifiManager2 = instance
    }
}

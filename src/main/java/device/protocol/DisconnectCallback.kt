package device.protocol

import ble.BleDevice

/**
 * Connection, notification, write and scan events of BleServer, delivered on the main thread.
 * Every method has an empty default. The events with an address also reach the shorter forms
 * screens override (onConnecting(), onDeviceNameChanged(), onDisconnected(), onConnectFailed()).
 */
interface DisconnectCallback {
    /** Bluetooth was turned off, or a scan or connect was asked while it is disabled. */
    fun onBleReady() {}
    /** Bluetooth was turned on. */
    fun onBluetoothOn() {}
    /** GATT connected, before services are discovered. */
    fun onDeviceReady(address: String?) {}
    /** Notifications are on: from now on writes reach the device. */
    fun onNotifyOpen() {}
    fun onConnecting(address: String?) { onConnecting() }
    fun onConnecting() {}
    fun onConnected(address: String?) { onDeviceNameChanged(address) }
    fun onDeviceNameChanged(name: String?) { onDeviceNameChanged() }
    fun onDeviceNameChanged() {}
    /** code 0 is an ordinary disconnect, any other value a failed connection. */
    fun onDisconnected(address: String?, code: Int) {
        if (code == 0) onDisconnected() else onConnectFailed(address, code)
    }
    fun onDisconnected() {}
    fun onConnectFailed(address: String?, code: Int) { onConnectFailed() }
    fun onConnectFailed() {}
    /** BleServer's scan events (its scan callback's onWrite*): it failed, started, ended. */
    fun onWriteError() { onScanFailed() }
    fun onWriteStart() {}
    fun onWriteFinish() { onSearchFinished() }
    /** A scanned device that passed the DeviceInterceptor. */
    fun onDeviceFound(device: BleDevice?) {}

    // Overridden by screens; BleServer reports no state change.
    fun onScanFailed() {}
    fun onSearchFinished() {}
    fun onDeviceStateChanged(device: BleDevice?) {}
    fun onConnectStart() {}
}

package protocol

import ble.BleDevice

/** Filters what BleServer's scan delivers: only devices for which isMyaiDevice is true. */
interface DeviceInterceptor {
    fun isMyaiDevice(device: BleDevice?): Boolean
    /** Runs for an accepted device before it is delivered. */
    fun onIntercepted(device: BleDevice?) {}
}

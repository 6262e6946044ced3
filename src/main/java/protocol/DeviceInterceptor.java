package protocol;

import ble.BleDevice;

/**
 * Picks which scanned devices BleServer hands on. Implementers say which devices are theirs
 * (isMyaiDevice); BleServer asks shouldIntercept and then calls onIntercepted before delivery.
 */
public interface DeviceInterceptor {
    boolean isMyaiDevice(BleDevice device);

    default boolean shouldIntercept(BleDevice device) {
        return isMyaiDevice(device);
    }

    default void onIntercepted(BleDevice device) {
    }
}

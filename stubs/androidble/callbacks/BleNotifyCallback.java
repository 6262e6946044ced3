// Stand-in for Android-BLE's BleNotifyCallback (the library is not served by any registry here),
// under the package and member names the app uses.
package callbacks;

import android.bluetooth.BluetoothGattCharacteristic;

public abstract class BleNotifyCallback<T> {
    /**
     * A notification arrived; the characteristic holds a snapshot of its value. Called on the
     * Bluetooth callback thread, in arrival order.
     */
    public abstract void onChanged(T device, BluetoothGattCharacteristic characteristic);

    /** Notifications were enabled (the CCC descriptor was written). Main thread. */
    public void onNotifySuccess(T device) {
    }

    /** Enabling notifications failed. Main thread. */
    public void onNotifyFailed(T device, int failedCode) {
    }
}

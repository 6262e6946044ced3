// Stand-in for Android-BLE's BleConnectCallback (the library is not served by any registry here),
// under the package and member names the app uses. Called on the main thread.
package callbacks;

import android.bluetooth.BluetoothGatt;

public abstract class BleConnectCallback<T> {
    /** The device's connect state changed (connecting, connected or disconnected). */
    public abstract void onConnectionChanged(T device);

    /** A connection attempt was cancelled by disconnect(). */
    public void onConnectCancel(T device) {
    }

    /** Connecting failed after every retry (timeout, GATT error, no adapter...). */
    public void onConnectFailed(T device, int errorCode) {
    }

    /** Services were discovered on the connected GATT. */
    public void onGattConnected(T device, BluetoothGatt gatt) {
    }

    /** The device is connected with its services discovered: ready for notify and write. */
    public void onServicesDiscovered(T device) {
    }
}

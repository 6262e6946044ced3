// Stand-in for Android-BLE's BleWriteCallback (the library is not served by any registry here),
// under the package and member names the app uses. Called on the main thread.
package callbacks;

import android.bluetooth.BluetoothGattCharacteristic;

public abstract class BleWriteCallback<T> {
    public abstract void onWriteSuccess(T device, BluetoothGattCharacteristic characteristic);

    public void onWriteFailed(T device, int failedCode) {
    }
}

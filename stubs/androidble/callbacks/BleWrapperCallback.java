// Stand-in for Android-BLE's BleWrapperCallback (the library is not served by any registry here):
// a global observer set in the options, told of every connection change, notification and scan
// result besides the per-call callbacks.
package callbacks;

import android.bluetooth.BluetoothGattCharacteristic;

public abstract class BleWrapperCallback<T> {
    public void onConnectionChanged(T device) {
    }

    public void onChanged(T device, BluetoothGattCharacteristic characteristic) {
    }

    public void onLeScan(T device, int rssi, byte[] scanRecord) {
    }
}

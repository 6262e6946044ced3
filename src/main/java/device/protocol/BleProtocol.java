package device.protocol;

import ble.BleDevice;
import callbacks.BleWrapperCallback;
import client.BleLog;

/**
 * The app-wide BLE observer given to the BLE options in MyApp.initBleSdk: logs every connection
 * change of the device.
 */
public class BleProtocol extends BleWrapperCallback<BleDevice> {
    private static final String TAG = "BleProtocol";

    @Override
    public void onConnectionChanged(BleDevice device) {
        BleLog.d(TAG, "connection changed: " + device);
    }
}

// Stand-in for Android-BLE's BleScanCallback (the library is not served by any registry here),
// under the package and member names the app uses: the app registers it to scan and gets each
// advertisement through onDataReceived. Called on the main thread.
package callbacks;

public abstract class BleDataCallback<T> {
    /** A device was seen: rssi and the raw advertisement (scan record). */
    public abstract void onDataReceived(T device, int rssi, byte[] scanRecord);

    /** The scan could not start or failed. */
    public void onWriteError(int errorCode) {
    }

    /** The scan started. */
    public void onWriteStart() {
    }

    /** The scan stopped (timeout or stopScan). */
    public void onWriteFinish() {
    }
}

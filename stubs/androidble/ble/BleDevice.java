// Stand-in for Android-BLE's BleDevice model (cn.com.heaton.blelibrary.ble.model.BleDevice; the
// library is not served by any registry here). The app names it under five packages (ble, model,
// bluetooth, device, app.bluetooth); this is the one class, a Gson-serialisable bean: the
// connection state is not persisted.
package ble;

import android.bluetooth.BluetoothProfile;

public class BleDevice {
    public static final int DISCONNECTED = BluetoothProfile.STATE_DISCONNECTED;
    public static final int CONNECTING = BluetoothProfile.STATE_CONNECTING;
    public static final int CONNECTED = BluetoothProfile.STATE_CONNECTED;

    /** Advertised Bluetooth name; may be null. */
    private String name;
    /** MAC address, e.g. "AA:BB:CC:DD:EE:FF". */
    private String address;
    private transient int connectState = DISCONNECTED;
    private transient int rssi;

    public BleDevice() {
    }

    public BleDevice(String address, String name) {
        this.address = address;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** The advertised name, as the library calls it. */
    public String getBleName() {
        return name;
    }

    public String getDeviceName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMac() {
        return address;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public int getConnectState() {
        return connectState;
    }

    public void setConnectState(int connectState) {
        this.connectState = connectState;
    }

    public boolean isConnected() {
        return connectState == CONNECTED;
    }

    public boolean isConnecting() {
        return connectState == CONNECTING;
    }

    public boolean isDisconnected() {
        return connectState == DISCONNECTED;
    }

    @Override
    public String toString() {
        return "BleDevice{name='" + name + "', address='" + address + "', connectState="
                + connectState + ", rssi=" + rssi + '}';
    }
}

package com.draranix.myai.model;

/**
 * One device bound to the member, as the member device list returns it. deviceOriginalName is the
 * BLE name (e.g. MYAI1A2B3C), deviceCode that name without its "MYAI" prefix, deviceId the MAC.
 * connected and connecting are kept by the app only (the server never sends them). A Java bean
 * because Kotlin callers use both getDeviceCode() / setConnected() and property syntax.
 */
public class MyDeviceEntity {

    private String deviceCode;
    private String deviceId;
    private String deviceName;
    private String deviceOriginalName;
    private boolean connected;
    private boolean connecting;

    public String getDeviceCode() {
        return deviceCode;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceOriginalName() {
        return deviceOriginalName;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public boolean isConnecting() {
        return connecting;
    }

    public void setConnecting(boolean connecting) {
        this.connecting = connecting;
    }

    @Override
    public String toString() {
        return "MyDeviceEntity{deviceCode=" + deviceCode + ", deviceId=" + deviceId + ", deviceName="
                + deviceName + ", deviceOriginalName=" + deviceOriginalName + ", connected=" + connected
                + ", connecting=" + connecting + "}";
    }
}

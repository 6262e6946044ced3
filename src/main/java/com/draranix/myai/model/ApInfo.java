/*
 * Holds one access point entry as a mutable value object: the constructor fills endPackage, ssid,
 * pwd, encipher, channel and signal, and leaves ip and wifiStatus at null and 0 until their
 * setters run. Getters and setters read and write fields directly with no checks, so any value,
 * including a null string or a negative int, is stored as given.
 */
package com.draranix.myai.model;

public class ApInfo {

    private int endPackage;
    private String ssid;
    private String pwd;
    private int encipher;
    private int channel;
    private int signal;

    /**
     * The constructor does not set this field, so it stays null until setIp is called, and
     * toString does not print it.
     */
    private String ip;
    private int wifiStatus;

    public ApInfo(int endPackage, String ssid, String pwd, int encipher, int channel, int signal) {
        this.endPackage = endPackage;
        this.ssid = ssid;
        this.pwd = pwd;
        this.encipher = encipher;
        this.channel = channel;
        this.signal = signal;
    }

    public int getChannel() {
        return channel;
    }

    public int getEncipher() {
        return encipher;
    }

    public int getEndPackage() {
        return endPackage;
    }

    public String getIp() {
        return ip;
    }

    public String getPwd() {
        return pwd;
    }

    public int getSignal() {
        return signal;
    }

    public String getSsid() {
        return ssid;
    }

    public int getWifiStatus() {
        return wifiStatus;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setEncipher(int encipher) {
        this.encipher = encipher;
    }

    public void setEndPackage(int endPackage) {
        this.endPackage = endPackage;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setSignal(int signal) {
        this.signal = signal;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setWifiStatus(int wifiStatus) {
        this.wifiStatus = wifiStatus;
    }

    /**
     * Prints only the six constructor fields, with pwd in plain text; ip and wifiStatus are left
     * out, so two objects that differ only there print the same.
     */
    @Override
    public String toString() {
        return "ApInfo{" +
                "endPackage=" + endPackage +
                ", ssid='" + ssid + '\'' +
                ", pwd='" + pwd + '\'' +
                ", encipher=" + encipher +
                ", channel=" + channel +
                ", signal=" + signal +
                '}';
    }
}

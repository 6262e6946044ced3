/*
 * Gathers device identity, MCU details, stored network credentials and a date-time reading into
 * one mutable bean that callers fill field by field through setters. There is no declared
 * constructor, so a new instance starts with every String null and every number 0 until it is set.
 * The formatted date-time strings are independent fields: nothing here derives them from the int
 * fields, so a caller that changes month or sec must update formattedMonth or formattedSec itself
 * to keep the two in step.
 */
package com.draranix.myai.model;

public class BasicInfoBean {

    private String manufacturer;
    private String modleName;
    private String version;
    private String devid;
    /**
     * A Java byte is signed, so a raw status above 127 reads back negative, for example 200 comes
     * back as -56; mask it with & 0xFF to recover the unsigned value.
     */
    private byte mcuStatus;
    private String ssid;
    private String pwd;
    /**
     * Plain ints with no range checks, so a setter accepts month 13 or sec -1 unchanged.
     */
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    private int sec;

    /**
     * Each getter returns exactly what was last stored, so after setMonth(3) alone,
     * getFormattedMonth still returns its earlier value, or null on a fresh instance.
     */
    private String formattedMonth;
    private String formattedDay;
    private String formattedHour;
    private String formattedMinute;
    private String formattedSec;

    private String mcuVer;

    private String mcuModle;

    public int getDay() {
        return day;
    }

    public String getDevid() {
        return devid;
    }

    public String getFormattedDay() {
        return formattedDay;
    }

    public String getFormattedHour() {
        return formattedHour;
    }

    public String getFormattedMinute() {
        return formattedMinute;
    }

    public String getFormattedMonth() {
        return formattedMonth;
    }

    public String getFormattedSec() {
        return formattedSec;
    }

    public int getHour() {
        return hour;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getMcuModle() {
        return mcuModle;
    }

    public byte getMcuStatus() {
        return mcuStatus;
    }

    public String getMcuVer() {
        return mcuVer;
    }

    public int getMinute() {
        return minute;
    }

    public String getModleName() {
        return modleName;
    }

    public int getMonth() {
        return month;
    }

    public String getPwd() {
        return pwd;
    }

    public int getSec() {
        return sec;
    }

    public String getSsid() {
        return ssid;
    }

    public String getVersion() {
        return version;
    }

    public int getYear() {
        return year;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setDevid(String devid) {
        this.devid = devid;
    }

    public void setFormattedDay(String formattedDay) {
        this.formattedDay = formattedDay;
    }

    public void setFormattedHour(String formattedHour) {
        this.formattedHour = formattedHour;
    }

    public void setFormattedMinute(String formattedMinute) {
        this.formattedMinute = formattedMinute;
    }

    public void setFormattedMonth(String formattedMonth) {
        this.formattedMonth = formattedMonth;
    }

    public void setFormattedSec(String formattedSec) {
        this.formattedSec = formattedSec;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setMcuModle(String mcuModle) {
        this.mcuModle = mcuModle;
    }

    /**
     * Stores the byte as given; a caller that narrows an int with a cast keeps only its low eight
     * bits, so (byte) 300 stores 44.
     */
    public void setMcuStatus(byte mcuStatus) {
        this.mcuStatus = mcuStatus;
    }

    public void setMcuVer(String mcuVer) {
        this.mcuVer = mcuVer;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public void setModleName(String modleName) {
        this.modleName = modleName;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setSec(int sec) {
        this.sec = sec;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setYear(int year) {
        this.year = year;
    }

    /**
     * Lists all twenty fields, pwd included; String fields are wrapped in single quotes and a null
     * one prints as 'null', so an unset field and the literal text null look alike.
     */
    @Override
    public String toString() {
        return "BasicInfoBean{" +
                "manufacturer='" + manufacturer + '\'' +
                ", modleName='" + modleName + '\'' +
                ", version='" + version + '\'' +
                ", devid='" + devid + '\'' +
                ", mcuStatus=" + mcuStatus +
                ", ssid='" + ssid + '\'' +
                ", pwd='" + pwd + '\'' +
                ", year=" + year +
                ", month=" + month +
                ", day=" + day +
                ", hour=" + hour +
                ", minute=" + minute +
                ", sec=" + sec +
                ", formattedMonth='" + formattedMonth + '\'' +
                ", formattedDay='" + formattedDay + '\'' +
                ", formattedHour='" + formattedHour + '\'' +
                ", formattedMinute='" + formattedMinute + '\'' +
                ", formattedSec='" + formattedSec + '\'' +
                ", mcuVer='" + mcuVer + '\'' +
                ", mcuModle='" + mcuModle + '\'' +
                '}';
    }
}

/*
 * Holds a snapshot of device runtime state (mode, upgrade and Wi-Fi status, battery and charge,
 * timing, massage and motor settings, liquid readings, and camera, key, LED and AP status) as a
 * mutable bean. The constructor sets thirteen fields and the other ten are filled only through
 * setters, so a caller must set those after construction or read their defaults. Every accessor
 * reads or writes a field directly with no validation, and toString prints all twenty-three
 * fields.
 */
package com.draranix.myai.model;

public class DynamicInfoBean {

    private int mode;
    private int activate;
    /**
     * An int rather than a boolean; the bean does not restrict it to 0 or 1, so any int passed in
     * is kept.
     */
    private int isUpgrade;
    private int wifiStatus;
    private int battery;
    private int charge;
    private int upProcess;
    private int nurseStatus;
    /**
     * Held as text rather than a date type; nothing here parses or checks its format, so any
     * string, including null, is stored and printed as given.
     */
    private String beginTime;
    /**
     * A plain int with no unit conversion here; whatever unit the caller uses is stored and
     * printed unchanged.
     */
    private int duration;
    private int massageStatus;
    private int motorPowerOn;
    private int massageLever;

    /**
     * None of the fields from here down is a constructor parameter: a fresh instance reports 0 for
     * each int and null for liquidType until its setter runs, so a 0 from getLastMode or getLed
     * cannot be told apart from a value that was never set.
     */
    private int lastMode;
    private int haveLiquid;
    private int liquidStatus;
    /**
     * The only String among the liquid fields; toString quotes it, so null prints as 'null'.
     */
    private String liquidType;
    private int liquidUse;
    private int liquidRemain;

    private int cameraStatus;
    private int keyNumber;
    private int led;
    private int apStatus;


    /**
     * Takes twelve int parameters and one String in ninth position; because the ints share a type,
     * passing battery and charge in swapped order compiles and stores each in the other's field.
     */
    public DynamicInfoBean(int mode, int activate, int isUpgrade, int wifiStatus, int battery, int charge, int upProcess, int nurseStatus, String beginTime, int duration, int massageStatus, int motorPowerOn, int massageLever) {
        this.mode = mode;
        this.activate = activate;
        this.isUpgrade = isUpgrade;
        this.wifiStatus = wifiStatus;
        this.battery = battery;
        this.charge = charge;
        this.upProcess = upProcess;
        this.nurseStatus = nurseStatus;
        this.beginTime = beginTime;
        this.duration = duration;
        this.massageStatus = massageStatus;
        this.motorPowerOn = motorPowerOn;
        this.massageLever = massageLever;
    }

    public int getActivate() {
        return activate;
    }

    public int getApStatus() {
        return apStatus;
    }

    public int getBattery() {
        return battery;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public int getCameraStatus() {
        return cameraStatus;
    }

    public int getCharge() {
        return charge;
    }

    public int getDuration() {
        return duration;
    }

    public int getHaveLiquid() {
        return haveLiquid;
    }

    public int getIsUpgrade() {
        return isUpgrade;
    }

    public int getKeyNumber() {
        return keyNumber;
    }

    public int getLastMode() {
        return lastMode;
    }

    public int getLed() {
        return led;
    }

    public int getLiquidRemain() {
        return liquidRemain;
    }

    public int getLiquidStatus() {
        return liquidStatus;
    }

    public String getLiquidType() {
        return liquidType;
    }

    public int getLiquidUse() {
        return liquidUse;
    }

    public int getMassageLever() {
        return massageLever;
    }

    public int getMassageStatus() {
        return massageStatus;
    }

    public int getMode() {
        return mode;
    }

    public int getMotorPowerOn() {
        return motorPowerOn;
    }

    public int getNurseStatus() {
        return nurseStatus;
    }

    public int getUpProcess() {
        return upProcess;
    }

    public int getWifiStatus() {
        return wifiStatus;
    }

    public void setActivate(int activate) {
        this.activate = activate;
    }

    public void setApStatus(int apStatus) {
        this.apStatus = apStatus;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setCameraStatus(int cameraStatus) {
        this.cameraStatus = cameraStatus;
    }

    public void setCharge(int charge) {
        this.charge = charge;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setHaveLiquid(int haveLiquid) {
        this.haveLiquid = haveLiquid;
    }

    public void setIsUpgrade(int isUpgrade) {
        this.isUpgrade = isUpgrade;
    }

    public void setKeyNumber(int keyNumber) {
        this.keyNumber = keyNumber;
    }

    public void setLastMode(int lastMode) {
        this.lastMode = lastMode;
    }

    public void setLed(int led) {
        this.led = led;
    }

    public void setLiquidRemain(int liquidRemain) {
        this.liquidRemain = liquidRemain;
    }

    public void setLiquidStatus(int liquidStatus) {
        this.liquidStatus = liquidStatus;
    }

    public void setLiquidType(String liquidType) {
        this.liquidType = liquidType;
    }

    public void setLiquidUse(int liquidUse) {
        this.liquidUse = liquidUse;
    }

    public void setMassageLever(int massageLever) {
        this.massageLever = massageLever;
    }

    public void setMassageStatus(int massageStatus) {
        this.massageStatus = massageStatus;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setMotorPowerOn(int motorPowerOn) {
        this.motorPowerOn = motorPowerOn;
    }

    public void setNurseStatus(int nurseStatus) {
        this.nurseStatus = nurseStatus;
    }

    public void setUpProcess(int upProcess) {
        this.upProcess = upProcess;
    }

    public void setWifiStatus(int wifiStatus) {
        this.wifiStatus = wifiStatus;
    }

    /**
     * Prints the constructor fields first and the setter-only fields after, in declaration order;
     * beginTime and liquidType are quoted and ints are bare decimals, so an instance whose
     * setter-only fields were never set shows lastMode=0 through apStatus=0 and liquidType='null'.
     */
    @Override
    public String toString() {
        return "DynamicInfoBean{" +
                "mode=" + mode +
                ", activate=" + activate +
                ", isUpgrade=" + isUpgrade +
                ", wifiStatus=" + wifiStatus +
                ", battery=" + battery +
                ", charge=" + charge +
                ", upProcess=" + upProcess +
                ", nurseStatus=" + nurseStatus +
                ", beginTime='" + beginTime + '\'' +
                ", duration=" + duration +
                ", massageStatus=" + massageStatus +
                ", motorPowerOn=" + motorPowerOn +
                ", massageLever=" + massageLever +
                ", lastMode=" + lastMode +
                ", haveLiquid=" + haveLiquid +
                ", liquidStatus=" + liquidStatus +
                ", liquidType='" + liquidType + '\'' +
                ", liquidUse=" + liquidUse +
                ", liquidRemain=" + liquidRemain +
                ", cameraStatus=" + cameraStatus +
                ", keyNumber=" + keyNumber +
                ", led=" + led +
                ", apStatus=" + apStatus +
                '}';
    }
}

/*
 * Gathers one session report for a device (identity, mode, start time, total and per-gear
 * durations, liquid figures, and the motorTime and unMotorTime values) into a mutable bean filled
 * only through setters. There is no declared constructor, so every int starts at 0 and each of the
 * four Strings at null. The fields are independent: nothing here checks that the four gear
 * durations add up to duration, or relates motorTime and unMotorTime to it.
 */
package com.draranix.myai.model;

public class NurseReport {

    /**
     * A plain int with no lower bound here, so setRemainReport(-1) is stored as -1.
     */
    private int remainReport;
    /**
     * An int, not a boolean; values other than 0 and 1 are kept unchanged.
     */
    private int off;
    private int mode;
    private String devid;
    /**
     * Stored as free text; no check ties its value to off or mode.
     */
    private String incident;
    private int pullhead;
    /**
     * Kept as a String and spelled with a lower-case t, unlike beginTime in DynamicInfoBean; no
     * parsing happens, so the format is whatever the caller stores.
     */
    private String begintime;
    private int duration;
    /**
     * The gears are four separate fields, not an array, so handling a fifth gear would need a new
     * field, getter, setter and toString entry.
     */
    private int gearduration1;
    private int gearduration2;

    private int gearduration3;
    private int gearduration4;
    private int haveLiquid;
    private String liquidType;
    private int liquidUse;
    private int liquidRemain;
    private int motorTime;
    private int unMotorTime;

    public String getBegintime() {
        return begintime;
    }

    public String getDevid() {
        return devid;
    }

    public int getDuration() {
        return duration;
    }

    public int getGearduration1() {
        return gearduration1;
    }

    public int getGearduration2() {
        return gearduration2;
    }

    public int getGearduration3() {
        return gearduration3;
    }

    public int getGearduration4() {
        return gearduration4;
    }

    public int getHaveLiquid() {
        return haveLiquid;
    }

    public String getIncident() {
        return incident;
    }

    public int getLiquidRemain() {
        return liquidRemain;
    }

    public String getLiquidType() {
        return liquidType;
    }

    public int getLiquidUse() {
        return liquidUse;
    }

    public int getMode() {
        return mode;
    }

    public int getMotorTime() {
        return motorTime;
    }

    public int getOff() {
        return off;
    }

    public int getPullhead() {
        return pullhead;
    }

    public int getRemainReport() {
        return remainReport;
    }

    public int getUnMotorTime() {
        return unMotorTime;
    }

    public void setBegintime(String begintime) {
        this.begintime = begintime;
    }

    public void setDevid(String devid) {
        this.devid = devid;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setGearduration1(int gearduration1) {
        this.gearduration1 = gearduration1;
    }

    public void setGearduration2(int gearduration2) {
        this.gearduration2 = gearduration2;
    }

    public void setGearduration3(int gearduration3) {
        this.gearduration3 = gearduration3;
    }

    public void setGearduration4(int gearduration4) {
        this.gearduration4 = gearduration4;
    }

    public void setHaveLiquid(int haveLiquid) {
        this.haveLiquid = haveLiquid;
    }

    public void setIncident(String incident) {
        this.incident = incident;
    }

    public void setLiquidRemain(int liquidRemain) {
        this.liquidRemain = liquidRemain;
    }

    public void setLiquidType(String liquidType) {
        this.liquidType = liquidType;
    }

    public void setLiquidUse(int liquidUse) {
        this.liquidUse = liquidUse;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setMotorTime(int motorTime) {
        this.motorTime = motorTime;
    }

    public void setOff(int off) {
        this.off = off;
    }

    public void setPullhead(int pullhead) {
        this.pullhead = pullhead;
    }

    public void setRemainReport(int remainReport) {
        this.remainReport = remainReport;
    }

    public void setUnMotorTime(int unMotorTime) {
        this.unMotorTime = unMotorTime;
    }

    /**
     * Prints all eighteen fields in declaration order; devid, incident, begintime and liquidType
     * are quoted, so an unset report shows devid='null' and every numeric field as 0.
     */
    @Override
    public String toString() {
        return "NurseReport{" +
                "remainReport=" + remainReport +
                ", off=" + off +
                ", mode=" + mode +
                ", devid='" + devid + '\'' +
                ", incident='" + incident + '\'' +
                ", pullhead=" + pullhead +
                ", begintime='" + begintime + '\'' +
                ", duration=" + duration +
                ", gearduration1=" + gearduration1 +
                ", gearduration2=" + gearduration2 +
                ", gearduration3=" + gearduration3 +
                ", gearduration4=" + gearduration4 +
                ", haveLiquid=" + haveLiquid +
                ", liquidType='" + liquidType + '\'' +
                ", liquidUse=" + liquidUse +
                ", liquidRemain=" + liquidRemain +
                ", motorTime=" + motorTime +
                ", unMotorTime=" + unMotorTime +
                '}';
    }
}

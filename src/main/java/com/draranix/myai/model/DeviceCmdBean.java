/*
 * Carries one device command frame as separate header fields plus a payload array, filled by a
 * single nine-argument constructor and changed through setters. Nothing links dataLength or
 * checkSum to the contents of data; each holds whatever the caller passed.
 */
package com.draranix.myai.model;

public class DeviceCmdBean {
    private boolean error;

    private byte version;

    /**
     * A short is signed 16-bit, so a header value above 32767 wraps negative, for example 40000
     * reads back as -25536.
     */
    private short head;

    private byte msgId;

    private byte cmd;

    private byte ret;

    private int dataLength;

    /**
     * The array is stored and returned by reference with no copy, so a change a caller makes to it
     * after construction, or through getData, shows up in this bean.
     */
    private byte[] data;

    private int checkSum;

    public DeviceCmdBean(boolean error, byte version, short head, byte msgId, byte cmd, byte ret, int dataLength, byte[] data, int checkSum) {
        this.error = error;
        this.version = version;
        this.head = head;
        this.msgId = msgId;
        this.cmd = cmd;
        this.ret = ret;
        this.dataLength = dataLength;
        this.data = data;
        this.checkSum = checkSum;
    }

    public int getCheckSum() {
        return checkSum;
    }

    public byte getCmd() {
        return cmd;
    }

    public byte[] getData() {
        return data;
    }

    public int getDataLength() {
        return dataLength;
    }

    public short getHead() {
        return head;
    }

    public byte getMsgId() {
        return msgId;
    }

    public byte getRet() {
        return ret;
    }

    public byte getVersion() {
        return version;
    }

    public boolean isError() {
        return error;
    }

    public void setCheckSum(int checkSum) {
        this.checkSum = checkSum;
    }

    public void setCmd(byte cmd) {
        this.cmd = cmd;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setDataLength(int dataLength) {
        this.dataLength = dataLength;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public void setHead(short head) {
        this.head = head;
    }

    public void setMsgId(byte msgId) {
        this.msgId = msgId;
    }

    public void setRet(byte ret) {
        this.ret = ret;
    }

    public void setVersion(byte version) {
        this.version = version;
    }
}

/*
 * Builds the byte frames sent to a device and decodes the frames it sends back. Every outgoing
 * command goes through buildFrame, which wraps an optional payload in a 9-byte envelope and ends
 * it with a one-byte additive checksum. Incoming bytes enter at parseFrame, which checks that
 * checksum and the declared payload length, copies the payload into a DeviceCmdBean and passes it
 * to dispatch. dispatch routes on the command code to one handle method per reply. Each handler
 * decodes fixed payload offsets, mostly little-endian integers and NUL-padded text, into a model
 * bean or a success flag, and reports it through the one shared callback field. A shared instance
 * is kept in the public static field instance, so the callback registered last receives every
 * decoded reply.
 */
package device.protocol;

import com.draranix.myai.model.ApInfo;
import com.draranix.myai.model.BasicInfoBean;
import com.draranix.myai.model.DeviceCmdBean;
import com.draranix.myai.model.DynamicInfoBean;
import com.draranix.myai.model.NurseReport;
import com.draranix.myai.model.PortHostName;
import com.blankj.utilcode.util.LogUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * Builders return new byte arrays and keep no state. Handlers each decode one DeviceCmdBean and
 * hand the result to callback, which is the only mutable member apart from the static instance.
 */
public class DeviceProtocol {
    /**
     * Created eagerly when the class loads. The field is public and not final, so other code can
     * replace it or set it to null, and that is the only way getInstance's locked branch is
     * reached.
     */
    public static DeviceProtocol instance = new DeviceProtocol();
    /**
     * The single receiver for every decoded reply; setCallback and registerCallback overwrite it.
     * Every handler except handleCmd5Result returns, or skips its call, while it is null.
     */
    public DeviceCallback callback;

    /**
     * Writes each byte to standard output as two upper-case hex digits plus a space, with no
     * trailing newline. buildCmd1's frame prints as 55 AA 01 01 01 00 00 00 02.
     */
    public static void  printHex(byte[] data) {
        for (byte b : data) {
            // %02X 表示2位十六进制（不足补0，自动转大写）
            System.out.printf("%02X ", b);
        }
    }
    /**
     * Decodes without trimming, so callers that want leading and trailing whitespace removed use
     * bytesToTrimmedString or readFixedString instead. Malformed UTF-8 sequences become U+FFFD, as
     * the String constructor does by default.
     */
    public static String decodeUtf8(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /**
     * Returns a string of one or two chars. A supplementary code point above U+FFFF becomes a
     * surrogate pair, and anything outside 0..0x10FFFF yields the single replacement character
     * U+FFFD.
     */
    public static String codePointToString(int codePoint) {
        StringBuilder sb = new StringBuilder();
        if (Character.isValidCodePoint(codePoint)) {
            sb.appendCodePoint(codePoint); // 支持补充字符
        } else {
            sb.append('\uFFFD'); // 无效码点替换为默认符号
        }
        return sb.toString();
    }



    /**
     * A double-checked lazy getter that normally just returns the eagerly created field. The
     * synchronized block matters only after instance has been set to null; a new object is then
     * created under the class lock.
     */
    public static DeviceProtocol getInstance() {
        if (instance == null) {
            synchronized (DeviceProtocol.class) {
                if (instance == null) {
                    instance = new DeviceProtocol();
                }
            }
        }
        return instance;
    }


    /**
     * Command 16 with a one-byte payload. The int is narrowed to its low 8 bits, so 1 sends 0x01
     * and 256 sends 0x00. The buffer is left unflipped because buildFrame reads the payload length
     * from limit() and does the flip itself. valid=1 yields the frame 55 AA 01 01 10 00 01 00 01
     * 13.
     */
    public byte[] buildCmd16(int valid) {
        ByteBuffer buffer = ByteBuffer.allocate(1);
        buffer.put((byte)valid);
        return buildFrame((byte) 16, buffer);
    }


    /**
     * Reports true only when the reply's getRet() is 0; any other value reports false.
     */
    public void handleCmd16Result(DeviceCmdBean d) {
        if (callback==null)return;
        callback.onCmd16Result(d.getRet()==0);
    }



    /**
     * Same success rule as the other result handlers, delivered through onCmd15Result.
     */
    public void handleCmd15Result(DeviceCmdBean d) {
        if (callback==null)return;
        callback.onCmd15Result(d.getRet()==0);
    }



    /**
     * Command 15 with a one-byte payload; values above 255 keep only their low byte.
     */
    public byte[] buildCmd15(int valid) {
        ByteBuffer buffer = ByteBuffer.allocate(1);
        buffer.put((byte)valid);
        return buildFrame((byte) 15, buffer);
    }

    /**
     * Command 12 with a one-byte payload; its reply goes to handleCmd12Result through dispatch.
     */
    public byte[] buildCmd12(int valid) {
        ByteBuffer buffer = ByteBuffer.allocate(1);
        buffer.put((byte)valid);
        return buildFrame((byte) 12, buffer);
    }

    /**
     * Command 13 with a one-byte payload, built the same way as commands 12, 15 and 16.
     */
    public byte[] buildCmd13(int valid) {
        ByteBuffer buffer = ByteBuffer.allocate(1);
        buffer.put((byte)valid);
        return buildFrame((byte) 13, buffer);
    }

    /**
     * Passes getRet()==0 on as the success flag; nothing is sent while callback is null.
     */
    public void handleCmd13Result(DeviceCmdBean d) {
        if (callback==null)return;
        callback.onCmd13Result(d.getRet()==0);
    }


    /**
     * Decodes a command-11 reply. rdata[0] is the count of remaining reports; when it is 0, only
     * that count is passed on. Otherwise rdata[1] is off and rdata[2] selects the layout. Modes 0
     * to 3 each call onNurseReport11 once, while any other mode, or a non-zero getRet(), produces
     * no callback at all. Mode 3's fields end at byte 51, mode 2's at 67 and mode 1's at 69.
     * Direct indexing throws on a shorter payload, while Arrays.copyOfRange zero-fills slices that
     * run past the end.
     */
    public void handleNurseReport11(DeviceCmdBean cmdBean) {
        if (callback == null) return;

       // A non-zero getRet() skips decoding and sends nothing. handleApInfo4 and handleBasicInfo
       // behave differently: they report null in that case.
       if (cmdBean.getRet()==0){
           byte[] rdata = cmdBean.getData();
           // Masked to 0..255 so that a count byte of 0x80 or more stays positive and still takes
           // the report branch.
           int remainReport = rdata[0]&0xFF;
           byte off;
           byte mode;
           NurseReport report;
           if (remainReport>0){
               off = rdata[1];
               mode=rdata[2];
               // Mode 0 carries nothing beyond off, so only the first three payload bytes are
               // used.
               if (mode==0){
                   report = new NurseReport();
                   report.setRemainReport(remainReport);
                   report.setMode(mode);
                   report.setOff(off);
                   callback.onNurseReport11(report);
               }else if(mode==2){
                   // devid is bytes 3..15 (13 bytes) and incident is bytes 16..38 (23 bytes). Each
                   // is cut at its first 0x00, decoded as UTF-8 and trimmed, so padding after the
                   // text is dropped.
                   String devid = bytesToTrimmedString(readNulTerminated(Arrays.copyOfRange(rdata, 3, 16)));
                   String incident = bytesToTrimmedString(readNulTerminated(Arrays.copyOfRange(rdata, 16, 39)));
                   // Kept as a raw signed byte; rdata[39] throws if the payload has 39 bytes or
                   // fewer.
                   byte pullhead = rdata[39];
                   byte[] timeBytes = rdata;
                   int offset = 40;
                   int fLength = 7;
                   // The seven time bytes at 40..46 are read through a ByteBuffer in its default
                   // big-endian order, so rdata[40] is taken as the high byte of the year.
                   // handleNurseReport14 reads the same bytes low byte first. Wrapping at offset
                   // 40 with length 7 throws IndexOutOfBoundsException if the payload is shorter
                   // than 47 bytes.
                   ByteBuffer buffer = ByteBuffer.wrap(timeBytes, offset, fLength);
                   int year = buffer.getShort() & 0xFFFF; // 无符号
                   int month = buffer.get() & 0xFF;
                   int day = buffer.get() & 0xFF;
                   int hour = buffer.get() & 0xFF;
                   int minute = buffer.get() & 0xFF;
                   int second = buffer.get() & 0xFF;
                   String monthStr = String.format("%02d", month); // 补零2位
                   String dayStr = String.format("%02d", day);
                   String hourStr = String.format("%02d", hour);
                   String minuteStr = String.format("%02d", minute);
                   String secondStr = String.format("%02d", second);
                   // Each one-byte field is padded to two digits, so month 3 and minute 7 appear
                   // as 03 and 07. The year is appended as plain decimal digits with no padding,
                   // so a year below 1000 shortens the string.
                   String begintime = year+monthStr+dayStr+hourStr+minuteStr+secondStr;
                   byte[] tBytes = rdata;
                   int toffset = 47;
                   int tfLength = 4;
                   // duration is the little-endian 32-bit value at 47..50; bytes 10 27 00 00 give
                   // 0x2710 = 10000. A top byte of 0x80 or more makes the int negative.
                   byte[] tinyArray = Arrays.copyOfRange(tBytes, toffset, toffset + tfLength);

                   //小端序
                   int duration = (tinyArray[0] & 0xFF) |
                           ((tinyArray[1] & 0xFF) << 8) |
                           ((tinyArray[2] & 0xFF) << 16) |
                           ((tinyArray[3] & 0xFF) << 24);
                   // The four gear durations at 51, 55, 59 and 63 are read with getInt in
                   // ByteBuffer's default big-endian order; handleNurseReport14 reads the same
                   // offsets little-endian. The mask 0xFFFFFFFF is the int -1, so it leaves the
                   // signed value as it is. Wrapping at 63 throws if the payload is shorter than
                   // 67 bytes.
                   ByteBuffer gearbuffer = ByteBuffer.wrap(rdata, 51, 3 + 1);
                   int gearduration1 = gearbuffer.getInt() & 0xFFFFFFFF;

                   ByteBuffer gearbuffer2 = ByteBuffer.wrap(rdata, 55, 3 + 1);
                   int gearduration2 = gearbuffer2.getInt() & 0xFFFFFFFF;

                   ByteBuffer gearbuffer3 = ByteBuffer.wrap(rdata, 59, 3 + 1);
                   int gearduration3 = gearbuffer3.getInt() & 0xFFFFFFFF;

                   ByteBuffer gearbuffer4 = ByteBuffer.wrap(rdata, 63, 3 + 1);
                   int gearduration4 = gearbuffer4.getInt() & 0xFFFFFFFF;

                   // Only mode 2 sets the gear durations; the liquid setters are not called here.
                   report = new NurseReport();
                   report.setRemainReport(remainReport);
                   report.setMode(mode);
                   report.setOff(off);
                   report.setDevid(devid);
                   report.setIncident(incident);
                   report.setPullhead(pullhead);
                   report.setBegintime(begintime);
                   report.setDuration(duration);
                   report.setGearduration1(gearduration1);
                   report.setGearduration2(gearduration2);
                   report.setGearduration3(gearduration3);
                   report.setGearduration4(gearduration4);
                   callback.onNurseReport11(report);
               }else if(mode==1){
                   // Mode 1 has the same fields as mode 2 up to duration, then carries liquid data
                   // in place of the gear durations.
                   String devid = bytesToTrimmedString(readNulTerminated(Arrays.copyOfRange(rdata, 3, 16)));
                   String incident = bytesToTrimmedString(readNulTerminated(Arrays.copyOfRange(rdata, 16, 39)));
                   byte pullhead = rdata[39];
                   byte[] timeBytes = rdata;
                   int offset = 40;
                   int fLength = 7;
                   ByteBuffer buffer = ByteBuffer.wrap(timeBytes, offset, fLength);
                   int year = buffer.getShort() & 0xFFFF; // 无符号
                   int month = buffer.get() & 0xFF;
                   int day = buffer.get() & 0xFF;
                   int hour = buffer.get() & 0xFF;
                   int minute = buffer.get() & 0xFF;
                   int second = buffer.get() & 0xFF;
                   String monthStr = String.format("%02d", month); // 补零2位
                   String dayStr = String.format("%02d", day);
                   String hourStr = String.format("%02d", hour);
                   String minuteStr = String.format("%02d", minute);
                   String secondStr = String.format("%02d", second);
                   String begintime = year+monthStr+dayStr+hourStr+minuteStr+secondStr;
                   byte[] tBytes = rdata;
                   int toffset = 47;
                   int tfLength = 4;
                   byte[] tinyArray = Arrays.copyOfRange(tBytes, toffset, toffset + tfLength);

                   //小端序
                   int duration = (tinyArray[0] & 0xFF) |
                           ((tinyArray[1] & 0xFF) << 8) |
                           ((tinyArray[2] & 0xFF) << 16) |
                           ((tinyArray[3] & 0xFF) << 24);

                   // haveLiquid is the raw signed byte at 51, and liquidType is the 9 bytes at
                   // 52..60, cut at the first 0x00.
                   byte haveLiquid = rdata[51];

                   byte[] typeTemp = rdata;
                   String liquidType = bytesToTrimmedString(readNulTerminated(Arrays.copyOfRange(typeTemp, 52, 61)));


                   int typefLength = 4;
                   // liquidUse is little-endian at 61..64.
                   byte[] usedByte = Arrays.copyOfRange(typeTemp, 61, 61 + typefLength);
                   //小端序
                   int liquidUse = (usedByte[0] & 0xFF) |
                           ((usedByte[1] & 0xFF) << 8) |
                           ((usedByte[2] & 0xFF) << 16) |
                           ((usedByte[3] & 0xFF) << 24);

                   byte[] remain = rdata;
                   int remainfLength = 4;
                   // liquidRemain is little-endian at 65..68 and is the last field, so the mode-1
                   // layout spans 69 bytes.
                   byte[] remainByte = Arrays.copyOfRange(remain, 65, 65 + remainfLength);
                   //小端序
                   int liquidRemain = (remainByte[0] & 0xFF) |
                           ((remainByte[1] & 0xFF) << 8) |
                           ((remainByte[2] & 0xFF) << 16) |
                           ((remainByte[3] & 0xFF) << 24);
                   report = new NurseReport();
                   report.setRemainReport(remainReport);
                   report.setMode(mode);
                   report.setOff(off);
                   report.setDevid(devid);
                   report.setIncident(incident);
                   report.setPullhead(pullhead);
                   report.setBegintime(begintime);
                   report.setDuration(duration);
                   report.setHaveLiquid(haveLiquid);
                   report.setLiquidType(liquidType);
                   report.setLiquidUse(liquidUse);
                   report.setLiquidRemain(liquidRemain);
                   callback.onNurseReport11(report);
               }else if(mode==3){
                   // Mode 3 stops after duration. The gear and liquid setters are not called, so
                   // those fields keep the values NurseReport gives them on construction.
                   String devid = bytesToTrimmedString(readNulTerminated(Arrays.copyOfRange(rdata, 3, 16)));
                   String incident = bytesToTrimmedString(readNulTerminated(Arrays.copyOfRange(rdata, 16, 39)));
                   byte pullhead = rdata[39];
                   byte[] timeBytes = rdata;
                   int offset = 40;
                   int fLength = 7;
                   ByteBuffer buffer = ByteBuffer.wrap(timeBytes, offset, fLength);
                   int year = buffer.getShort() & 0xFFFF; // 无符号
                   int month = buffer.get() & 0xFF;
                   int day = buffer.get() & 0xFF;
                   int hour = buffer.get() & 0xFF;
                   int minute = buffer.get() & 0xFF;
                   int second = buffer.get() & 0xFF;
                   String monthStr = String.format("%02d", month); // 补零2位
                   String dayStr = String.format("%02d", day);
                   String hourStr = String.format("%02d", hour);
                   String minuteStr = String.format("%02d", minute);
                   String secondStr = String.format("%02d", second);
                   String begintime = year+monthStr+dayStr+hourStr+minuteStr+secondStr;
                   byte[] tBytes = rdata;
                   int toffset = 47;
                   int tfLength = 4;
                   byte[] tinyArray = Arrays.copyOfRange(tBytes, toffset, toffset + tfLength);

                   //小端序
                   int duration = (tinyArray[0] & 0xFF) |
                           ((tinyArray[1] & 0xFF) << 8) |
                           ((tinyArray[2] & 0xFF) << 16) |
                           ((tinyArray[3] & 0xFF) << 24);
                   report = new NurseReport();
                   report.setRemainReport(remainReport);
                   report.setMode(mode);
                   report.setOff(off);
                   report.setDevid(devid);
                   report.setIncident(incident);
                   report.setPullhead(pullhead);
                   report.setBegintime(begintime);
                   report.setDuration(duration);
                   callback.onNurseReport11(report);
               }
           }else {
               // With no reports left, only the count is set; mode, off and every other field are
               // left unset.
               report = new NurseReport();
               report.setRemainReport(remainReport);
               callback.onNurseReport11(report);
           }
       }
    }

    /**
     * Uses the same payload layout and mode branches as handleNurseReport11 and reports through
     * onNurseReport14, with these differences: the year and the gear durations are read low byte
     * first, and modes 2 and 1 add motorTime and unMotorTime. In mode 2 those two sit at 67..70
     * and from 71 on. In mode 1 they follow the liquid fields, at 69..72 and from 73 on.
     */
    public void handleNurseReport14(DeviceCmdBean cmdBean) {
        if (callback == null) return;

        if (cmdBean.getRet()==0){
            byte[] rdata = cmdBean.getData();
            int remainReport = rdata[0]&0xFF;
            byte off;
            byte mode;
            NurseReport report;
            if (remainReport>0){
                off = rdata[1];
                mode=rdata[2];
                if (mode==0){
                    report = new NurseReport();
                    report.setRemainReport(remainReport);
                    report.setMode(mode);
                    report.setOff(off);
                    callback.onNurseReport14(report);
                }else if(mode==2){
                    String devid = bytesToTrimmedString(readNulTerminated(Arrays.copyOfRange(rdata, 3, 16)));
                    String incident = bytesToTrimmedString(readNulTerminated(Arrays.copyOfRange(rdata, 16, 39)));
                    byte pullhead = rdata[39];
                    byte[] timeBytes = Arrays.copyOfRange(rdata, 40, 47);
                    // Here the year is little-endian: bytes D0 07 give 0x07D0 = 2000.
                    int year = (timeBytes[0] & 0xFF) | ((timeBytes[1] & 0xFF) << 8);
                    int month = timeBytes[2] & 0xFF;      // 月份
                    int day = timeBytes[3] & 0xFF;         // 日期
                    int hour = timeBytes[4] & 0xFF;        // 小时
                    int minute = timeBytes[5] & 0xFF;
                    int second = timeBytes[6] & 0xFF;
                    String monthStr = String.format("%02d", month); // 补零2位
                    String dayStr = String.format("%02d", day);
                    String hourStr = String.format("%02d", hour);
                    String minuteStr = String.format("%02d", minute);
                    String secondStr = String.format("%02d", second);
                    String begintime = year+monthStr+dayStr+hourStr+minuteStr+secondStr;


                    byte[] tBytes = rdata;
                    int toffset = 47;
                    int tfLength = 4;
                    byte[] tinyArray = Arrays.copyOfRange(tBytes, toffset, toffset + tfLength);

                    //小端序
                    int duration = (tinyArray[0] & 0xFF) |
                            ((tinyArray[1] & 0xFF) << 8) |
                            ((tinyArray[2] & 0xFF) << 16) |
                            ((tinyArray[3] & 0xFF) << 24);

                    byte[] tBytes0 = rdata;
                    int toffset0 = 51;
                    int tfLength0 = 4;
                    // Each gear duration is assembled by hand, low byte first, from four bytes at
                    // 51, 55, 59 and 63 in turn.
                    byte[] tinyArray0 = Arrays.copyOfRange(tBytes0, toffset0, toffset0 + tfLength0);

                    //小端序
                    int gearduration1 = (tinyArray0[0] & 0xFF) |
                            ((tinyArray0[1] & 0xFF) << 8) |
                            ((tinyArray0[2] & 0xFF) << 16) |
                            ((tinyArray0[3] & 0xFF) << 24);

                    byte[] tBytes1 = rdata;
                    int toffset1 = 55;
                    int tfLength1 = 4;
                    byte[] tinyArray1 = Arrays.copyOfRange(tBytes1, toffset1, toffset1 + tfLength1);

                    //小端序
                    int gearduration2 = (tinyArray1[0] & 0xFF) |
                            ((tinyArray1[1] & 0xFF) << 8) |
                            ((tinyArray1[2] & 0xFF) << 16) |
                            ((tinyArray1[3] & 0xFF) << 24);


                    byte[] tBytes2 = rdata;
                    int toffset2 = 59;
                    int tfLength2 = 4;
                    byte[] tinyArray2 = Arrays.copyOfRange(tBytes2, toffset2, toffset2 + tfLength2);
                    int gearduration3 = (tinyArray2[0] & 0xFF) |
                            ((tinyArray2[1] & 0xFF) << 8) |
                            ((tinyArray2[2] & 0xFF) << 16) |
                            ((tinyArray2[3] & 0xFF) << 24);


                    byte[] tBytes3 = rdata;
                    int toffset3 = 63;
                    int tfLength3 = 4;
                    byte[] tinyArray3 = Arrays.copyOfRange(tBytes3, toffset3, toffset3 + tfLength3);
                    int gearduration4 = (tinyArray3[0] & 0xFF) |
                            ((tinyArray3[1] & 0xFF) << 8) |
                            ((tinyArray3[2] & 0xFF) << 16) |
                            ((tinyArray3[3] & 0xFF) << 24);


                    byte[] tBytes4 = rdata;
                    int toffset4 = 67;
                    int tfLength4 = 4;
                    byte[] tinyArray4 = Arrays.copyOfRange(tBytes4, toffset4, toffset4 + tfLength4);
                    // motorTime follows the fourth gear duration, at 67..70, little-endian.
                    int motorTime = (tinyArray4[0] & 0xFF) |
                            ((tinyArray4[1] & 0xFF) << 8) |
                            ((tinyArray4[2] & 0xFF) << 16) |
                            ((tinyArray4[3] & 0xFF) << 24);

                    byte[] tBytes5 = rdata;
                    int toffset5 = 71;
                    // The slice runs from 71 to the end of the payload and only its first four
                    // bytes are read, so trailing bytes are ignored. A payload of 71 to 74 bytes
                    // throws when a missing slice index is read, and one shorter than 71 throws in
                    // copyOfRange.
                    byte[] tinyArray5 = Arrays.copyOfRange(tBytes5, toffset5, rdata.length);
                    int unMotorTime = (tinyArray5[0] & 0xFF) |
                            ((tinyArray5[1] & 0xFF) << 8) |
                            ((tinyArray5[2] & 0xFF) << 16) |
                            ((tinyArray5[3] & 0xFF) << 24);

                    report = new NurseReport();
                    report.setRemainReport(remainReport);
                    report.setMode(mode);
                    report.setOff(off);
                    report.setDevid(devid);
                    report.setIncident(incident);
                    report.setPullhead(pullhead);
                    report.setBegintime(begintime);
                    report.setDuration(duration);
                    report.setGearduration1(gearduration1);
                    report.setGearduration2(gearduration2);
                    report.setGearduration3(gearduration3);
                    report.setGearduration4(gearduration4);
                    report.setMotorTime(motorTime);
                    report.setUnMotorTime(unMotorTime);

                    callback.onNurseReport14(report);
                }else if(mode==1){
                    String devid = bytesToTrimmedString(readNulTerminated(Arrays.copyOfRange(rdata, 3, 16)));
                    String incident = bytesToTrimmedString(readNulTerminated(Arrays.copyOfRange(rdata, 16, 39)));
                    byte pullhead = rdata[39];
                    byte[] timeBytes = Arrays.copyOfRange(rdata, 40, 47);
                    int year = (timeBytes[0] & 0xFF) | ((timeBytes[1] & 0xFF) << 8);
                    int month = timeBytes[2] & 0xFF;      // 月份
                    int day = timeBytes[3] & 0xFF;         // 日期
                    int hour = timeBytes[4] & 0xFF;        // 小时
                    int minute = timeBytes[5] & 0xFF;
                    int second = timeBytes[6] & 0xFF;
                    String monthStr = String.format("%02d", month); // 补零2位
                    String dayStr = String.format("%02d", day);
                    String hourStr = String.format("%02d", hour);
                    String minuteStr = String.format("%02d", minute);
                    String secondStr = String.format("%02d", second);
                    String begintime = year+monthStr+dayStr+hourStr+minuteStr+secondStr;
                    byte[] tBytes = rdata;
                    int toffset = 47;
                    int tfLength = 4;
                    byte[] tinyArray = Arrays.copyOfRange(tBytes, toffset, toffset + tfLength);

                    //小端序
                    int duration = (tinyArray[0] & 0xFF) |
                            ((tinyArray[1] & 0xFF) << 8) |
                            ((tinyArray[2] & 0xFF) << 16) |
                            ((tinyArray[3] & 0xFF) << 24);
                    byte haveLiquid = rdata[51];
                    byte[] typeTemp = rdata;
                    // liquidType is the 9 bytes at 52..60, decoded as UTF-8 here, where
                    // handleDynamicInfo2 maps one char to each byte.
                    String liquidType = bytesToTrimmedString(readNulTerminated(Arrays.copyOfRange(typeTemp, 52, 61)));


                    byte[] usedTemp = rdata;
                    int typefLength = 4;
                    byte[] usedByte = Arrays.copyOfRange(usedTemp, 61, 61 + typefLength);
                    //小端序
                    int liquidUse = (usedByte[0] & 0xFF) |
                            ((usedByte[1] & 0xFF) << 8) |
                            ((usedByte[2] & 0xFF) << 16) |
                            ((usedByte[3] & 0xFF) << 24);

                    byte[] remain = rdata;
                    // liquidRemain is the little-endian value at bytes 65..68; the end index 69 is
                    // exclusive.
                    byte[] remainByte = Arrays.copyOfRange(remain, 65, 69);
                    //小端序
                    int liquidRemain = (remainByte[0] & 0xFF) |
                            ((remainByte[1] & 0xFF) << 8) |
                            ((remainByte[2] & 0xFF) << 16) |
                            ((remainByte[3] & 0xFF) << 24);

                    byte[] tBytes4 = rdata;
                    // motorTime starts at 69 because in this mode the liquid fields occupy 51..68.
                    int toffset4 = 69;
                    int tfLength4 = 4;
                    byte[] tinyArray4 = Arrays.copyOfRange(tBytes4, toffset4, toffset4 + tfLength4);
                    int motorTime = (tinyArray4[0] & 0xFF) |
                            ((tinyArray4[1] & 0xFF) << 8) |
                            ((tinyArray4[2] & 0xFF) << 16) |
                            ((tinyArray4[3] & 0xFF) << 24);

                    byte[] tBytes5 = rdata;
                    int toffset5 = 73;
                    // Same open-ended slice as in mode 2, shifted by two bytes: at least 77
                    // payload bytes are needed for all four bytes of unMotorTime.
                    byte[] tinyArray5 = Arrays.copyOfRange(tBytes5, toffset5, rdata.length);
                    int unMotorTime = (tinyArray5[0] & 0xFF) |
                            ((tinyArray5[1] & 0xFF) << 8) |
                            ((tinyArray5[2] & 0xFF) << 16) |
                            ((tinyArray5[3] & 0xFF) << 24);
                    report = new NurseReport();
                    report.setRemainReport(remainReport);
                    report.setMode(mode);
                    report.setOff(off);
                    report.setDevid(devid);
                    report.setIncident(incident);
                    report.setPullhead(pullhead);
                    report.setBegintime(begintime);
                    report.setDuration(duration);
                    report.setHaveLiquid(haveLiquid);
                    report.setLiquidType(liquidType);
                    report.setLiquidUse(liquidUse);
                    report.setLiquidRemain(liquidRemain);
                    report.setMotorTime(motorTime);
                    report.setUnMotorTime(unMotorTime);
                    callback.onNurseReport14(report);
                }else if(mode==3){
                    // Mode 3 stops after duration here too; no motor times are read.
                    String devid = bytesToTrimmedString(readNulTerminated(Arrays.copyOfRange(rdata, 3, 16)));
                    String incident = bytesToTrimmedString(readNulTerminated(Arrays.copyOfRange(rdata, 16, 39)));
                    byte pullhead = rdata[39];
                    byte[] timeBytes = Arrays.copyOfRange(rdata, 40, 47);
                    int year = (timeBytes[0] & 0xFF) | ((timeBytes[1] & 0xFF) << 8);
                    int month = timeBytes[2] & 0xFF;      // 月份
                    int day = timeBytes[3] & 0xFF;         // 日期
                    int hour = timeBytes[4] & 0xFF;        // 小时
                    int minute = timeBytes[5] & 0xFF;
                    int second = timeBytes[6] & 0xFF;
                    String monthStr = String.format("%02d", month); // 补零2位
                    String dayStr = String.format("%02d", day);
                    String hourStr = String.format("%02d", hour);
                    String minuteStr = String.format("%02d", minute);
                    String secondStr = String.format("%02d", second);
                    String begintime = year+monthStr+dayStr+hourStr+minuteStr+secondStr;
                    byte[] tBytes = rdata;
                    int toffset = 47;
                    int tfLength = 4;
                    byte[] tinyArray = Arrays.copyOfRange(tBytes, toffset, toffset + tfLength);

                    //小端序
                    int duration = (tinyArray[0] & 0xFF) |
                            ((tinyArray[1] & 0xFF) << 8) |
                            ((tinyArray[2] & 0xFF) << 16) |
                            ((tinyArray[3] & 0xFF) << 24);
                    report = new NurseReport();
                    report.setRemainReport(remainReport);
                    report.setMode(mode);
                    report.setOff(off);
                    report.setDevid(devid);
                    report.setIncident(incident);
                    report.setPullhead(pullhead);
                    report.setBegintime(begintime);
                    report.setDuration(duration);
                    callback.onNurseReport14(report);
                }
            }else {
                // Only the count is set when none remain, as in handleNurseReport11.
                report = new NurseReport();
                report.setRemainReport(remainReport);
                callback.onNurseReport14(report);
            }
        }


    }



    /**
     * Reports getRet()==0 as success for a command-10 reply.
     */
    public void handleCmd10Result(DeviceCmdBean d) {
        if (callback==null)return;
        callback.onCmd10Result(d.getRet()==0);
    }



    /**
     * Command 10 with the zone as its one payload byte; only the low 8 bits of zone are sent.
     */
    public byte[] buildCmd10(int zone) {
        ByteBuffer buffer = ByteBuffer.allocate(1);
        buffer.put((byte)zone);
        return buildFrame((byte) 10, buffer);
    }


    /**
     * Reads a fixed-width text field: takes length bytes at offset, cuts them at the first 0x00,
     * decodes UTF-8 and trims. copyOfRange zero-fills a slice that runs past the end, so an
     * overlong length just ends the text early; a length of 0 gives no characters.
     */
    public final String readFixedString(byte[] data, int offset, int length) {
        byte[] rd = readNulTerminated(Arrays.copyOfRange(data, offset, offset + length));
        return new String(rd,StandardCharsets.UTF_8).trim();
    }


    // 设备数据帧解析（校验失败帧 || 正常帧）
    public void parseFrame(byte[] data) {
        // Null input and anything shorter than the 9-byte envelope are dropped without calling
        // dispatch. The frame layout mirrors buildFrame: a header at 0..1; bytes 2..5 as ldata,
        // mode, cmd and options; a little-endian payload length at 6..7; the payload from 8; and
        // the checksum in the last byte.
        if (data == null || data.length < 9) return;
        // === 1. 校验和（除最后一个字节外所有字节之和对256取余） ===
        int crcLength=0;
        // The checksum is the unsigned sum of every byte but the last, modulo 256. For example, 55
        // AA 01 01 03 00 00 00 sums to 260, so the last byte must be 04.
        for (int i = 0; i < data.length-1; i++) {
            int asByte0 = data[i]&0xFF;
            crcLength+=asByte0;
        }
        int mod=crcLength%256;
        // Debug line on standard output for every frame of 9 bytes or more, whether or not the
        // checksum matches.
        System.out.println("mod : "+ mod+"  modes: "+(data[data.length-1]&0xFF));

        int ldata = 0;
        int frame_tag = 0;
        int cmd = 0;

        // On a mismatch the else branch still calls dispatch, but with an error-style bean (first
        // argument true, empty payload). dispatch returns at once for beans whose isError() is
        // true.
        if (mod==(data[data.length-1]&0xFF)) {
            int index = 0;
            // === 2. 解析通用部分 ===
            frame_tag = (data[index++] & 0xFF) << 8 |  (data[index++] & 0xFF); // 'frame_tag'  两Byte
            ldata = data[index++] & 0xFF;                   // 'ldata'
            int mode = data[index++] & 0xFF;                // 'mode'
            cmd = data[index++] & 0xFF;                // 'cmd'
            int options = data[index++] & 0xFF;             // 'options'
            // 小端序读取 data_sub（2字节）
            ByteBuffer lengthBuffer = ByteBuffer.wrap(data, index, 2);
            // The length field is little-endian, while the two tag bytes before it were read high
            // byte first.
            lengthBuffer.order(ByteOrder.LITTLE_ENDIAN);
            // getShort returns a signed short, so a declared length of 0x8000 or more comes out
            // negative, and the next check rejects it.
            short dataSubLength = lengthBuffer.getShort();

            // The payload must fit between the 8 header bytes and the checksum byte; for a 12-byte
            // frame the largest accepted length is 3. A shorter declared length is accepted, and
            // any bytes between the payload and the checksum are ignored.
            if (dataSubLength < 0 || dataSubLength > data.length - 9) {
                dispatch(new DeviceCmdBean(true, (byte)0, (short)0x55AA, (byte)0,
                        (byte)0, (byte)0, 0, new byte[0],
                        data[data.length-1]));
                return;
            }

            // Copies the payload into its own array, so the bean does not refer to the caller's
            // buffer. A declared length of 0 gives an empty array.
            byte[] rdata = new byte[dataSubLength];
            System.arraycopy(data, 8, rdata, 0, dataSubLength);
            byte modes = data[data.length-1];

            // The checksum byte travels in the bean's last argument; the other header fields are
            // narrowed back to their wire widths.
            DeviceCmdBean cmdBean = new DeviceCmdBean(false, (byte)ldata, (short)frame_tag, (byte)mode, (byte)cmd, (byte)options, dataSubLength, rdata,  modes);

            dispatch(cmdBean);
        }else {
            // The checksum did not match, so no payload is extracted at all.
            byte[] rdata  = new byte[0];
            byte modes = data[data.length-1];
            // 错误帧
            dispatch(new DeviceCmdBean(true, (byte)0, (short)0x55AA, (byte)0,
                    (byte)0, (byte)0, 0, rdata,
                    modes));
        }
    }

    /**
     * Command 3 with no payload: 55 AA 01 01 03 00 00 00 04. Its reply is decoded like command 2's
     * and then also triggers onCmd3Result.
     */
    public byte[] buildCmd3() {
        return buildFrame((byte) 3,null);
    }

    /**
     * Command 11 with no payload; the reply is decoded by handleNurseReport11.
     */
    public byte[] buildCmd11() {
        return buildFrame((byte) 11,null);
    }


    /**
     * Reports getRet()==0 for a command-12 reply.
     */
    public void handleCmd12Result(DeviceCmdBean d) {
        if (callback==null)return;
        callback.onCmd12Result(d.getRet()==0);
    }




    /**
     * Replaces any earlier callback; passing null silences every handler except handleCmd5Result,
     * which throws without one.
     */
    public void setCallback(DeviceCallback cb) {
        this.callback = cb;
    }

    /**
     * Alias of setCallback with the same replace semantics.
     */
    public void registerCallback(DeviceCallback cb) { setCallback(cb); }

    /**
     * The payload is always 27 bytes: hour as a little-endian 16-bit value, then minuteText at one
     * byte per char. Each char keeps only its low 8 bits, so only chars in 0..255 arrive intact.
     * An hour of 300 becomes 2C 01.
     */
    public byte[] buildCmd20(int hour, String minuteText) {
        // 1. 创建一个27字节的ByteBuffer
        ByteBuffer buffer = ByteBuffer.allocate(27);

        // 2. 放入前两个字节（小端序）
        buffer.put((byte) (hour & 0xFF));
        buffer.put((byte) ((hour >> 8) & 0xFF));

        // 3. 用文本内容填充剩余的25字节
        for (int i = 0; i < minuteText.length(); i++) {
            // Text of more than 25 chars throws BufferOverflowException here. Shorter text leaves
            // zeros, because buildFrame declares all 27 bytes from limit() but copies only the
            // bytes written, into a zero-filled frame.
            buffer.put((byte) minuteText.charAt(i));
        }

        return buildFrame((byte) 20,buffer);
    }

    /**
     * Reports getRet()==0 for a command-20 reply.
     */
    public void handleCmd20Result(DeviceCmdBean d) {
        if (callback==null)return;
        callback.onCmd20Result(d.getRet()==0);
    }


    /**
     * Sends the current local time, in the default time zone, as command 6.
     */
    public byte[] buildTimeSyncCmd() {
        // 2. 获取当前日期和时间
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added to send 1..12.
        int month = cal.get(Calendar.MONTH) + 1; // 月份从0开始
        int day = cal.get(Calendar.DAY_OF_MONTH);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        int second = cal.get(Calendar.SECOND);

        // 4. 添加时间数据
        ByteBuffer buffer = ByteBuffer.allocate(7);
        // 年份(2字节)
        buffer.put((byte)(year &  0xFF));              // 年低字节
        // The year is sent low byte first; 2000 becomes D0 07, matching how handleBasicInfo and
        // handleDynamicInfo2 read years.
        buffer.put((byte)((year >> 8) & 0xFF));         // 年高字节
        // 月(1字节), 日(1字节)
        buffer.put((byte)month);
        buffer.put((byte)day);
        // 时(1字节), 分(1字节), 秒(1字节)
        buffer.put((byte)hour);
        buffer.put((byte)minute);
        buffer.put((byte)second);
        return buildFrame((byte) 6,buffer);
    }

    /**
     * Reports getRet()==0 for the time-sync reply.
     */
    public void handleCmd6Result(DeviceCmdBean d) {
        if (callback==null)return;
        callback.onCmd6Result(d.getRet()==0);
    }


    /**
     * Command 8 with the low byte of status as its only payload byte.
     */
    public byte[] buildCmd8(int status) {
        // 创建包含一个字节的ByteBuffer
        ByteBuffer buffer = ByteBuffer.allocate(1);
        // 添加单个status字节
        buffer.put((byte)status);
        return buildFrame((byte) 8,buffer);
    }


    // 0x00 结尾
    public byte[] readNulTerminated(byte[] raw) {
        // Returns the bytes before the first 0x00, or a copy of the whole array when there is
        // none. {0x41, 0x42, 0x00, 0x43} gives the two bytes 0x41 0x42, and any non-zero bytes
        // after the terminator are discarded.
        List<Byte> collected = new ArrayList<>();
        for (byte b : raw) {
            if (b == 0x00) break; // 遇到第一个'\0'即结束
            collected.add(b);
        }
        // 转回 byte[]
        byte[] result = new byte[collected.size()];
        for (int i = 0; i < collected.size(); i++) {
            result[i] = collected.get(i);
        }
        return result;
    }

    /**
     * Reports getRet()==0 for a command-8 reply.
     */
    public void handleCmd8Result(DeviceCmdBean d) {
        if (callback==null)return;
        callback.onCmd8Result(d.getRet()==0);
    }



    /**
     * A null text throws NullPointerException here; stringToBytes handles null first.
     */
    public byte[] toUtf8Bytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Maps null to a zero-length array instead of throwing.
     */
    public byte[] stringToBytes(String text) { return text == null ? new byte[0] : toUtf8Bytes(text); }


    /**
     * Decodes a command-9 reply. ssid is bytes 0..32, decoded without trimming; pwd is bytes
     * 33..65, trimmed; wifiStatus is byte 66; ip is the rest, cut at 0x00 and trimmed. The payload
     * needs at least 67 bytes, or rdata[66] throws. A non-zero getRet() reports null.
     */
    public void handleApInfo9(DeviceCmdBean d) {
        if (d.getRet()==0){
            byte[] rdata = d.getData();
            int p=0;
           String ssid = decodeUtf8( readNulTerminated(Arrays.copyOfRange(rdata, p,p+33)));
            p+=33;
            String pwd = new String(readNulTerminated(Arrays.copyOfRange(rdata, p,p+33)), StandardCharsets.UTF_8).trim();
            p+=33;
            byte wifiStatus = rdata[p];
            p+=1;

            // An empty tail after wifiStatus gives an empty ip, because copyOfRange from 67 to 67
            // has length 0.
            String ip=new String(
                    readNulTerminated(Arrays.copyOfRange(rdata, p,rdata.length)),
                    StandardCharsets.UTF_8
            ).trim();
            // The id is fixed at 0 and the remaining numeric constructor arguments at 1, 0, 0; the
            // actual status comes in through the setters below.
            ApInfo ap = new ApInfo(0,ssid,pwd,1,0,0);
            ap.setWifiStatus(wifiStatus);
            ap.setIp(ip);
            if (callback!=null)callback.onApInfo9(ap);

        }else {
            if (callback!=null)callback.onApInfo9(null);
        }

    }


    /**
     * Command 4 with no payload; each command-4 reply is decoded by handleApInfo4 into one access
     * point.
     */
    public byte[] buildScanWifiCommand() {
        return buildFrame((byte) 4,null);
    }

    /**
     * Command 1 with no payload, printed in hex before it is returned; the reply goes to
     * handleBasicInfo.
     */
    public byte[] buildCmd1() {
        byte[] fdata = buildFrame((byte) 1, null);
        printHex(fdata);
        return fdata;

    }


    /**
     * Command 9 with no payload; its reply is decoded by handleApInfo9.
     */
    public byte[] buildCmd9() {
        return buildFrame((byte) 9,null);
    }

    /**
     * Same frame as buildCmd9.
     */
    public byte[] buildQueryWifiCommand() { return buildCmd9(); }

    /**
     * Command 2 with no payload; its reply is decoded by handleDynamicInfo2.
     */
    public byte[] buildCmd2() {
        return buildFrame((byte) 2,null);
    }

    /**
     * Same frame as buildCmd2.
     */
    public byte[] buildQueryCommand() { return buildCmd2(); }

    /**
     * Command 14 with no payload; its reply is decoded by handleNurseReport14.
     */
    public byte[] buildCmd14() {
        return buildFrame((byte) 14,null);
    }


    /**
     * Command 7 with no payload; its reply only carries success through getRet().
     */
    public byte[] buildCmd7() {
        return buildFrame((byte) 7,null);
    }

    /**
     * Reports getRet()==0 as success when callback is set.
     */
    public void handleCmd7Result(DeviceCmdBean d) {
        if (callback!=null)callback.onCmd7Result(d.getRet()==0);
    }
    /**
     * Decodes one access point from a command-4 reply: id at byte 0, SSID in bytes 1..33 cut at
     * 0x00, then signal, security mode and channel at 34, 35 and 36, each masked to 0..255. The
     * payload needs at least 37 bytes. The constructor takes these arguments in a different order
     * from the wire order, and the password is left empty.
     */
    public void handleApInfo4(DeviceCmdBean d) {
        if (d.getRet()==0){

            byte[] rdata =d.getData();
            int apid = rdata[0]&0xFF;
            String ssid=decodeUtf8(readNulTerminated(Arrays.copyOfRange(rdata, 1,34)));
            int signalIntensity=rdata[34]&0xFF;
            int securityMode=rdata[35]&0xFF;
            int channel=rdata[36]&0xFF;
            ApInfo ap = new ApInfo(apid,ssid,"",securityMode,channel,signalIntensity);
            if (callback!=null)callback.onApInfo4(ap);
        }else {
            // A failed reply is reported as a null ApInfo instead of being skipped.
            if (callback!=null)callback.onApInfo4(null);
        }

    }


    // Helper方法：将byte[]按UTF-8转换为去除首尾空白的字符串
    public final String bytesToTrimmedString(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8).trim();
    }

    /**
     * Builds the full frame in one array of 9 + payload bytes. The payload length is taken from
     * contents.limit() before flipping, so builders pass a buffer still in write mode whose limit
     * equals its capacity. Null contents means a payload length of 0 and no payload.
     */
    public byte[] buildFrame(byte cmd,ByteBuffer contents) {
        // 计算总数据帧长度（包括帧头标识、长度、校验数据等）
        int data_sub_len = 0;

        if(contents != null){
            data_sub_len = contents.limit();
        }
        int len = 9 + data_sub_len;  // 9是基础部分的字节数

        ByteBuffer fBuffer = ByteBuffer.allocate(len);

        // putShort uses the buffer's default big-endian order, so the header goes out as 0x55 then
        // 0xAA.
        short frameHead = (short) 0x55AA;
        // 写入帧头标识（0x55和0xAA）
        fBuffer.putShort(frameHead);

        // 写入标识符
        fBuffer.put((byte) 1);
        // 确保模式固定为0x01（字节序对单字节无影响）
        fBuffer.put((byte) 1); // 设置为0x01

        // 写入功能码
        fBuffer.put(cmd);
        // 写入保留位
        fBuffer.put((byte) 0x00);

        // The order switches to little-endian only after the header and single-byte fields, so the
        // payload length goes out low byte first: 27 becomes 1B 00.
        fBuffer.order(ByteOrder.LITTLE_ENDIAN);
        // 写入数据子长度
        if(contents == null){
            fBuffer.putShort((short) 0x00);
        }else{
            fBuffer.putShort((short)data_sub_len);
            // 写入数据部分
            contents.flip();
            while(contents.hasRemaining()){
                fBuffer.put((byte) contents.get());
            }
        }



        // 计算校验数据
        int sum = 0;
        // Sums every byte but the last, which is still 0 at this point, using absolute get(i) so
        // the write position is not moved. This is the same rule parseFrame checks.
        for (int i = 0; i < fBuffer.limit()-1; i++) {
            int t = fBuffer.get(i);
            sum += t & 0xFF;
        }
        // For buildCmd16(1): 0x55+0xAA+1+1+0x10+0+1+0+1 = 275, and 275 % 256 = 19, so the last
        // byte is 0x13.
        fBuffer.put(len-1,(byte) (sum % 256)); // 最后一个字节写入校验和（总和对256取余）
        fBuffer.flip();

        // array() returns the whole backing array regardless of the flip above, so the result
        // holds all len bytes, including the checksum.
        byte[] completeFrame = fBuffer.array();
        String formattedFrame = Arrays.toString(completeFrame);

        // Arrays.toString prints the bytes as signed decimals, so the header appears as 85, -86.
        LogUtils.d("指令：" + formattedFrame);

        // 返回完整的数据帧
        return completeFrame;

    }


    /**
     * Decodes a command-1 reply at fixed offsets: manufacturer 0..8, modleName 9..17, version
     * 18..25, devid 26..38, mcuStatus 39, ssid 40..72, pwd 73..105, the time at 106..112, mcuver
     * 113..120, and mcumodle from 121 to the end. Direct reads such as rdata[39] throw on a short
     * payload. A non-zero getRet() reports null.
     */
    public void handleBasicInfo(DeviceCmdBean d) {
        if (d.getRet()==0){

            int p=0;
            byte[] rdata = d.getData();
            String manufacturer=readFixedString(rdata, p,9);
            p+=9;
            String modleName=readFixedString(rdata, p,9);
            p+=9;
            String version=readFixedString(rdata, p,8);
            p+=8;
            String devid =readFixedString(rdata, p,13);
            p+=13;
            byte mcuStatus=rdata[p];
            p+=1;
            // Unlike the other text fields, ssid is not trimmed.
            String ssid=decodeUtf8(
                    readNulTerminated(Arrays.copyOfRange(rdata, p,p+33))
            );
            p+=33;
            String pwd=new String(
                    readNulTerminated(Arrays.copyOfRange(rdata, p,p+33)),
                    StandardCharsets.UTF_8
            ).trim();
            p+=33;

            // The year is little-endian at 106..107; bytes D0 07 give 2000.
            int year = (rdata[p]&0xFF)|((rdata[p+1]&0xFF)<<8);
            p+=2;
            int month = (rdata[p]&0xFF);
            p+=1;
            int day = (rdata[p]&0xFF);
            p+=1;
            int hour = (rdata[p]&0xFF);
            p+=1;
            int minute = (rdata[p]&0xFF);
            p+=1;
            int s = (rdata[p]&0xFF);
            p+=1;
            // Padded copies are kept alongside the raw numbers, so month 3 is stored both as 3 and
            // as 03.
            String mString = String.format("%02d", month); // 补零2位
            String dString = String.format("%02d", day);
            String hString = String.format("%02d", hour);
            String mmString = String.format("%02d", minute);
            String sString = String.format("%02d", s);

            String mcuver=readFixedString(rdata, p,8);
            p+=8;
            // Takes every byte left after mcuver. A payload of exactly 121 bytes gives a
            // zero-length slice and no characters.
            String mcumodle=readFixedString(rdata, p,rdata.length-p);
            BasicInfoBean basicInfo = new BasicInfoBean();
            basicInfo.setManufacturer(manufacturer);
            basicInfo.setModleName(modleName);
            basicInfo.setVersion(version);
            basicInfo.setDevid(devid);
            basicInfo.setMcuStatus(mcuStatus);
            basicInfo.setSsid(ssid);
            basicInfo.setPwd(pwd);

            basicInfo.setYear(year);
            basicInfo.setMonth(month);
            basicInfo.setDay(day);
            basicInfo.setMinute(minute);
            basicInfo.setHour(hour);
            basicInfo.setSec(s);
            basicInfo.setFormattedMonth(mString);
            basicInfo.setFormattedDay(dString);
            basicInfo.setFormattedHour(hString);
            basicInfo.setFormattedSec(sString);
            basicInfo.setFormattedMinute(mmString);

            basicInfo.setMcuVer(mcuver);
            basicInfo.setMcuModle(mcumodle);

            // Fired only after all fields have been read, so a short payload throws before any
            // callback.
            if (callback!=null)callback.onBasicInfo(basicInfo);
        }else {
            if (callback!=null)callback.onBasicInfo(null);
        }

    }



    /**
     * Unlike the other handlers it does not check callback for null, so a callback must be set
     * before a command-5 reply is dispatched.
     */
    public void handleCmd5Result(DeviceCmdBean d) {
        if (d.getRet()==0){
            callback.onCmd5Result(true);
        }else {
            callback.onCmd5Result(false);
        }
    }


    /**
     * The payload is 66 bytes: the SSID in UTF-8, padded with 0x00 to 33 bytes, then the password
     * in the remaining space. A null SSID or password throws in toUtf8Bytes.
     */
    public byte[] buildCmd5(ApInfo ap) {
        String ssid = ap.getSsid();
        String pwd = ap.getPwd();
        int dlen = 33 + 33; // SSID 和密码的总长度
        ByteBuffer dBuffer = ByteBuffer.allocate(dlen);
        byte[] utf8Bytes = toUtf8Bytes(ssid);
        dBuffer.put(utf8Bytes);

        // 不足33字节则用0x00补齐
        int paddingLength = 33 - utf8Bytes.length;
        for (int i = 0; i < paddingLength; i++) {
            dBuffer.put((byte)0x00);
        }

        byte[] pwdBytes = toUtf8Bytes(pwd);
        // The password is cut to the bytes left in the 66-byte buffer. A shorter one leaves zeros,
        // because buildFrame declares the full capacity.
        dBuffer.put(pwdBytes, 0, Math.min(pwdBytes.length, dBuffer.remaining()));

        return buildFrame((byte) 5,dBuffer);

    }

    /**
     * Command 17 with a 23-byte payload holding the low 8 bits of each char. Shorter text is
     * zero-padded, and more than 23 chars throws BufferOverflowException.
     */
    public byte[] buildIncidentCmd(String result) {
        // 创建包含ASCII字节的ByteBuffer
        ByteBuffer buffer = ByteBuffer.allocate(23);
        // 将字符串中的每个字符转换为ASCII字节值并放入ByteBuffer
        for (int i = 0; i < result.length(); i++) {
            // 使用byte强制转换来确保是ASCII范围内的字节
            byte asciiByte = (byte) result.charAt(i);
            buffer.put(asciiByte);
        }
        return buildFrame((byte) 17,buffer);
    }

    /**
     * Reports getRet()==0 for a command-17 reply.
     */
    public void handleCmd17Result(DeviceCmdBean d) {
        if (callback!=null)callback.onCmd17Result(d.getRet()==0);
    }

    /**
     * Routes by command code 0x01..0x15 to one handler each. Codes outside that range, and beans
     * whose isError() is true, are dropped without any callback.
     */
    public void dispatch(DeviceCmdBean d) {
        if (d.isError())return;
        if (d.getCmd()==0x01)handleBasicInfo(d);
        else if (d.getCmd()==0x02)handleDynamicInfo2(d);

        else if (d.getCmd()==0x03){
            // Runs before onCmd3Result, so listeners see the decoded DynamicInfoBean first.
            // onCmd3Result fires even when getRet() is non-zero or the mode is unknown and nothing
            // was decoded.
            handleDynamicInfo2(d);
            if (callback!=null)callback.onCmd3Result();
        }
        else if (d.getCmd()==0x04)handleApInfo4(d);

        else if (d.getCmd()==0x05)handleCmd5Result(d);
        else if (d.getCmd()==0x06)handleCmd6Result(d);
        else if (d.getCmd()==0x07)handleCmd7Result(d);
        else if (d.getCmd()==0x08)handleCmd8Result(d);
        else if (d.getCmd()==0x09)handleApInfo9(d);
        else if (d.getCmd()==0x0A)handleCmd10Result(d);
        else if (d.getCmd()==0x0B)handleNurseReport11(d);
        else if (d.getCmd()==0x0C)handleCmd12Result(d);
        else if (d.getCmd()==0x0D)handleCmd13Result(d);
        else if (d.getCmd()==0x0E)handleNurseReport14(d);
        else if (d.getCmd()==0x0F)handleCmd15Result(d);
        else if (d.getCmd()==0x10)handleCmd16Result(d);
        else if (d.getCmd()==0x11)handleCmd17Result(d);
        else if (d.getCmd()==0x12)handleCmd18Result(d);
        else if (d.getCmd()==0x13)handleCmd19Result(d);
        else if (d.getCmd()==0x14)handleCmd20Result(d);
        else if (d.getCmd()==0x15)handlePortHostName21(d);
    }

    /**
     * Reports getRet()==0 for a command-18 reply.
     */
    public void handleCmd18Result(DeviceCmdBean d) {
        if (callback==null)return;
        callback.onCmd18Result(d.getRet()==0);
    }




    /**
     * Command 18 with the low byte of valid as its payload.
     */
    public byte[] buildCmd18(int valid) {
        // 创建包含一个字节的ByteBuffer
        ByteBuffer buffer = ByteBuffer.allocate(1);
        // 将valid添加到缓冲区
        buffer.put((byte)valid);

        return buildFrame((byte) 18,buffer);
    }


    /**
     * Decodes status replies for commands 2 and 3. Byte 0 selects one of four layouts. All four
     * share bytes 1..5 (temp1, temp2, temp3, swtemp, pwtemp), the seven time bytes at 6..12 and a
     * little-endian runTime at 13..16, and they differ from byte 17 on. Unknown modes and a
     * non-zero getRet() produce no onDynamicInfo call.
     */
    public void handleDynamicInfo2(DeviceCmdBean d) {
        if (callback==null)return;
        if (d.getRet()==0){
            int p=0;
            byte[] rdata = d.getData();
            int mode=rdata[p]&0xFF;
            p+=1;

            if (mode==0x00){
                // Kept signed, but only bits 0 and 1 are passed on, so the sign makes no
                // difference.
                int temp1 = rdata[p];
                p+=1;
                int temp2 = rdata[p]&0xFF;
                p+=1;
                int temp3 = rdata[p]&0xFF;
                p+=1;
                // Split later into bit 0 and bits 1..7. Because of the 0x7F mask, the signed read
                // gives the same result as an unsigned one: 0xFF yields 1 and 127, and 0x05 yields
                // 1 and 2.
                int swtemp = rdata[p];
                p+=1;
                int pwtemp = rdata[p]&0xFF;
                p+=1;

                byte[] timeData=rdata;
                // The fixed offset 6 agrees with p after the five status bytes, and p is then
                // moved to 13 by hand.
                int toffset=6;
                int tfLength=7;
                byte[] timeByte = Arrays.copyOfRange(timeData, toffset,toffset+tfLength);

                int year=(timeByte[0]&0xFF)|((timeByte[1]&0xFF)<<8);
                String monthStr = String.format("%02d", (timeByte[2] & 0xFF));
                String dayStr = String.format("%02d", (timeByte[3] & 0xFF));
                String hourStr = String.format("%02d", (timeByte[4] & 0xFF));
                String sStr = String.format("%02d", (timeByte[6] & 0xFF));
                String mStr = String.format("%02d", (timeByte[5] & 0xFF));
                // timeByte[5] is the minute and [6] the second. The string runs year, month, day,
                // hour, minute, second, and each field after the year is padded to two digits.
                String begintime = year+monthStr+dayStr+hourStr+mStr+sStr;
                p+=7;

                byte[] runTimeByte = Arrays.copyOfRange(rdata, p,p+4);
                int i=0;
                // Little-endian; bytes 3C 00 00 00 give 60.
                int runTime = runTimeByte[i++]&0xFF | (runTimeByte[i++] & 0xFF) << 8 | (runTimeByte[i++] & 0xFF) << 16 | (runTimeByte[i++] & 0xFF) << 24;
                p+=4;
                // Byte 17 is the last field in mode 0, so the payload needs 18 bytes.
                int lastMode = (rdata[p]&0xFF);
                // Mode 0 passes 0 in the three slots that mode 2 fills with putWire,
                // directLaststate and droppingGear.
                DynamicInfoBean dynamicInfo = new DynamicInfoBean(mode,temp1&0x01,(temp1>>1)&0x01,temp2,temp3,swtemp&0x01,(swtemp>>1)&0x7F,pwtemp,begintime,runTime,0,0,0);
                dynamicInfo.setLastMode(lastMode);
                if (callback!=null)callback.onDynamicInfo(dynamicInfo);
            }else if (mode==0x02){
                int temp1 = rdata[p]&0xFF;
                int temp1bit1=temp1&0x01;
                int temp1bit2=(temp1>>1)&0x01;
                p+=1;

                int temp2 = rdata[p]&0xFF;
                p+=1;

                int temp3 = rdata[p]&0xFF;
                p+=1;

                // Signed read, but with the same 0x01 and 0x7F split as in mode 0.
                int swtemp = rdata[p];
                int swtempBit1=swtemp&0x01;
                int swtempBit2=(swtemp>>1)&0x7F;
                p+=1;

                int pwtemp = rdata[p]&0xFF;
                p+=1;

                byte[] timeData=rdata;
                int toffset=6;
                int tfLength=7;
                byte[] timeByte = Arrays.copyOfRange(timeData, toffset,toffset+tfLength);

                int year= timeByte[0]&0xFF | (timeByte[1]&0xFF) << 8;

                String monthStr = String.format("%02d", (timeByte[2] & 0xFF));
                String dayStr = String.format("%02d", (timeByte[3] & 0xFF));
                String hourStr = String.format("%02d", (timeByte[4] & 0xFF));
                String sStr = String.format("%02d", (timeByte[6] & 0xFF));
                String mStr = String.format("%02d", (timeByte[5] & 0xFF));
                String begintime = year+monthStr+dayStr+hourStr+mStr+sStr;
                p+=7;

                byte[] runTimeByte = Arrays.copyOfRange(rdata, p,p+4);
                int i=0;
                int runTime = runTimeByte[i++]&0xFF | (runTimeByte[i++] & 0xFF) << 8 | (runTimeByte[i++] & 0xFF) << 16 | (runTimeByte[i++] & 0xFF) << 24;
                p+=4;

                // The wire order is putWire (17), droppingGear (18), directLaststate (19), but the
                // constructor below takes directLaststate before droppingGear.
                int putWire = (rdata[p]&0xFF);
                p+=1;
                int droppingGear = (rdata[p]&0xFF);
                p+=1;
                int directLaststate = (rdata[p]&0xFF);

                DynamicInfoBean dynamicInfo = new DynamicInfoBean(mode,temp1bit1,temp1bit2,temp2,temp3,swtempBit1,swtempBit2,pwtemp,begintime,runTime,putWire,directLaststate,droppingGear);

                if (callback!=null)callback.onDynamicInfo(dynamicInfo);

            }else if (mode==0x01){
                int temp1 = rdata[p]&0xFF;
                int temp1bit1=temp1&0x01;
                int temp1bit2=(temp1>>1)&0x01;
                p+=1;

                int temp2 = rdata[p]&0xFF;
                p+=1;

                int temp3 = rdata[p]&0xFF;
                p+=1;

                int swtemp = rdata[p];
                int swtempBit1=swtemp&0x01;
                int swtempBit2=(swtemp>>1)&0x7F;
                p+=1;

                int pwtemp = rdata[p]&0xFF;
                p+=1;

                byte[] timeData=rdata;
                int toffset=6;
                int tfLength=7;
                byte[] timeByte = Arrays.copyOfRange(timeData, toffset,toffset+tfLength);

                int year=(timeByte[0]&0xFF)|((timeByte[1]&0xFF)<<8);
                String monthStr = String.format("%02d", (timeByte[2] & 0xFF));
                String dayStr = String.format("%02d", (timeByte[3] & 0xFF));
                String hourStr = String.format("%02d", (timeByte[4] & 0xFF));
                String sStr = String.format("%02d", (timeByte[6] & 0xFF));
                String mStr = String.format("%02d", (timeByte[5] & 0xFF));
                String begintime = year+monthStr+dayStr+hourStr+mStr+sStr;
                p+=7;

                byte[] runTimeByte = Arrays.copyOfRange(rdata, p,p+4);
                int i=0;
                int runTime = runTimeByte[i++]&0xFF | (runTimeByte[i++] & 0xFF) << 8 | (runTimeByte[i++] & 0xFF) << 16 | (runTimeByte[i++] & 0xFF) << 24;
                p+=4;

                // Bytes 17 and 18 are haveLiquid and liquidStatus, both unsigned.
                int haveLiquid = rdata[p]&0xFF;
                p+=1;

                int liquidStatus = rdata[p]&0xFF;
                p+=1;

                // 读 9 字节的液体类型
                StringBuilder liquidTypeBuilder = new StringBuilder();
                // The 9 bytes at 19..27 each become the char with the same value, 0..255, instead
                // of being decoded as UTF-8. trim() then drops 0x00 padding, because it removes
                // every char up to U+0020 at both ends.
                for (int k = 0; k < 9; k++) {
                    int temp = rdata[p++];
                    temp &= 0xFF;
                    liquidTypeBuilder.append((char)temp);
                }
                String liquidType = liquidTypeBuilder.toString().trim();

                // liquidUse is little-endian at 28..31.
                byte[] usedByte = Arrays.copyOfRange(rdata, p,p+4);
                p+=4;
                //小端序
                int liquidUse = (usedByte[0] & 0xFF) |
                        ((usedByte[1] & 0xFF) << 8) |
                        ((usedByte[2] & 0xFF) << 16) |
                        ((usedByte[3] & 0xFF) << 24);

                byte[] valuefLength = Arrays.copyOfRange(rdata, p,p+4);
                p+=4;

                // liquidRemain is little-endian at 32..35.
                int liquidRemat = (valuefLength[0] & 0xFF) |
                        ((valuefLength[1] & 0xFF) << 8) |
                        ((valuefLength[2] & 0xFF) << 16) |
                        ((valuefLength[3] & 0xFF) << 24);

                // A signed byte at 36 and the last field in mode 1, so the payload needs 37 bytes.
                byte directLaststate = rdata[p];

                DynamicInfoBean dynamicInfo = new DynamicInfoBean(mode,temp1bit1,temp1bit2,temp2,temp3,swtempBit1,swtempBit2,pwtemp,begintime,runTime,0,directLaststate,0);

                dynamicInfo.setHaveLiquid(haveLiquid);
                dynamicInfo.setLiquidStatus(liquidStatus);
                dynamicInfo.setLiquidType(liquidType);
                dynamicInfo.setLiquidUse(liquidUse);
                dynamicInfo.setLiquidRemain(liquidRemat);
                if (callback!=null)callback.onDynamicInfo(dynamicInfo);
            }else if (mode==0x03){
                int temp1_8 = rdata[p];
                int temp1_8Bit1=temp1_8&0x01;
                // Unlike the other modes, there is no mask here, so the value keeps bits 1..7 and
                // the sign: 0x06 gives 3, while 0x80, read as -128, gives -64.
                int temp1_8Bit2=temp1_8>>1;
                p+=1;

                int temp2 = rdata[p]&0xFF;
                p+=1;
                int temp3 = rdata[p]&0xFF;
                p+=1;
                int swtemp = rdata[p];
                p+=1;
                int swtempBit2=(swtemp>>1)&0x7F;
                int pwtemp = rdata[p]&0xFF;
                p+=1;

                byte[] timeData=rdata;
                int toffset=6;
                int tfLength=7;
                byte[] timeByte = Arrays.copyOfRange(timeData, toffset,toffset+tfLength);

                int year=(timeByte[0]&0xFF)|((timeByte[1]&0xFF)<<8);
                String monthStr = String.format("%02d", (timeByte[2] & 0xFF));
                String dayStr = String.format("%02d", (timeByte[3] & 0xFF));
                String hourStr = String.format("%02d", (timeByte[4] & 0xFF));
                String sStr = String.format("%02d", (timeByte[6] & 0xFF));
                String mStr = String.format("%02d", (timeByte[5] & 0xFF));
                String begintime = year+monthStr+dayStr+hourStr+mStr+sStr;
                p+=7;

                byte[] runTimeByte = Arrays.copyOfRange(rdata, p,p+4);
                int i=0;
                int runTime = runTimeByte[i++]&0xFF | (runTimeByte[i++] & 0xFF) << 8 | (runTimeByte[i++] & 0xFF) << 16 | (runTimeByte[i++] & 0xFF) << 24;
                p+=4;

                // Bytes 17..20 hold four one-byte statuses; mode 3's payload needs 21 bytes.
                int apStatus = (rdata[p]&0xFF);
                p+=1;

                int rfidStatus = (rdata[p]&0xFF);
                p+=1;

                int musicVolumn = (rdata[p]&0xFF);
                p+=1;

                int standbyLedStatus = (rdata[p]&0xFF);

                DynamicInfoBean dynamicInfo = new DynamicInfoBean(mode,temp1_8Bit1,temp1_8Bit2,temp2,temp3,swtemp&0x01,swtempBit2,pwtemp,begintime,runTime,0,0,0);

                dynamicInfo.setApStatus(apStatus);
                // The byte at 18 goes to setCameraStatus, the byte at 19 to setKeyNumber and the
                // byte at 20 to setLed.
                dynamicInfo.setCameraStatus(rfidStatus);
                dynamicInfo.setKeyNumber(musicVolumn);
                dynamicInfo.setLed(standbyLedStatus);
                if (callback!=null)callback.onDynamicInfo(dynamicInfo);
            }
        }
    }


    /**
     * Command 19 with the low byte of valid as its payload.
     */
    public byte[] buildCmd19(int valid) {
        ByteBuffer buffer = ByteBuffer.allocate(1);
        buffer.put((byte)valid);
        return buildFrame((byte) 19, buffer);
    }

    /**
     * Reports getRet()==0 for a command-19 reply.
     */
    public void handleCmd19Result(DeviceCmdBean d) {
        if (callback==null)return;
        callback.onCmd19Result(d.getRet()==0);
    }


    /**
     * Command 21 with no payload; its reply is decoded by handlePortHostName21.
     */
    public byte[] buildCmd21() {
        return buildFrame((byte) 21,null);
    }


    /**
     * Decodes a command-21 reply into a port and host. A non-zero getRet() reports null.
     */
    public void handlePortHostName21(DeviceCmdBean d) {
        if (d.getRet()==0){
            byte[] rdata = d.getData();
            // 前两个字节为uint16_t，需要小端序解析
            int port = rdata[0]&0xFF | (rdata[1] & 0xFF) << 8;

            // 剩余字节为host，直到遇到'\0'为止
            byte[] zwData = rdata;
            // Everything after the port, cut at the first 0x00 and trimmed. A two-byte payload
            // gives an empty host, and a shorter one throws on rdata[1] first.
            byte[] hostByte = readNulTerminated(Arrays.copyOfRange(zwData, 2,zwData.length));
            String host = new String(hostByte, StandardCharsets.UTF_8).trim();
        
            PortHostName ph = new PortHostName(port,host);

            if (callback!=null)callback.onPortChanged(ph);

        }else {
            if (callback!=null)callback.onPortChanged(null);
        }

    }





}

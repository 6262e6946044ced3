// Stand-in for the hair-care device at the other end of Bluetooth (not rebuilt: a plain stand-in that
// lets the app's own BLE code run). It keeps the device's state and answers each frame the app writes
// (55 AA 01 01 cmd ret len-LE data sum) with the frames DeviceProtocol.parseFrame reads, from that
// state; the host's Bluetooth glue (src/test/kotlin/host/NearbyDevice.kt) carries the frames.
// Settings are system properties, read at power-on (README, Stand-ins).
package devicestandin;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class HairDevice {
    /** Wi-Fi status as the app reads it: 1 none, 2 network not found, 3 connection failed, 4 connected. */
    public static final int WIFI_NONE = 1, WIFI_NO_NETWORK = 2, WIFI_CONNECT_FAILED = 3, WIFI_OK = 4;

    /** One access point the device sees; its password is the network's. */
    public static final class AccessPoint {
        public final String ssid, password;
        public final int signal, security, channel;

        AccessPoint(String ssid, String password, int signal, int security, int channel) {
            this.ssid = ssid;
            this.password = password;
            this.signal = signal;
            this.security = security;
            this.channel = channel;
        }
    }

    public final String name, mac;
    /** Its firmware version, e.g. "1.2.6": cmd 1 reports "1.2" as the version and "V6" as the MCU's. */
    public String version;
    public final List<AccessPoint> seen;
    /** Every command received, in order. */
    public final List<Integer> commands = new ArrayList<>();

    public boolean activated;
    public int mode, wifiStatus = WIFI_NONE, battery = 80, statusByte;
    /** The Wi-Fi network it is set to join (cmd 5), or null. */
    public String wifiSsid, wifiPassword;
    /** Where it reports to the cloud (cmd 20 / 21). */
    public int cloudPort;
    public String cloudHost = "";
    /** Firmware upgrade (cmd 19): the version it is upgrading to and the progress in percent, else null. */
    public String upgradingTo;
    public int upgradeProgress;
    /** Its clock: the time it was set to (cmd 6; the host's when it first ticks) at link.millis() clockAt, moving on with the phone's clock. */
    private LocalDateTime clock;
    private long clockAt, poweredOn;

    public HairDevice(String name, String mac, String version, List<AccessPoint> seen) {
        this.name = name;
        this.mac = mac;
        this.version = version;
        this.seen = seen;
    }

    /** A device as the system properties describe it (README: Stand-ins). */
    public static HairDevice fromSettings() {
        String mac = System.getProperty("myai.device.mac", "C8:47:8C:2A:7F:01");
        return fromSettings(System.getProperty("myai.device.name", "MYAI" + mac.replace(":", "")), mac);
    }

    /** A device of the same settings under another name and MAC. */
    public static HairDevice fromSettings(String name, String mac) {
        HairDevice d = new HairDevice(name, mac, System.getProperty("myai.device.version", "1.2.6"), accessPoints());
        d.activated = Boolean.parseBoolean(System.getProperty("myai.device.activated", "false"));
        d.cloudPort = Integer.parseInt(System.getProperty("myai.device.cloudPort", "0"));
        String wifi = System.getProperty("myai.device.wifi");
        if (wifi != null) d.joinWifi(wifi.substring(0, wifi.indexOf('|')), wifi.substring(wifi.indexOf('|') + 1));
        d.mode = Integer.parseInt(System.getProperty("myai.device.mode", "0"));
        String liquid = System.getProperty("myai.device.liquid", "");
        if (!liquid.isEmpty()) d.putLiquid(liquid.split("\\|")[0], Integer.parseInt(liquid.split("\\|")[1]));
        d.upgrading = Boolean.getBoolean("myai.device.upgrading");
        d.sessionMillis = Long.parseLong(System.getProperty("myai.device.sessionMinutes", "10")) * 60_000;
        String history = System.getProperty("myai.device.history", "stubs/device/data/history.txt");
        for (Path dir = Paths.get("").toAbsolutePath(); !history.isEmpty() && dir != null; dir = dir.getParent()) {
            if (Files.isRegularFile(dir.resolve(history))) {
                d.readHistory(dir.resolve(history));
                break;
            }
        }
        return d;
    }

    private static List<AccessPoint> accessPoints() {
        String prop = System.getProperty("myai.device.accessPoints");
        Path file = prop != null ? Paths.get(prop) : null;
        for (Path dir = Paths.get("").toAbsolutePath(); file == null && dir != null; dir = dir.getParent()) {
            Path candidate = dir.resolve("stubs/device/data/access-points.txt");
            if (Files.isRegularFile(candidate)) file = candidate;
        }
        if (file == null) throw new IllegalStateException("stubs/device/data/access-points.txt not found; set -Dmyai.device.accessPoints=<file>");
        List<AccessPoint> list = new ArrayList<>();
        try {
            for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
                if (line.isBlank() || line.startsWith("#")) continue;
                String[] f = line.split("\\|", -1);
                list.add(new AccessPoint(f[0].trim(), f[1].trim(), Integer.parseInt(f[2].trim()),
                        Integer.parseInt(f[3].trim()), Integer.parseInt(f[4].trim())));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return list;
    }

    /** Sets the network to join and tries it: connected when it sees the SSID and the password is the network's. */
    private void joinWifi(String ssid, String password) {
        wifiSsid = ssid;
        wifiPassword = password;
        AccessPoint ap = seen.stream().filter(a -> a.ssid.equals(ssid)).findFirst().orElse(null);
        if (ssid.isEmpty()) wifiStatus = WIFI_NONE;
        else if (ap == null) wifiStatus = WIFI_NO_NETWORK;
        else wifiStatus = ap.password.equals(password) ? WIFI_OK : WIFI_CONNECT_FAILED;
        // a device is activated once it has reached the network
        if (wifiStatus == WIFI_OK) activated = true;
    }

    /** The frames the device sends back for one written frame; none for a broken frame or a command it doesn't know. */
    public synchronized List<byte[]> answer(byte[] frame) {
        List<byte[]> out = new ArrayList<>();
        if (frame == null || frame.length < 9 || (frame[0] & 0xFF) != 0x55 || (frame[1] & 0xFF) != 0xAA) return out;
        int sum = 0;
        for (int i = 0; i < frame.length - 1; i++) sum += frame[i] & 0xFF;
        int len = (frame[6] & 0xFF) | (frame[7] & 0xFF) << 8;
        if ((sum & 0xFF) != (frame[frame.length - 1] & 0xFF) || len != frame.length - 9) return out;
        int cmd = frame[4] & 0xFF;
        byte[] data = Arrays.copyOfRange(frame, 8, 8 + len);
        commands.add(cmd);
        switch (cmd) {
            case 1: out.add(reply(cmd, basicInfo())); break;
            case 2: case 3: out.add(reply(cmd, dynamicInfo())); break;
            case 4:
                for (int i = 0; i < seen.size(); i++) out.add(reply(cmd, accessPoint(i)));
                break;
            case 5:
                joinWifi(text(data, 0, 33), text(data, 33, data.length - 33));
                out.add(reply(cmd, new byte[0]));
                break;
            case 6:
                ByteBuffer t = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
                LocalDateTime set = LocalDateTime.of(t.getShort() & 0xFFFF, t.get(), t.get(), t.get(), t.get(), t.get());
                now(); // ticking since power-on
                clock = set;
                clockAt = link.millis();
                out.add(reply(cmd, new byte[0]));
                break;
            case 8:
                statusByte = data.length > 0 ? data[0] & 0xFF : 0;
                out.add(reply(cmd, new byte[0]));
                if (mode == 3) out.add(reply(3, dynamicInfo()));
                break;
            case 9: out.add(reply(cmd, currentAp())); break;
            case 19:
                // 3: upgrade from the cloud, which it reaches over its Wi-Fi; progress follows in its dynamic info
                String latest = data.length > 0 && data[0] == 3 && wifiStatus == WIFI_OK && upgradingTo == null ? latestFirmware() : null;
                if (latest != null && !latest.equals(version)) {
                    upgradingTo = latest;
                    upgradeProgress = 0;
                }
                out.add(reply(cmd, upgradingTo != null ? 0 : 1, new byte[0]));
                break;
            case 15:
                led = data.length > 0 ? data[0] & 0xFF : 0;
                out.add(reply(cmd, new byte[0]));
                break;
            case 20:
                cloudPort = (data[0] & 0xFF) | (data[1] & 0xFF) << 8;
                cloudHost = text(data, 2, data.length - 2);
                out.add(reply(cmd, new byte[0]));
                break;
            case 10: case 12: case 13: case 14: case 17: case 18:
                nursing(cmd, data, out);
                break;
            case 21: {
                byte[] host = cloudHost.getBytes(StandardCharsets.UTF_8);
                ByteBuffer b = ByteBuffer.allocate(2 + host.length + 1).order(ByteOrder.LITTLE_ENDIAN);
                b.putShort((short) cloudPort).put(host);
                out.add(reply(cmd, b.array()));
                break;
            }
            default:
                break;
        }
        return out;
    }

    /** While upgrading, one step of the upgrade (UPGRADE_STEP percent): the frames it sends by itself. */
    public synchronized List<byte[]> upgradeStep() {
        List<byte[]> out = new ArrayList<>();
        if (upgradingTo == null) return out;
        upgradeProgress = Math.min(100, upgradeProgress + UPGRADE_STEP);
        if (upgradeProgress == 100) {
            version = upgradingTo;
            upgradingTo = null;
            out.add(reply(1, basicInfo()));
        }
        out.add(reply(2, dynamicInfo()));
        return out;
    }

    public static final int UPGRADE_STEP = 25;

    /** The newest firmware on the cloud: the API stand-in's (setting myai.api.baseUrl), as the app reads it; null when out of reach. */
    private static String latestFirmware() {
        String base = System.getProperty("myai.api.baseUrl");
        if (base == null) return null;
        try (InputStream in = new URL(base + "aiwo-aiot-service/device/firmware/version/geMaxVersion").openStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().get("data").getAsString();
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    // --- Hair test: camera mode (cmd 8(1) in mode 3) turns its Wi-Fi into its own access point (basic info's
    // SSID; its station Wi-Fi then reports 0) and its camera on, which streams over UDP (DeviceCamera); cmd 15 its LED.

    /** The camera light, 0 off / 1 on (cmd 15). */
    public int led;

    /** In camera mode: its access point up and its camera streaming to whoever asks (DeviceCamera). */
    public synchronized boolean cameraMode() {
        return mode == 3 && statusByte == 1;
    }

    /** cmd 1: manufacturer[9] model[9] version[8] devid[13] mcuStatus ssid[33] pwd[33] date[7] mcuVer[8] mcuModel. */
    private byte[] basicInfo() {
        ByteBuffer b = ByteBuffer.allocate(9 + 9 + 8 + 13 + 1 + 33 + 33 + 7 + 8 + 9).order(ByteOrder.LITTLE_ENDIAN);
        fixed(b, "MYAI", 9);
        fixed(b, "HC-1", 9);
        fixed(b, version.substring(0, version.lastIndexOf('.')), 8);
        fixed(b, name.substring(4), 13);
        b.put((byte) 0);
        // its own access point (for the camera): the device's name, its MAC's last six digits as password
        fixed(b, name, 33);
        fixed(b, mac.replace(":", "").substring(6), 33);
        date(b, now());
        fixed(b, "V" + version.substring(version.lastIndexOf('.') + 1), 8);
        fixed(b, "MCU-1", 9);
        return b.array();
    }

    /** cmd 2/3: mode, activate|upgrading<<1, wifiStatus, battery, charging|progress<<1, nurseStatus, date[7], runTime u32 (a session's seconds while one runs), then by mode (modeInfo). */
    private byte[] dynamicInfo() {
        byte[] tail = modeInfo();
        ByteBuffer b = ByteBuffer.allocate(17 + tail.length).order(ByteOrder.LITTLE_ENDIAN);
        boolean upgrading = this.upgrading || upgradingTo != null;
        b.put((byte) mode).put((byte) ((activated ? 1 : 0) | (upgrading ? 2 : 0))).put((byte) (cameraMode() ? 0 : wifiStatus)).put((byte) battery);
        b.put((byte) (upgradingTo != null ? upgradeProgress << 1 : 0)).put((byte) nurseStatus);
        date(b, now());
        b.putInt(nurseStatus == 1 ? (int) (link.millis() - startedAt) / 1000 : (int) ((link.millis() - poweredOn) / 1000));
        return b.put(tail).array();
    }

    /** cmd 4, one access point: index, ssid[33], signal, security, channel. */
    private byte[] accessPoint(int i) {
        AccessPoint ap = seen.get(i);
        ByteBuffer b = ByteBuffer.allocate(1 + 33 + 3);
        b.put((byte) (i + 1));
        fixed(b, ap.ssid, 33);
        b.put((byte) ap.signal).put((byte) ap.security).put((byte) ap.channel);
        return b.array();
    }

    /** cmd 9: ssid[33] pwd[33] wifiStatus ip (NUL-terminated). */
    private byte[] currentAp() {
        String ip = wifiStatus == WIFI_OK ? "192.168.1." + (100 + seenIndex(wifiSsid)) : "";
        ByteBuffer b = ByteBuffer.allocate(33 + 33 + 1 + ip.length() + 1);
        fixed(b, wifiSsid == null ? "" : wifiSsid, 33);
        fixed(b, wifiPassword == null ? "" : wifiPassword, 33);
        b.put((byte) wifiStatus).put(ip.getBytes(StandardCharsets.US_ASCII));
        return b.array();
    }

    private int seenIndex(String ssid) {
        for (int i = 0; i < seen.size(); i++) if (seen.get(i).ssid.equals(ssid)) return i;
        return -1;
    }

    private LocalDateTime now() {
        if (clock == null) {
            clock = LocalDateTime.now();
            clockAt = poweredOn = link.millis();
        }
        return clock.plus(Duration.ofMillis(link.millis() - clockAt));
    }

    private static void date(ByteBuffer b, LocalDateTime t) {
        b.putShort((short) t.getYear()).put((byte) t.getMonthValue()).put((byte) t.getDayOfMonth())
                .put((byte) t.getHour()).put((byte) t.getMinute()).put((byte) t.getSecond());
    }

    /** UTF-8, NUL-padded to size. */
    private static void fixed(ByteBuffer b, String s, int size) {
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        b.put(bytes, 0, Math.min(bytes.length, size));
        for (int i = bytes.length; i < size; i++) b.put((byte) 0);
    }

    /** A NUL-terminated UTF-8 string within data[from, from + size). */
    private static String text(byte[] data, int from, int size) {
        int end = from;
        while (end < Math.min(data.length, from + size) && data[end] != 0) end++;
        return new String(data, from, Math.max(0, end - from), StandardCharsets.UTF_8);
    }

    // --- Nursing: what a user sets on the device itself (its mode, the liquid tag put in, its button),
    // the sessions it runs, and those it keeps until the app has stored them (its history; from
    // stubs/device/data/history.txt at power-on: sessions done while offline).

    /** The host's side: carries the frames the device sends on its own, runs its timer on the phone's clock. */
    public interface Link {
        /** A frame to the connected app; dropped when none is connected. */
        void send(byte[] frame);

        /** Runs r once ms of the clock have passed. */
        void after(long ms, Runnable r);

        long millis();
    }

    /** One session as the device keeps it: mode 1 (drainage: its liquid tag, % used and left) or 2 (light energy: seconds in gears 1-4). */
    public static final class Session {
        public final int mode, seconds, liquidUse, liquidRemain, motorSeconds;
        public final String incident, liquidType;
        public final LocalDateTime begin;
        public final int[] gears;

        Session(int mode, String incident, LocalDateTime begin, int seconds, String liquidType, int liquidUse, int liquidRemain, int[] gears, int motorSeconds) {
            this.mode = mode;
            this.incident = incident;
            this.begin = begin;
            this.seconds = seconds;
            this.liquidType = liquidType;
            this.liquidUse = liquidUse;
            this.liquidRemain = liquidRemain;
            this.gears = gears;
            this.motorSeconds = motorSeconds;
        }
    }

    /** Until the host links it: nothing carried, no timer. */
    public Link link = new Link() {
        public void send(byte[] frame) { }
        public void after(long ms, Runnable r) { }
        public long millis() { return System.currentTimeMillis(); }
    };
    public final List<Session> history = new ArrayList<>();
    public boolean upgrading;
    /** nurseStatus 1 while a session runs; gear 1-4 (light energy); motorPowerOn 1 = vibration on; keyNumber 1 = button pressed (hair test). */
    public int nurseStatus, gear = 1, motorPowerOn, keyNumber;
    /** The mode of the last session it ran (1 or 2; from its history at power-on), reported in mode 0; 0 = none. */
    public int lastMode;
    /** The liquid put in: its tag (RFID code, "" = none) and the % of it used. */
    public String liquidType = "";
    public int liquidUse;
    /** How long a session runs before it ends by itself. */
    public long sessionMillis = 10 * 60_000;
    private long startedAt, gearSince, motorSince, motorMillis;
    private final long[] gearMillis = new long[4];
    private int liquidAtStart, runs;
    private LocalDateTime begun;

    /** The user sets the mode (0 none, 1 drainage, 2 light energy, 3 hair test); a running session ends. */
    public synchronized void setMode(int m) {
        if (nurseStatus == 1) stop();
        mode = m;
        tell();
    }

    /** The user puts in a liquid with this tag ("" = takes it out), this many % of it used. */
    public synchronized void putLiquid(String tag, int used) {
        liquidType = tag;
        liquidUse = used;
        tell();
    }

    /** The button: starts or stops a session (drainage, light energy), or takes a photo (hair test). */
    public synchronized void pressButton() {
        if (mode == 3) {
            keyNumber = 1;
            tell();
            keyNumber = 0;
        } else if (nurseStatus == 1) stop();
        else start();
        tell();
    }

    private void nursing(int cmd, byte[] data, List<byte[]> out) {
        int value = data.length > 0 ? data[0] & 0xFF : 0;
        if (cmd == 14) {
            for (int i = 0; i < history.size(); i++) out.add(reply(0x0E, report(history.get(i), history.size() - i, true)));
            if (history.isEmpty()) out.add(reply(0x0E, new byte[1]));
            return;
        }
        if (cmd == 17) {
            String incident = text(data, 0, 23);
            history.removeIf(s -> s.incident.equals(incident));
        }
        if (cmd == 10 && value == 1) start();
        if (cmd == 10 && value == 0 && nurseStatus == 1) stop();
        if (cmd == 12) {
            gearMillis[gear - 1] += link.millis() - gearSince;
            gearSince = link.millis();
            gear = Math.max(1, Math.min(4, value));
        }
        if (cmd == 13 || cmd == 18) {
            if (motorPowerOn == 1) motorMillis += link.millis() - motorSince;
            motorSince = link.millis();
            motorPowerOn = value;
        }
        out.add(reply(cmd, new byte[0]));
        if (cmd != 17) out.add(reply(3, dynamicInfo()));
    }

    /** Starts a session in drainage or light energy mode, unless its liquid is out or used up; it ends by itself after sessionMillis. */
    private void start() {
        if (nurseStatus == 1 || (mode != 1 && mode != 2) || (mode == 1 && (liquidType.isEmpty() || liquidUse >= 100))) return;
        nurseStatus = 1;
        startedAt = gearSince = motorSince = link.millis();
        motorMillis = 0;
        Arrays.fill(gearMillis, 0);
        liquidAtStart = liquidUse;
        begun = now();
        int run = ++runs;
        link.after(sessionMillis, () -> {
            synchronized (this) {
                if (nurseStatus == 1 && runs == run) {
                    stop();
                    tell();
                }
            }
        });
    }

    /** Ends the session: a drainage session uses its liquid (a whole one per full session); reported (0x0B) and kept in the history, unless its Wi-Fi takes it to the cloud. */
    private void stop() {
        long ms = link.millis() - startedAt;
        nurseStatus = 0;
        lastMode = mode;
        gearMillis[gear - 1] += link.millis() - gearSince;
        if (motorPowerOn == 1) motorMillis += link.millis() - motorSince;
        if (mode == 1) liquidUse = (int) Math.min(100, liquidAtStart + ms * 100 / sessionMillis);
        int[] gears = new int[4];
        for (int i = 0; i < 4; i++) gears[i] = (int) (gearMillis[i] / 1000);
        Session s = new Session(mode, name.substring(4) + "-" + (1000 + history.size() + runs), begun, (int) (ms / 1000),
                mode == 1 ? liquidType : "", mode == 1 ? liquidUse : 0, mode == 1 ? 100 - liquidUse : 0, gears, (int) (motorMillis / 1000));
        history.add(s);
        link.send(reply(0x0B, report(s, history.size(), false)));
        if (wifiStatus == WIFI_OK && toCloud(s)) history.remove(s);
    }

    /** Reports a session over its Wi-Fi to the cloud at the host and port it was given (cmd 20), as the app would upload it; true once stored. */
    private boolean toCloud(Session s) {
        long begin = s.begin.atZone(ZoneId.systemDefault()).toEpochSecond();
        List<Map<String, Integer>> gears = new ArrayList<>();
        for (int i = 0; i < 4; i++) gears.add(Map.of("duration", s.gears[i], "index", i + 1));
        Map<String, Object> body = Map.of("beginNursingTimestamp", begin, "endNursingTimestamp", begin + s.seconds,
                "deviceCode", name.substring(4), "deviceId", name.substring(4), "incident", s.incident, "duration", s.seconds,
                "motorTime", s.motorSeconds, "mode", s.mode, s.mode == 1 ? "solutionDTO" : "massageDTO", s.mode == 1
                        ? Map.of("haveLiquid", 1, "liquidRemain", s.liquidRemain, "liquidType", s.liquidType, "liquidUse", s.liquidUse)
                        : Map.of("gears", gears));
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://" + cloudHost + ":" + cloudPort + "/api/device/nursing/report").openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.getOutputStream().write(new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
            try (InputStream in = c.getInputStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().get("code").getAsInt() == 200;
            }
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    /** Sends its dynamic info (cmd 3) on its own, as it does when something changed. */
    private void tell() {
        link.send(reply(3, dynamicInfo()));
    }

    /** cmd 2/3 after runTime, by mode: 1 haveLiquid, status, tag[9], used u32, left u32, vibration; 2 head on, gear, vibration; 3 AP, camera, button, LED; 0 lastMode. */
    private byte[] modeInfo() {
        ByteBuffer b = ByteBuffer.allocate(20).order(ByteOrder.LITTLE_ENDIAN);
        if (mode == 1) {
            b.put((byte) (liquidType.isEmpty() ? 0 : 1)).put((byte) 0);
            fixed(b, liquidType, 9);
            b.putInt(liquidUse).putInt(100 - liquidUse).put((byte) motorPowerOn);
        } else if (mode == 2) b.put((byte) 1).put((byte) gear).put((byte) motorPowerOn);
        else if (mode == 3) b.put((byte) (cameraMode() ? 1 : 0)).put((byte) (cameraMode() ? 1 : 0)).put((byte) keyNumber).put((byte) led);
        else b.put((byte) lastMode);
        return Arrays.copyOf(b.array(), b.position());
    }

    /**
     * A session report (0x0B when one ends, 0x0E for each kept one on cmd 14): remaining, off, mode, devid[13],
     * incident[23], head, begin[7], seconds u32, then mode 1: haveLiquid, tag[9], used, left; mode 2: gears 1-4;
     * then (0x0E) vibration seconds, seconds without. As the app reads 0x0B, its year and gears are big-endian.
     */
    private byte[] report(Session s, int remaining, boolean kept) {
        ByteBuffer b = ByteBuffer.allocate(77).order(ByteOrder.LITTLE_ENDIAN);
        b.put((byte) remaining).put((byte) 0).put((byte) s.mode);
        fixed(b, name.substring(4), 13);
        fixed(b, s.incident, 23);
        b.put((byte) 1);
        ByteOrder order = kept ? ByteOrder.LITTLE_ENDIAN : ByteOrder.BIG_ENDIAN;
        b.order(order);
        date(b, s.begin);
        b.order(ByteOrder.LITTLE_ENDIAN).putInt(s.seconds);
        if (s.mode == 1) {
            b.put((byte) (s.liquidType.isEmpty() ? 0 : 1));
            fixed(b, s.liquidType, 9);
            b.putInt(s.liquidUse).putInt(s.liquidRemain);
        } else {
            b.order(order);
            for (int g : s.gears) b.putInt(g);
            b.order(ByteOrder.LITTLE_ENDIAN);
        }
        if (kept) b.putInt(s.motorSeconds).putInt(s.seconds - s.motorSeconds);
        return Arrays.copyOf(b.array(), b.position());
    }

    /** The kept sessions of a data file: mode | incident | begin (yyyy-MM-dd HH:mm:ss) | seconds | mode 1: tag, % used | mode 2: seconds in gears 1-4, ",". */
    private void readHistory(Path file) {
        try {
            for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
                if (line.isBlank() || line.startsWith("#")) continue;
                String[] f = line.split("\\|", -1);
                int mode = Integer.parseInt(f[0].trim()), seconds = Integer.parseInt(f[3].trim());
                LocalDateTime begin = LocalDateTime.parse(f[2].trim().replace(' ', 'T'));
                int[] gears = new int[4];
                int used = mode == 1 ? Integer.parseInt(f[5].trim()) : 0;
                if (mode == 2) {
                    String[] g = f[4].split(",");
                    for (int i = 0; i < 4; i++) gears[i] = Integer.parseInt(g[i].trim());
                }
                lastMode = mode;
                history.add(new Session(mode, f[1].trim(), begin, seconds, mode == 1 ? f[4].trim() : "", used, mode == 1 ? 100 - used : 0, gears, 0));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] reply(int cmd, byte[] data) {
        return reply(cmd, 0, data);
    }

    /** A reply frame: 55 AA 01 01 cmd ret len-LE data sum. */
    static byte[] reply(int cmd, int ret, byte[] data) {
        byte[] f = new byte[9 + data.length];
        f[0] = 0x55;
        f[1] = (byte) 0xAA;
        f[2] = 1;
        f[3] = 1;
        f[4] = (byte) cmd;
        f[5] = (byte) ret;
        f[6] = (byte) data.length;
        f[7] = (byte) (data.length >> 8);
        System.arraycopy(data, 0, f, 8, data.length);
        int sum = 0;
        for (int i = 0; i < f.length - 1; i++) sum += f[i] & 0xFF;
        f[f.length - 1] = (byte) sum;
        return f;
    }
}

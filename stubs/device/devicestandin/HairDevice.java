// Stand-in for the hair-care device at the other end of Bluetooth (not rebuilt: a plain stand-in that
// lets the app's own BLE code run). It keeps the device's state and answers each frame the app writes
// (55 AA 01 01 cmd ret len-LE data sum) with the frames DeviceProtocol.parseFrame reads, from that
// state; the host's Bluetooth glue (src/test/kotlin/host/NearbyDevice.kt) carries the frames.
// Settings are system properties, read at power-on (README, Stand-ins).
package devicestandin;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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
    /** Its clock, kept as an offset to the host's, set by the time sync (cmd 6). */
    private Duration clock = Duration.ZERO;
    private final LocalDateTime poweredOn;

    public HairDevice(String name, String mac, String version, List<AccessPoint> seen) {
        this.name = name;
        this.mac = mac;
        this.version = version;
        this.seen = seen;
        this.poweredOn = now();
    }

    /** A device as the system properties describe it (README: Stand-ins). */
    public static HairDevice fromSettings() {
        return fromSettings(System.getProperty("myai.device.name", "MYAI2A7F01"), System.getProperty("myai.device.mac", "C8:47:8C:2A:7F:01"));
    }

    /** A device of the same settings under another name and MAC. */
    public static HairDevice fromSettings(String name, String mac) {
        HairDevice d = new HairDevice(name, mac, System.getProperty("myai.device.version", "1.2.6"), accessPoints());
        d.activated = Boolean.parseBoolean(System.getProperty("myai.device.activated", "false"));
        d.cloudPort = Integer.parseInt(System.getProperty("myai.device.cloudPort", "0"));
        String wifi = System.getProperty("myai.device.wifi");
        if (wifi != null) d.joinWifi(wifi.substring(0, wifi.indexOf('|')), wifi.substring(wifi.indexOf('|') + 1));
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
                clock = Duration.between(now(), set);
                out.add(reply(cmd, new byte[0]));
                break;
            case 8:
                statusByte = data.length > 0 ? data[0] & 0xFF : 0;
                out.add(reply(cmd, new byte[0]));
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
            case 20:
                cloudPort = (data[0] & 0xFF) | (data[1] & 0xFF) << 8;
                cloudHost = text(data, 2, data.length - 2);
                out.add(reply(cmd, new byte[0]));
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
        date(b, now().plus(clock));
        fixed(b, "V" + version.substring(version.lastIndexOf('.') + 1), 8);
        fixed(b, "MCU-1", 9);
        return b.array();
    }

    /** cmd 2/3, mode 0: mode, activate|upgrading<<1, wifiStatus, battery, charging|progress<<1, nurseStatus, date[7], runTime u32, lastMode. */
    private byte[] dynamicInfo() {
        ByteBuffer b = ByteBuffer.allocate(18).order(ByteOrder.LITTLE_ENDIAN);
        boolean upgrading = upgradingTo != null;
        b.put((byte) mode).put((byte) ((activated ? 1 : 0) | (upgrading ? 2 : 0))).put((byte) wifiStatus).put((byte) battery);
        b.put((byte) (upgrading ? upgradeProgress << 1 : 0)).put((byte) 0);
        date(b, now().plus(clock));
        b.putInt((int) Duration.between(poweredOn, now()).getSeconds());
        b.put((byte) 0);
        return b.array();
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

    private static LocalDateTime now() {
        return LocalDateTime.now();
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

package apistandin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The API stand-in's state (part of the stand-in for the app's API server, see ApiServer): accounts,
 * SMS codes, sessions, devices, records, uploads, and the content read from data/*.json. Everything
 * lives in memory and is fresh at each start. The server calls it from one thread only.
 */
final class Store {

    /** An error answer: code and message go into {code, message, data: null}. */
    static final class ApiException extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        ApiException(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static final int NOT_REGISTERED = 208;
    static final int UNAUTHORIZED = 401;
    static final int FAILED = 500;
    static final int BAD_REQUEST = 400;

    private static final long CODE_TTL_MS = 5 * 60_000L;
    private static final long TICKET_TTL_MS = 10 * 60_000L;

    static final class Member {
        String id;
        String code;
        String mobile;
        String country;
        String passwordHash;
        String username;
        String nickname;
        String avatarUrl;
        Integer sex;
        String birthday;
        String unionid;
    }

    static final class MemberDevice {
        String deviceCode;
        String deviceId;
        String deviceName;
        String deviceOriginalName;
        String sn;
        long boundAt;
        long lastUseTime;
    }

    static final class Device {
        String deviceCode;
        String deviceId;
        String deviceOriginalName;
        String sn;
        boolean activated;
        String activatedBy;
        long activatedAt;
    }

    static final class Record {
        String id;
        String memberId;
        int mode;
        Integer testMode;
        int isIgnore;
        long begin;
        long end;
        String incident;
        String deviceCode;
        String deviceId;
        Integer duration;
        Integer motorTime;
        JsonObject body;
    }

    private static final class SmsCode {
        String code;
        long expiresAt;
        int failures;
    }

    private static final class Ticket {
        String mobile;
        int type;
        long expiresAt;
    }

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Member> members = new LinkedHashMap<>();
    private final Map<String, SmsCode> smsCodes = new HashMap<>();
    private final Map<Long, Ticket> tickets = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    /** When each session began, on ApiServer.clock. */
    private final Map<String, Long> sessionStart = new HashMap<>();
    private final Map<String, List<MemberDevice>> memberDevices = new HashMap<>();
    private final Map<String, Device> devices = new HashMap<>();
    private final Map<String, Set<String>> ignoredVersions = new HashMap<>();
    private final List<Record> records = new ArrayList<>();
    private final Map<String, JsonObject> photos = new LinkedHashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private long nextId = 1000;
    private long nextTicket = 5000;
    private int nextMemberCode = 100001;

    private final JsonArray banners;
    private final JsonArray guidance;
    private final JsonArray solutions;
    private final JsonObject appVersion;
    private final JsonObject firmware;

    /** Reads the content files of dataDir; "{base}" in them becomes the server's base URL. */
    Store(Path dataDir, String baseUrl) {
        banners = read(dataDir, "banners.json", baseUrl).getAsJsonArray();
        guidance = read(dataDir, "guidance.json", baseUrl).getAsJsonArray();
        solutions = read(dataDir, "solutions.json", baseUrl).getAsJsonArray();
        appVersion = read(dataDir, "app-version.json", baseUrl).getAsJsonObject();
        firmware = read(dataDir, "firmware.json", baseUrl).getAsJsonObject();
    }

    private static JsonElement read(Path dir, String name, String baseUrl) {
        try {
            String text = new String(Files.readAllBytes(dir.resolve(name)), StandardCharsets.UTF_8);
            return JsonParser.parseString(text.replace("{base}", baseUrl));
        } catch (Exception e) {
            throw new IllegalStateException("cannot read " + dir.resolve(name) + ": " + e, e);
        }
    }

    private String newId(String prefix) {
        return prefix + (nextId++);
    }

    private static String require(String value, String name) {
        if (value == null || value.trim().isEmpty()) {
            throw new ApiException(BAD_REQUEST, name + " is required");
        }
        return value.trim();
    }

    private static String hash(String password) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private Member byMobile(String mobile) {
        for (Member m : members.values()) {
            if (m.mobile.equals(mobile)) return m;
        }
        return null;
    }

    // ---------------------------------------------------------------- sessions

    /** The member a session token belongs to, or null; a session ends after apistandin.sessionMinutes (default 30 days). */
    Member session(String token) {
        Long start = token == null ? null : sessionStart.get(token);
        if (start != null && ApiServer.clock.getAsLong() - start > Long.getLong("apistandin.sessionMinutes", 43200) * 60_000) closeSession(token);
        String id = token == null ? null : sessions.get(token);
        return id == null ? null : members.get(id);
    }

    /** Starts a session for m and returns its token (the cookie value). */
    String openSession(Member m) {
        byte[] b = new byte[18];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        sessions.put(sb.toString(), m.id);
        sessionStart.put(sb.toString(), ApiServer.clock.getAsLong());
        return sb.toString();
    }

    void closeSession(String token) {
        if (token != null) {
            sessions.remove(token);
            sessionStart.remove(token);
        }
    }

    // ---------------------------------------------------------------- accounts

    /**
     * type 1 login, 2 register, 3 reset password, 4 log off (only the logged-in member's own number),
     * 5 WeChat bind. The code goes to the server log, as no SMS gateway exists here.
     */
    String sendCode(String mobile, int type, String country, Member current) {
        mobile = require(mobile, "mobile");
        Member m = byMobile(mobile);
        switch (type) {
            case 1:
            case 3:
                if (m == null) throw new ApiException(NOT_REGISTERED, "This phone number is not registered");
                break;
            case 2:
                if (m != null) throw new ApiException(FAILED, "This phone number is already registered");
                break;
            case 4:
                if (current == null) throw new ApiException(UNAUTHORIZED, "Please log in");
                if (!current.mobile.equals(mobile)) throw new ApiException(FAILED, "This is not your phone number");
                break;
            case 5:
                break;
            default:
                throw new ApiException(BAD_REQUEST, "Unknown code type " + type);
        }
        SmsCode c = new SmsCode();
        c.code = String.format("%06d", random.nextInt(1_000_000));
        c.expiresAt = System.currentTimeMillis() + CODE_TTL_MS;
        smsCodes.put(mobile + "#" + type, c);
        System.out.println("[api-stand-in] SMS code for " + (country == null ? "" : "+" + country + " ")
                + mobile + " (type " + type + "): " + c.code);
        System.out.flush();
        return "sent";
    }

    /** The code last sent to mobile for type and not used yet, or null. */
    String smsCode(String mobile, int type) {
        SmsCode c = smsCodes.get(mobile + "#" + type);
        return c == null ? null : c.code;
    }

    /** Checks and uses up the code sent to mobile for type. */
    private void useCode(String mobile, int type, String code) {
        SmsCode c = smsCodes.get(mobile + "#" + type);
        if (c == null || c.expiresAt < System.currentTimeMillis()) {
            throw new ApiException(FAILED, "The verification code has expired, please send a new one");
        }
        if (!c.code.equals(code == null ? "" : code.trim())) {
            // Five wrong tries use the code up.
            if (++c.failures >= 5) smsCodes.remove(mobile + "#" + type);
            throw new ApiException(FAILED, "Wrong verification code");
        }
        smsCodes.remove(mobile + "#" + type);
    }

    /** Checks a code and returns the id that register, changPwd and logOff take. */
    long checkCode(String mobile, int type, String code, Member current) {
        mobile = require(mobile, "mobile");
        if (type == 4 && (current == null || !current.mobile.equals(mobile))) {
            throw new ApiException(current == null ? UNAUTHORIZED : FAILED,
                    current == null ? "Please log in" : "This is not your phone number");
        }
        useCode(mobile, type, code);
        Ticket t = new Ticket();
        t.mobile = mobile;
        t.type = type;
        t.expiresAt = System.currentTimeMillis() + TICKET_TTL_MS;
        long id = nextTicket++;
        tickets.put(id, t);
        return id;
    }

    private Ticket useTicket(String sms, int type) {
        long id;
        try {
            id = Long.parseLong(require(sms, "sms"));
        } catch (NumberFormatException e) {
            throw new ApiException(BAD_REQUEST, "sms must be the id codeCheck returned");
        }
        Ticket t = tickets.get(id);
        if (t == null || t.type != type || t.expiresAt < System.currentTimeMillis()) {
            throw new ApiException(FAILED, "The verification has expired, please verify your phone again");
        }
        tickets.remove(id);
        return t;
    }

    private static String checkNewPassword(String password) {
        if (password == null || password.length() < 6 || password.length() > 20) {
            throw new ApiException(FAILED, "The password must have 6 to 20 characters");
        }
        return password;
    }

    private Member newMember(String mobile) {
        Member m = new Member();
        m.id = newId("");
        m.code = String.valueOf(nextMemberCode++);
        m.mobile = mobile;
        m.username = "User" + (mobile.length() > 4 ? mobile.substring(mobile.length() - 4) : mobile);
        members.put(m.id, m);
        return m;
    }

    boolean register(String sms, String password) {
        Ticket t = useTicket(sms, 2);
        checkNewPassword(password);
        if (byMobile(t.mobile) != null) throw new ApiException(FAILED, "This phone number is already registered");
        newMember(t.mobile).passwordHash = hash(password);
        return true;
    }

    boolean changPwd(String sms, String password) {
        Ticket t = useTicket(sms, 3);
        checkNewPassword(password);
        Member m = byMobile(t.mobile);
        if (m == null) throw new ApiException(NOT_REGISTERED, "This phone number is not registered");
        m.passwordHash = hash(password);
        return true;
    }

    /** Deletes the member with everything it owns; its sessions end. */
    boolean logOff(String sms, Member current) {
        Ticket t = useTicket(sms, 4);
        if (!t.mobile.equals(current.mobile)) throw new ApiException(FAILED, "This is not your phone number");
        members.remove(current.id);
        sessions.values().removeIf(id -> id.equals(current.id));
        memberDevices.remove(current.id);
        ignoredVersions.remove(current.id);
        records.removeIf(r -> r.memberId.equals(current.id));
        photos.values().removeIf(p -> current.id.equals(p.get("memberId").getAsString()));
        return true;
    }

    Member loginByPassword(String mobile, String password) {
        Member m = byMobile(require(mobile, "mobile"));
        if (m == null) throw new ApiException(NOT_REGISTERED, "This phone number is not registered");
        if (m.passwordHash == null || password == null || !m.passwordHash.equals(hash(password))) {
            throw new ApiException(FAILED, "Wrong phone number or password");
        }
        return m;
    }

    /**
     * Without unionid: the login code (type 1) of a registered number. With unionid: the WeChat
     * bind code (type 5); the number is registered (without password) if new, and the unionid bound.
     */
    Member loginByCode(String mobile, String code, String unionid) {
        mobile = require(mobile, "mobile");
        Member m = byMobile(mobile);
        if (unionid == null) {
            if (m == null) throw new ApiException(NOT_REGISTERED, "This phone number is not registered");
            useCode(mobile, 1, code);
            return m;
        }
        useCode(mobile, 5, code);
        if (m == null) m = newMember(mobile);
        m.unionid = unionid;
        return m;
    }

    boolean checkPassword(Member m, String password) {
        if (m.passwordHash == null) throw new ApiException(FAILED, "No password has been set");
        if (password == null || !m.passwordHash.equals(hash(password))) throw new ApiException(FAILED, "Wrong password");
        return true;
    }

    /** The old password must match, except while none is set. */
    boolean changePassword(Member m, JsonObject body) {
        String old = str(body, "oldPassword");
        if (m.passwordHash != null && (old == null || !m.passwordHash.equals(hash(old)))) {
            throw new ApiException(FAILED, "The old password is wrong");
        }
        m.passwordHash = hash(checkNewPassword(str(body, "newPassword")));
        return true;
    }

    boolean updateMember(Member m, JsonObject body) {
        String id = str(body, "id");
        if (id != null && !id.equals(m.id)) throw new ApiException(FAILED, "You can only change your own info");
        Integer sex = integer(body, "sex");
        if (sex != null && (sex < 0 || sex > 3)) throw new ApiException(BAD_REQUEST, "sex must be 1, 2 or 3");
        String birthday = str(body, "birthday");
        if (birthday != null) {
            try {
                SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
                f.setLenient(false);
                f.parse(birthday);
            } catch (ParseException e) {
                throw new ApiException(BAD_REQUEST, "birthday must be yyyy-MM-dd");
            }
            m.birthday = birthday;
        }
        if (sex != null) m.sex = sex;
        if (str(body, "username") != null) m.username = str(body, "username");
        if (str(body, "nickname") != null) m.nickname = str(body, "nickname");
        if (str(body, "avatarUrl") != null) m.avatarUrl = str(body, "avatarUrl");
        return true;
    }

    /** The member as the app's UserInfo reads it. */
    Map<String, Object> userInfo(Member m) {
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("id", m.id);
        u.put("username", m.username);
        u.put("nickname", m.nickname);
        u.put("code", m.code);
        u.put("mobile", m.mobile);
        u.put("avatarUrl", m.avatarUrl);
        u.put("sex", m.sex == null ? 0 : m.sex);
        u.put("birthday", m.birthday);
        u.put("isPwd", m.passwordHash == null ? "n" : "y");
        u.put("enabled", m.passwordHash == null);
        u.put("unionid", m.unionid);
        return u;
    }

    Member member(String id) {
        return id == null ? null : members.get(id);
    }

    // ---------------------------------------------------------------- WeChat

    /** WeChat's code-to-unionid exchange: a code the WeChat app got for its user, good once. */
    String unionidFor(String code) {
        String unionid = WechatOpen.redeem(require(code, "code"));
        if (unionid == null) throw new ApiException(FAILED, "Invalid or used WeChat code");
        return unionid;
    }

    List<Map<String, Object>> membersByUnionid(String unionid) {
        require(unionid, "unionid");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Member m : members.values()) {
            if (unionid.equals(m.unionid)) list.add(userInfo(m));
        }
        return list;
    }

    boolean bindUnionid(Member m, JsonObject body) {
        Integer type = integer(body, "type");
        if (type != null && type == 1) {
            m.unionid = require(str(body, "unionid"), "unionid");
        } else {
            m.unionid = null;
        }
        return true;
    }

    Member loginByWechat(String mobile, String unionid) {
        Member m = byMobile(require(mobile, "mobile"));
        require(unionid, "unionid");
        if (m == null) throw new ApiException(NOT_REGISTERED, "This phone number is not registered");
        if (!unionid.equals(m.unionid)) throw new ApiException(FAILED, "This WeChat account is not bound to that phone number");
        return m;
    }

    // ---------------------------------------------------------------- devices

    private Device device(JsonObject body) {
        String code = require(str(body, "deviceCode"), "deviceCode");
        Device d = devices.get(code);
        if (d == null) {
            d = new Device();
            d.deviceCode = code;
            d.sn = "SN" + code.toUpperCase().replaceAll("[^0-9A-Z]", "");
            devices.put(code, d);
        }
        if (str(body, "deviceId") != null) d.deviceId = str(body, "deviceId");
        if (str(body, "deviceOriginalName") != null) d.deviceOriginalName = str(body, "deviceOriginalName");
        return d;
    }

    private List<MemberDevice> devicesOf(Member m) {
        return memberDevices.computeIfAbsent(m.id, k -> new ArrayList<>());
    }

    private static MemberDevice find(List<MemberDevice> list, String code) {
        for (MemberDevice d : list) {
            if (d.deviceCode.equals(code)) return d;
        }
        return null;
    }

    /** bindFlag false unbinds; true or null binds the device (if not yet bound). Answers its SN. */
    String bindDevice(Member m, JsonObject body) {
        Boolean flag = body.has("bindFlag") && !body.get("bindFlag").isJsonNull() ? body.get("bindFlag").getAsBoolean() : null;
        List<MemberDevice> list = devicesOf(m);
        if (Boolean.FALSE.equals(flag)) {
            MemberDevice bound = find(list, require(str(body, "deviceCode"), "deviceCode"));
            if (bound == null) throw new ApiException(FAILED, "This device is not bound to you");
            list.remove(bound);
            return bound.sn;
        }
        Device d = device(body);
        MemberDevice bound = find(list, d.deviceCode);
        if (bound == null) {
            bound = new MemberDevice();
            bound.deviceCode = d.deviceCode;
            bound.sn = d.sn;
            bound.boundAt = System.currentTimeMillis();
            String code = d.deviceCode;
            bound.deviceName = "MYAI-" + (code.length() > 4 ? code.substring(code.length() - 4) : code);
            list.add(bound);
        }
        bound.deviceId = d.deviceId;
        bound.deviceOriginalName = d.deviceOriginalName;
        return bound.sn;
    }

    /** Marks the device activated; with bindFlag true it is the member's too, as bind/device makes it. Answers its SN. */
    String activateDevice(Member m, JsonObject body) {
        Device d = device(body);
        if (!d.activated) {
            d.activated = true;
            d.activatedBy = m.id;
            d.activatedAt = System.currentTimeMillis();
        }
        return "true".equals(str(body, "bindFlag")) ? bindDevice(m, body) : d.sn;
    }

    boolean updateUseTime(Member m, JsonObject body) {
        MemberDevice bound = find(devicesOf(m), require(str(body, "deviceCode"), "deviceCode"));
        if (bound == null) throw new ApiException(FAILED, "This device is not bound to you");
        bound.lastUseTime = System.currentTimeMillis();
        return true;
    }

    /** The member's devices, the most recently used (else most recently bound) first. */
    List<Map<String, Object>> deviceList(Member m) {
        List<MemberDevice> list = new ArrayList<>(devicesOf(m));
        list.sort(Comparator.comparingLong((MemberDevice d) -> Math.max(d.lastUseTime, d.boundAt)).reversed());
        List<Map<String, Object>> out = new ArrayList<>();
        for (MemberDevice d : list) {
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("deviceCode", d.deviceCode);
            e.put("deviceId", d.deviceId);
            e.put("deviceName", d.deviceName);
            e.put("deviceOriginalName", d.deviceOriginalName);
            e.put("sn", d.sn);
            e.put("bindTime", d.boundAt);
            e.put("lastUseTime", d.lastUseTime == 0 ? null : d.lastUseTime);
            out.add(e);
        }
        return out;
    }

    boolean isVersionIgnored(Member m, String deviceCode, String version) {
        Set<String> set = ignoredVersions.get(m.id);
        return set != null && set.contains(require(deviceCode, "deviceCode") + "#" + require(version, "version"));
    }

    boolean ignoreVersion(Member m, JsonObject body) {
        String key = require(str(body, "deviceCode"), "deviceCode") + "#" + require(str(body, "version"), "version");
        ignoredVersions.computeIfAbsent(m.id, k -> new HashSet<>()).add(key);
        return true;
    }

    String firmwareVersion() {
        return str(firmware, "version");
    }

    Map<String, Object> firmwareInfo() {
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("version", str(firmware, "version"));
        e.put("updateContent", str(firmware, "updateContent"));
        return e;
    }

    // ---------------------------------------------------------------- records

    /**
     * Stores a nursing (mode 1, 2) or hair-test (mode 3) event and answers its id. An event that
     * carries an incident already stored for this member is not stored twice: its id is answered.
     */
    String uploadEvent(Member m, JsonObject body) {
        Integer mode = integer(body, "mode");
        if (mode == null || mode < 1 || mode > 3) throw new ApiException(BAD_REQUEST, "mode must be 1, 2 or 3");
        Long begin = longValue(body, "beginNursingTimestamp");
        if (begin == null) throw new ApiException(BAD_REQUEST, "beginNursingTimestamp is required");
        String incident = str(body, "incident");
        if (incident != null) {
            for (Record r : records) {
                if (r.memberId.equals(m.id) && r.mode == mode && incident.equals(r.incident) && r.begin == begin) return r.id;
            }
        }
        Record r = new Record();
        r.id = newId("R");
        r.memberId = m.id;
        r.mode = mode;
        r.begin = begin;
        Long end = longValue(body, "endNursingTimestamp");
        r.end = end == null ? begin : end;
        r.incident = incident;
        r.testMode = integer(body, "testMode");
        Integer ignore = integer(body, "isIgnore");
        r.isIgnore = ignore == null ? 0 : ignore;
        r.deviceCode = str(body, "deviceCode");
        r.deviceId = str(body, "deviceId");
        r.duration = integer(body, "duration");
        r.motorTime = integer(body, "motorTime");
        r.body = body;
        records.add(r);
        return r.id;
    }

    /** A session a device reports over its own Wi-Fi: stored for the member it was last bound to, as that member's upload would store it. */
    String deviceEvent(JsonObject body) {
        String code = require(str(body, "deviceCode"), "deviceCode");
        MemberDevice latest = null;
        Member owner = null;
        for (Map.Entry<String, List<MemberDevice>> e : memberDevices.entrySet()) {
            MemberDevice d = find(e.getValue(), code);
            if (d != null && members.containsKey(e.getKey()) && (latest == null || d.boundAt >= latest.boundAt)) {
                latest = d;
                owner = members.get(e.getKey());
            }
        }
        if (owner == null) throw new ApiException(FAILED, "This device is bound to no one");
        return uploadEvent(owner, body);
    }

    Record record(String id) {
        for (Record r : records) {
            if (r.id.equals(id)) return r;
        }
        return null;
    }

    private Record ownRecord(Member m, JsonObject body) {
        Record r = record(require(str(body, "id"), "id"));
        if (r == null || !r.memberId.equals(m.id) || r.mode != 3) throw new ApiException(FAILED, "No such report");
        return r;
    }

    boolean setIgnored(Member m, JsonObject body, int isIgnore) {
        ownRecord(m, body).isIgnore = isIgnore;
        return true;
    }

    /** The member's hair tests, newest first. */
    List<Record> detections(String memberId) {
        List<Record> list = new ArrayList<>();
        for (Record r : records) {
            if (r.memberId.equals(memberId) && r.mode == 3) list.add(r);
        }
        list.sort(Comparator.comparingLong((Record r) -> r.begin).reversed());
        return list;
    }

    Map<String, Object> detectionPage(Member m, int page, int size, Integer isIgnore, String startTime, String endTime) {
        Long from = parseTime(startTime, false);
        Long to = parseTime(endTime, true);
        List<Map<String, Object>> all = new ArrayList<>();
        for (Record r : detections(m.id)) {
            if (isIgnore != null && r.isIgnore != isIgnore) continue;
            if (from != null && r.begin < from) continue;
            if (to != null && r.begin > to) continue;
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("id", r.id);
            e.put("mode", r.testMode == null ? 2 : r.testMode);
            e.put("nursingStartTime", String.valueOf(r.begin * 1000));
            e.put("isIgnore", r.isIgnore);
            e.put("deviceCode", r.deviceCode);
            all.add(e);
        }
        return page(all, page, size);
    }

    Map<String, Object> nursingPage(Member m, int page, int size) {
        List<Record> list = new ArrayList<>();
        for (Record r : records) {
            if (r.memberId.equals(m.id) && r.mode != 3) list.add(r);
        }
        list.sort(Comparator.comparingLong((Record r) -> r.begin).reversed());
        List<Map<String, Object>> all = new ArrayList<>();
        for (Record r : list) {
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("id", r.id);
            e.put("nursingMode", r.mode);
            e.put("nursingDuration", r.duration == null ? (int) (r.end - r.begin) : r.duration);
            e.put("nursingStartTime", String.valueOf(r.begin * 1000));
            e.put("deviceCode", r.deviceCode);
            JsonObject sol = r.body.has("solutionDTO") && r.body.get("solutionDTO").isJsonObject()
                    ? r.body.getAsJsonObject("solutionDTO") : null;
            if (r.mode == 1 && sol != null) {
                JsonObject s = solutionByRfidCode(str(sol, "liquidType"));
                if (s != null) {
                    e.put("solutionName", str(s, "solutionName"));
                    e.put("solutionPicture", str(s, "solutionImage"));
                    e.put("solutionSize", str(s, "solutionSize"));
                }
                // the device reports the % used; the record answers the millilitres (the solution's size x that %)
                Integer use = integer(sol, "liquidUse"), ml = s == null ? null : integer(s, "solutionSize");
                e.put("solutionUsedQuantity", use == null || ml == null ? null : String.valueOf(Math.round(ml * use / 100.0)));
            }
            all.add(e);
        }
        return page(all, page, size);
    }

    private static Map<String, Object> page(List<Map<String, Object>> all, int page, int size) {
        if (page < 1) page = 1;
        if (size < 1) size = 10;
        int from = Math.min(all.size(), (page - 1) * size);
        int to = Math.min(all.size(), from + size);
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("total", all.size());
        p.put("current", page);
        p.put("size", size);
        p.put("pages", (all.size() + size - 1) / size);
        p.put("records", new ArrayList<>(all.subList(from, to)));
        return p;
    }

    /** Epoch seconds or milliseconds, yyyy-MM-dd or yyyy-MM-dd HH:mm:ss, to epoch seconds. */
    private static Long parseTime(String s, boolean endOfDay) {
        if (s == null || s.trim().isEmpty()) return null;
        s = s.trim();
        if (s.matches("\\d+")) {
            long v = Long.parseLong(s);
            return s.length() > 10 ? v / 1000 : v;
        }
        try {
            if (s.length() <= 10) {
                long t = new SimpleDateFormat("yyyy-MM-dd").parse(s).getTime() / 1000;
                return endOfDay ? t + 86399 : t;
            }
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(s).getTime() / 1000;
        } catch (ParseException e) {
            throw new ApiException(BAD_REQUEST, "Unreadable time " + s);
        }
    }

    /** Records an uploaded photo (a url this server handed out must point at a stored upload). */
    String checkThumb(Member m, JsonObject body, String uploadPrefix) {
        Integer type = integer(body, "type");
        String url = require(str(body, "url"), "url");
        int at = url.indexOf("/upload/");
        if (url.startsWith(uploadPrefix) && at >= 0 && !uploads.containsKey(url.substring(at + "/upload/".length()))) {
            throw new ApiException(FAILED, "The photo was not uploaded");
        }
        JsonObject p = new JsonObject();
        String id = newId("P");
        p.addProperty("id", id);
        p.addProperty("memberId", m.id);
        p.addProperty("type", type);
        p.addProperty("url", url);
        p.addProperty("time", System.currentTimeMillis());
        photos.put(id, p);
        return id;
    }

    // ---------------------------------------------------------------- uploads

    void putUpload(String key, byte[] bytes) {
        uploads.put(key, bytes);
    }

    byte[] upload(String key) {
        return uploads.get(key);
    }

    // ---------------------------------------------------------------- content

    JsonArray banners() {
        return banners;
    }

    List<Map<String, Object>> guidanceList() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : guidance) {
            JsonObject g = e.getAsJsonObject();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", str(g, "id"));
            m.put("name", str(g, "name"));
            m.put("thumb", str(g, "thumb"));
            list.add(m);
        }
        return list;
    }

    /** A guidance with its video; every guidance is listed under it, numbered from 1. */
    Map<String, Object> guidanceDetail(String id) {
        require(id, "id");
        JsonObject found = null;
        List<Map<String, Object>> recomment = new ArrayList<>();
        int n = 1;
        for (JsonElement e : guidance) {
            JsonObject g = e.getAsJsonObject();
            if (id.equals(str(g, "id"))) found = g;
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("id", str(g, "id"));
            r.put("code", String.valueOf(n++));
            r.put("name", str(g, "name"));
            r.put("dration", integer(g, "dration"));
            recomment.add(r);
        }
        if (found == null) throw new ApiException(FAILED, "No such guidance");
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", id);
        d.put("name", str(found, "name"));
        d.put("video", str(found, "video"));
        d.put("recommentList", recomment);
        return d;
    }

    JsonArray solutions() {
        return solutions;
    }

    /** By solution id, else by the id (or code) of one of its RFID tags. */
    JsonObject solutionDetail(String id, String rfid) {
        if ((id == null || id.isEmpty()) && (rfid == null || rfid.isEmpty())) {
            throw new ApiException(BAD_REQUEST, "id or rfid is required");
        }
        for (JsonElement e : solutions) {
            JsonObject s = e.getAsJsonObject();
            if (id != null && id.equals(str(s, "id"))) return s;
        }
        for (JsonElement e : solutions) {
            JsonObject s = e.getAsJsonObject();
            for (JsonElement t : s.getAsJsonArray("rfidVOList")) {
                JsonObject tag = t.getAsJsonObject();
                if (rfid != null && (rfid.equals(str(tag, "id")) || rfid.equals(str(tag, "code")))) return s;
            }
        }
        throw new ApiException(FAILED, "No such solution");
    }

    private JsonObject solutionByRfidCode(String code) {
        if (code == null) return null;
        for (JsonElement e : solutions) {
            for (JsonElement t : e.getAsJsonObject().getAsJsonArray("rfidVOList")) {
                if (code.equals(str(t.getAsJsonObject(), "code"))) return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * The update on offer for the app version the app sends, or null when it is up to date. The
     * update is forced when the app is older than forceBelowVersion. The system properties
     * apistandin.latestAppVersion and apistandin.forceBelowVersion override the file's values (e.g.
     * to offer no update, or a forced one).
     */
    Map<String, Object> appUpdate(JsonObject body) {
        String version = require(str(body, "version"), "version");
        String platform = str(body, "platform");
        if (platform != null && !platform.equalsIgnoreCase(str(appVersion, "platform"))) return null;
        String latest = System.getProperty("apistandin.latestAppVersion", str(appVersion, "version"));
        if (compareVersions(version, latest) >= 0) return null;
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("version", latest);
        d.put("appLinks", str(appVersion, "appLinks"));
        d.put("updateContent", str(appVersion, "updateContent"));
        String forceBelow = System.getProperty("apistandin.forceBelowVersion", str(appVersion, "forceBelowVersion"));
        d.put("forceFlag", forceBelow != null && compareVersions(version, forceBelow) < 0 ? 1 : 0);
        return d;
    }

    /** Compares dotted versions number by number ("1.10.0" > "1.9.3"); a "v" prefix is ignored. */
    static int compareVersions(String a, String b) {
        String[] x = a.replaceFirst("^[vV]", "").split("[.\\-_]");
        String[] y = b.replaceFirst("^[vV]", "").split("[.\\-_]");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length ? leadingNumber(x[i]) : 0;
            long q = i < y.length ? leadingNumber(y[i]) : 0;
            if (p != q) return Long.compare(p, q);
        }
        return 0;
    }

    private static long leadingNumber(String s) {
        String digits = s.replaceFirst("^(\\d*).*$", "$1");
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }

    // ---------------------------------------------------------------- JSON helpers

    static String str(JsonObject o, String name) {
        if (o == null || !o.has(name) || o.get(name).isJsonNull()) return null;
        JsonElement e = o.get(name);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static Integer integer(JsonObject o, String name) {
        Long v = longValue(o, name);
        return v == null ? null : v.intValue();
    }

    static Long longValue(JsonObject o, String name) {
        String s = str(o, name);
        if (s == null || s.isEmpty()) return null;
        try {
            return new java.math.BigDecimal(s).longValue();
        } catch (NumberFormatException e) {
            throw new ApiException(BAD_REQUEST, name + " must be a number");
        }
    }

    String toJson(Object o) {
        return gson.toJson(o);
    }
}

/*
 * Stand-in for the app's API server (the backend behind app/network/AiwoApi.kt and the H5 pages the
 * app opens on its base URL), which cannot be had. It does that server's work on state it keeps in
 * memory: accounts with SMS codes (written to this server's log, as no SMS gateway exists), sessions,
 * WeChat unionid binding, devices, nursing and hair-test records, photo uploads, and the content
 * (banners, guidance, solutions, app and firmware versions) read from stubs/api-server/data/*.json.
 *
 * Base URL: http://127.0.0.1:<port>/api/  (the app's base URLs have the shape https://host/api/).
 * Answers: {"code":200,"message":"success","data":...}; errors carry another code and data null:
 * 208 phone number not registered, 400 bad parameter, 401 no or expired login (also HTTP status 401),
 * 500 refused. Login sets the cookie SESSION, which every member call needs.
 * Uploads: POST or PUT <base>upload/<objectKey> (or /upload/<objectKey>) with the raw bytes answers
 * the url under which GET serves them back.
 */
package apistandin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.LongSupplier;

public final class ApiServer {

    /** The session cookie login sets and member calls need. */
    public static final String COOKIE = "SESSION";

    private static final String A = "aiwo-aiot-service/";
    private static final String C = "aiwo-plat-customer/";

    /** The server's clock in ms, which sessions end by (the host sets the phone's). */
    public static LongSupplier clock = System::currentTimeMillis;

    private static HttpServer server;
    private static Store store;

    private ApiServer() {
    }

    public static void main(String[] args) {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("API stand-in listening on http://127.0.0.1:" + port + "/");
        System.out.flush();
    }

    /**
     * Starts the server on 127.0.0.1 (port 0 picks a free one) with fresh state and returns the
     * bound port. The content files come from the directory in the system property
     * apistandin.data, else stubs/api-server/data found from the working directory (or the classes'
     * location) upwards.
     */
    public static synchronized int start(int port) {
        stop();
        try {
            HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            int bound = s.getAddress().getPort();
            store = new Store(dataDir(), "http://127.0.0.1:" + bound + "/api/");
            s.createContext("/", ApiServer::handle);
            s.setExecutor(null);
            s.start();
            server = s;
            return bound;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the API stand-in: " + e, e);
        }
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            store = null;
        }
    }

    /** The SMS code last sent to mobile for type and not used yet, or null (the log prints it too; tests read it here). */
    public static synchronized String smsCode(String mobile, int type) {
        return store == null ? null : store.smsCode(mobile, type);
    }

    private static Path dataDir() {
        String prop = System.getProperty("apistandin.data");
        if (prop != null) return Paths.get(prop);
        for (Path dir : new Path[]{Paths.get("").toAbsolutePath(), classDir()}) {
            for (; dir != null; dir = dir.getParent()) {
                Path candidate = dir.resolve("stubs/api-server/data");
                if (Files.isDirectory(candidate)) return candidate;
            }
        }
        throw new IllegalStateException("stubs/api-server/data not found; set -Dapistandin.data=<dir>");
    }

    /** Where these classes were loaded from (e.g. target/test-classes), or null. */
    private static Path classDir() {
        try {
            return Paths.get(ApiServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        } catch (Exception e) {
            return null;
        }
    }

    // ---------------------------------------------------------------- request plumbing

    /** One request: its parameters (query, form and JSON body) and the caller's session. */
    private static final class Req {
        final HttpExchange ex;
        final String method;
        final String path;
        final Map<String, String> params = new HashMap<>();
        JsonObject json = new JsonObject();
        byte[] raw = new byte[0];
        String token;

        Req(HttpExchange ex, String path) {
            this.ex = ex;
            this.method = ex.getRequestMethod().toUpperCase();
            this.path = path;
        }

        String p(String name) {
            return params.get(name);
        }

        int intP(String name, int def) {
            String v = params.get(name);
            if (v == null || v.isEmpty()) return def;
            try {
                return Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                throw new Store.ApiException(Store.BAD_REQUEST, name + " must be a number");
            }
        }

        /** The logged-in member; HTTP 401 without a valid session. */
        Store.Member member() {
            Store.Member m = store.session(token);
            if (m == null) throw new Store.ApiException(Store.UNAUTHORIZED, "Please log in");
            return m;
        }
    }

    private interface Route {
        Object run(Req r);
    }

    private static final Map<String, Route> GET = new HashMap<>();
    private static final Map<String, Route> POST = new HashMap<>();

    static {
        // accounts
        POST.put(A + "login/myai/sendCode", r -> store.sendCode(r.p("mobile"), r.intP("type", 0), r.p("country"),
                store.session(r.token)));
        POST.put(A + "login/myai/codeCheck", r -> store.checkCode(r.p("mobile"), r.intP("type", 0), r.p("code"),
                store.session(r.token)));
        POST.put(A + "login/myai/register", r -> store.register(r.p("sms"), r.p("password")));
        POST.put(A + "login/myai/changPwd", r -> store.changPwd(r.p("sms"), r.p("password")));
        POST.put(A + "login/myai/logOff", r -> {
            boolean done = store.logOff(r.p("sms"), r.member());
            clearCookie(r);
            return done;
        });
        POST.put(A + "login/myai/pwd", r -> login(r, store.loginByPassword(r.p("mobile"), r.p("password"))));
        POST.put(A + "login/myai/code", r -> login(r, store.loginByCode(r.p("mobile"), r.p("code"), r.p("unionid"))));
        POST.put(A + "login/myai/wechat", r -> login(r, store.loginByWechat(r.p("mobile"), r.p("unionid"))));
        POST.put(A + "login/myai/checkPassword", r -> store.checkPassword(r.member(), r.p("password")));
        POST.put(A + "login/myai/changePassword", r -> store.changePassword(r.member(), r.json));
        POST.put(A + "logout", r -> {
            store.closeSession(r.token);
            clearCookie(r);
            return true;
        });
        GET.put(C + "maneMaxMember/getManeMaxMemberInfoMini", r -> store.userInfo(r.member()));
        POST.put(C + "maneMaxMember/updateManeMaxMemberByIdMini", r -> store.updateMember(r.member(), r.json));
        // WeChat
        GET.put(A + "login/myai/getUnionid", r -> store.unionidFor(r.p("code")));
        GET.put(C + "maneMaxMember/getManeMaxMemberByUnionid", r -> store.membersByUnionid(r.p("unionid")));
        POST.put(C + "maneMaxMember/bindUnionid", r -> store.bindUnionid(r.member(), r.json));
        // devices
        POST.put(A + "maneMaxMemberDevice/bind/device", r -> store.bindDevice(r.member(), r.json));
        POST.put(A + "maneMaxUseDevice/addActivateDevice", r -> store.activateDevice(r.member(), r.json));
        POST.put(A + "maneMaxMemberDevice/update/device/use/time", r -> store.updateUseTime(r.member(), r.json));
        GET.put(A + "maneMaxMemberDevice/getManeMaxMemberDeviceMini", r -> store.deviceList(r.member()));
        GET.put(A + "device/member/ignore/detail", r -> store.isVersionIgnored(r.member(), r.p("deviceCode"), r.p("version")));
        POST.put(A + "device/member/ignore/ignoreVersion", r -> store.ignoreVersion(r.member(), r.json));
        GET.put(A + "device/firmware/version/geMaxVersion", r -> store.firmwareVersion());
        GET.put(A + "device/firmware/version/geMaxVersionInfo", r -> store.firmwareInfo());
        // records
        POST.put(A + "maneMaxDetectionRecord/upload/nursing/event", r -> store.uploadEvent(r.member(), r.json));
        // the devices' own channel (the cloud host and port the app gives them, cmd 20): a session a device ended on its Wi-Fi
        POST.put("device/nursing/report", r -> store.deviceEvent(r.json));
        GET.put(A + "maneMaxDetectionRecord/listPageMini", r -> {
            String ignore = r.p("isIgnore");
            return store.detectionPage(r.member(), r.intP("currPage", 1), r.intP("pageSize", 10),
                    ignore == null || ignore.isEmpty() ? null : r.intP("isIgnore", 0), r.p("startTime"), r.p("endTime"));
        });
        POST.put(A + "maneMaxDetectionRecord/ignoreDetectionDel", r -> store.setIgnored(r.member(), r.json, 1));
        POST.put(A + "maneMaxDetectionRecord/ignoreDetectionReset", r -> store.setIgnored(r.member(), r.json, 0));
        GET.put(A + "maneMaxDetectionRecord/getNursingRecordListPageMini",
                r -> store.nursingPage(r.member(), r.intP("currPage", 1), r.intP("pageSize", 10)));
        POST.put(A + "maneMaxDetectionRecord/checkThumb", r -> store.checkThumb(r.member(), r.json, root()));
        // content
        GET.put(A + "maneMaxNurseGuidance/bannerList", r -> store.banners());
        GET.put(A + "maneMaxNurseGuidance/list", r -> store.guidanceList());
        GET.put(A + "maneMaxNurseGuidance/detail", r -> store.guidanceDetail(r.p("id")));
        GET.put(A + "solution/getSolutionInfo", r -> store.solutions());
        GET.put(A + "solution/detail", r -> store.solutionDetail(r.p("id"), r.p("rfid")));
        POST.put(A + "version/app/update", r -> store.appUpdate(r.json));
    }

    private static Object login(Req r, Store.Member m) {
        store.closeSession(r.token);
        String token = store.openSession(m);
        r.ex.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + token + "; Path=/; HttpOnly");
        return store.userInfo(m);
    }

    private static void clearCookie(Req r) {
        r.ex.getResponseHeaders().add("Set-Cookie", COOKIE + "=; Path=/; Max-Age=0");
    }

    /** http://127.0.0.1:<port>/ */
    private static String root() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            Req r = new Req(ex, path);
            readRequest(r);
            String rel = path.startsWith("/api/") ? path.substring(5) : null;
            if (path.startsWith("/upload/") || (rel != null && rel.startsWith("upload/"))) {
                upload(r, path.substring(path.indexOf("upload/") + "upload/".length()));
            } else if (rel != null && (GET.containsKey(rel) || POST.containsKey(rel))) {
                api(r, rel);
            } else if (rel != null && "GET".equals(r.method) && Pages.serves(rel)) {
                Pages.Page page = Pages.render(store, rel, r.params);
                send(ex, page.status, page.type, page.body);
            } else {
                sendText(ex, 404, "text/plain; charset=utf-8", "Not found: " + path);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendText(ex, 500, "text/plain; charset=utf-8", "Server error: " + e);
        } finally {
            ex.close();
        }
    }

    private static void api(Req r, String rel) throws IOException {
        Route route = ("GET".equals(r.method) ? GET : POST).get(rel);
        Map<String, Object> answer = new LinkedHashMap<>();
        int status = 200;
        if (route == null) {
            status = 405;
            answer.put("code", 405);
            answer.put("message", r.method + " is not allowed here");
            answer.put("data", null);
        } else {
            try {
                Object data = route.run(r);
                answer.put("code", 200);
                answer.put("message", "success");
                answer.put("data", data);
            } catch (Store.ApiException e) {
                if (e.code == Store.UNAUTHORIZED) status = 401;
                answer.put("code", e.code);
                answer.put("message", e.getMessage());
                answer.put("data", null);
            }
        }
        if (!Boolean.getBoolean("apistandin.quiet")) {
            System.out.println("[api-stand-in] " + r.method + " /api/" + rel + " -> " + answer.get("code"));
        }
        sendText(r.ex, status, "application/json; charset=utf-8", store.toJson(answer));
    }

    private static void upload(Req r, String key) throws IOException {
        key = URLDecoder.decode(key, StandardCharsets.UTF_8);
        if ("GET".equals(r.method)) {
            byte[] bytes = store.upload(key);
            if (bytes == null) {
                sendText(r.ex, 404, "text/plain; charset=utf-8", "No upload " + key);
            } else {
                send(r.ex, 200, contentType(bytes), bytes);
            }
            return;
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        if (key.isEmpty() || key.contains("..") || r.raw.length == 0) {
            answer.put("code", Store.BAD_REQUEST);
            answer.put("message", "An object key and a body are required");
            answer.put("data", null);
        } else {
            store.putUpload(key, r.raw);
            String prefix = r.path.startsWith("/api/") ? "/api/upload/" : "/upload/";
            answer.put("code", 200);
            answer.put("message", "success");
            answer.put("data", root() + prefix.substring(1) + key);
        }
        sendText(r.ex, 200, "application/json; charset=utf-8", store.toJson(answer));
    }

    private static String contentType(byte[] b) {
        if (b.length > 3 && (b[0] & 0xFF) == 0xFF && (b[1] & 0xFF) == 0xD8) return "image/jpeg";
        if (b.length > 4 && (b[0] & 0xFF) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') return "image/png";
        return "application/octet-stream";
    }

    private static void readRequest(Req r) throws IOException {
        HttpExchange ex = r.ex;
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) parseForm(query, r.params);
        String cookies = ex.getRequestHeaders().getFirst("Cookie");
        if (cookies != null) {
            for (String c : cookies.split(";")) {
                String[] kv = c.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals(COOKIE)) r.token = kv[1];
            }
        }
        try (InputStream in = ex.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            r.raw = out.toByteArray();
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (r.raw.length == 0 || type == null) return;
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(r.raw, StandardCharsets.UTF_8), r.params);
        } else if (type.startsWith("application/json")) {
            try {
                r.json = JsonParser.parseString(new String(r.raw, StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (RuntimeException e) {
                r.json = new JsonObject();
            }
        }
    }

    private static void parseForm(String s, Map<String, String> into) {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            String[] kv = pair.split("=", 2);
            into.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
    }

    private static void sendText(HttpExchange ex, int status, String type, String body) throws IOException {
        send(ex, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }
}

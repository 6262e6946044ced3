package apistandin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * The H5 pages the app opens on its base URL (part of the stand-in for the app's API server, see
 * ApiServer): user agreement and privacy policy as plain pages saying what they are, the hair-test
 * report (old and new kind) showing the stored record asked for by id, and the growth log listing a
 * member's reports. Also static/<name>.png, a plain picture for the content files' images, and
 * static/<name>.apk, the app update that app-version.json offers, and
 * static/<path>.mp4, a video placeholder (the guide videos).
 */
final class Pages {

    static final class Page {
        final int status;
        final String type;
        final byte[] body;

        Page(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private Pages() {
    }

    static boolean serves(String rel) {
        switch (rel) {
            case "userAgreement":
            case "privacyPolicy":
            case "hairTestReport":
            case "hairTestReportNew":
            case "sproutLog":
                return true;
            default:
                return rel.startsWith("static/") && (rel.endsWith(".png") || rel.endsWith(".apk") || rel.endsWith(".mp4"));
        }
    }

    static Page render(Store store, String rel, Map<String, String> q) {
        boolean zh = q.getOrDefault("language", "").toLowerCase().startsWith("zh");
        switch (rel) {
            case "userAgreement":
                return html(200, zh ? "用户协议" : "User Agreement",
                        "<p>" + (zh ? "这是本应用的用户协议页面（本机 API 替身提供）。"
                                : "This is the user agreement page of the app, served by the local API stand-in.")
                                + "</p><p>" + (zh ? "使用本应用即表示您同意这些条款。"
                                : "By using the app you agree to these terms.") + "</p>");
            case "privacyPolicy":
                return html(200, zh ? "隐私政策" : "Privacy Policy",
                        "<p>" + (zh ? "这是本应用的隐私政策页面（本机 API 替身提供）。"
                                : "This is the privacy policy page of the app, served by the local API stand-in.")
                                + "</p><p>" + (zh ? "您的账户、设备和检测记录仅保存在此服务器的内存中。"
                                : "Your account, devices and test records are kept only in this server's memory.") + "</p>");
            case "hairTestReport":
            case "hairTestReportNew":
                return report(store, rel, q, zh);
            case "sproutLog":
                return sproutLog(store, q, zh);
            default:
                // a video placeholder: an MP4 (ISO BMFF) file type box, no frames
                if (rel.endsWith(".mp4")) return new Page(200, "video/mp4", new byte[] {0, 0, 0, 16, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0});
                return rel.endsWith(".apk") ? new Page(200, "application/vnd.android.package-archive", apk(rel))
                        : new Page(200, "image/png", png(rel));
        }
    }

    private static Page report(Store store, String rel, Map<String, String> q, boolean zh) {
        String title = zh ? "毛囊检测报告" : "Hair Follicle Test Report";
        Store.Record r = store.record(q.get("id"));
        if (r == null || r.mode != 3) {
            return html(404, title, "<p>" + (zh ? "没有该报告：" : "No report with id ") + esc(q.get("id")) + "</p>");
        }
        Store.Member owner = store.member(r.memberId);
        StringBuilder b = new StringBuilder();
        b.append("<p class=kind>").append("hairTestReport".equals(rel) ? (zh ? "旧版报告" : "Report (older kind)")
                : (zh ? "新版报告" : "Report")).append("</p><table>");
        row(b, zh ? "报告编号" : "Report", r.id);
        if (owner != null) row(b, zh ? "用户" : "Member", owner.username + " / No." + owner.code);
        row(b, zh ? "检测时间" : "Tested", time(r.begin));
        row(b, zh ? "结束时间" : "Finished", time(r.end));
        row(b, zh ? "模式" : "Mode", r.testMode != null && r.testMode == 2 ? (zh ? "普通模式" : "Normal mode")
                : (zh ? "深度模式" : "Deep mode"));
        row(b, zh ? "设备" : "Device", r.deviceCode);
        row(b, zh ? "状态" : "State", r.isIgnore == 1 ? (zh ? "已忽略" : "Ignored") : (zh ? "已报告" : "Reported"));
        if ("1".equals(q.get("weChatShare"))) row(b, zh ? "来源" : "Opened as", zh ? "分享链接" : "shared link");
        b.append("</table>");
        JsonObject param = r.body.has("detectionParam") && r.body.get("detectionParam").isJsonObject()
                ? r.body.getAsJsonObject("detectionParam") : null;
        if (param != null && param.has("detectionPictures") && param.get("detectionPictures").isJsonArray()) {
            b.append("<h2>").append(zh ? "检测图片" : "Pictures").append(" (")
                    .append(param.getAsJsonArray("detectionPictures").size()).append(")</h2><div class=pics>");
            for (JsonElement e : param.getAsJsonArray("detectionPictures")) {
                JsonObject p = e.getAsJsonObject();
                String url = Store.str(p, "url");
                b.append("<figure><img src=\"").append(esc(url)).append("\" alt=\"\"><figcaption>")
                        .append(zh ? "部位 " : "part ").append(esc(Store.str(p, "part")))
                        .append(Store.str(p, "point") == null ? "" : (zh ? " 点 " : " point ") + esc(Store.str(p, "point")))
                        .append(Store.str(p, "type") == null ? "" : " #" + esc(Store.str(p, "type")))
                        .append("</figcaption></figure>");
            }
            b.append("</div>");
        }
        return html(200, title, b.toString());
    }

    private static Page sproutLog(Store store, Map<String, String> q, boolean zh) {
        String title = zh ? "生发日志" : "Hair Growth Log";
        Store.Member m = store.member(q.get("userId"));
        if (m == null) return html(404, title, "<p>" + (zh ? "没有该用户：" : "No member with id ") + esc(q.get("userId")) + "</p>");
        StringBuilder b = new StringBuilder("<p>" + esc(m.username) + " / No." + esc(m.code) + "</p><ul>");
        int n = 0;
        for (Store.Record r : store.detections(m.id)) {
            if (r.isIgnore == 1) continue;
            n++;
            b.append("<li><a href=\"hairTestReportNew?id=").append(esc(r.id)).append("&amp;userId=").append(esc(m.id))
                    .append("&amp;language=").append(esc(q.getOrDefault("language", ""))).append("\">")
                    .append(time(r.begin)).append("</a></li>");
        }
        b.append("</ul>");
        if (n == 0) b.append("<p>").append(zh ? "还没有检测报告。" : "No test reports yet.").append("</p>");
        return html(200, title, b.toString());
    }

    private static void row(StringBuilder b, String name, String value) {
        b.append("<tr><th>").append(esc(name)).append("</th><td>").append(esc(value)).append("</td></tr>");
    }

    private static String time(long epochSeconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(epochSeconds * 1000));
    }

    private static Page html(int status, String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>" + esc(title)
                + "</title><style>body{font-family:sans-serif;margin:16px;color:#120e0e}th{text-align:left;padding-right:12px}"
                + ".pics{display:flex;flex-wrap:wrap;gap:8px}img{width:140px;height:140px;object-fit:cover;background:#eee}"
                + "figure{margin:0}</style></head><body><h1>" + esc(title) + "</h1>" + body + "</body></html>";
        return new Page(status, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private static String esc(String s) {
        if (s == null) return "";
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** A package (a ZIP archive, as an APK is) holding one entry that names it; no installable app. */
    private static byte[] apk(String name) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                zip.putNextEntry(new ZipEntry("stand-in.txt"));
                zip.write(("App update " + name + ", served by the API stand-in\n").getBytes(StandardCharsets.UTF_8));
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A 320x180 two-colour picture whose colours follow from the name. */
    private static byte[] png(String name) {
        int h = name.hashCode();
        int c1 = 0xFF000000 | (h & 0xFFFFFF);
        int c2 = 0xFF000000 | ((h >>> 8) & 0xFFFFFF) | 0x808080;
        BufferedImage img = new BufferedImage(320, 180, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < 180; y++) {
            for (int x = 0; x < 320; x++) {
                img.setRGB(x, y, (x / 40 + y / 45) % 2 == 0 ? c1 : c2);
            }
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}

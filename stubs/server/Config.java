// Part of the stand-in for the app's backend (see BackendServer): version check, static config and domain lists
// (every list names this server), urgent notice (API and static file), ACL files (data.json), the IP check and the
// website's pages the app opens (download pages for the release of data.json, the privacy page).
package server;

import static server.Channels.list;
import static server.Channels.num;

import java.nio.charset.StandardCharsets;
import java.util.*;
import server.BackendServer.Fail;
import server.BackendServer.Raw;

final class Config {
    static void routes(BackendServer s) {
        s.on("GET", "api/check-updates", r -> {
            @SuppressWarnings("unchecked") Map<String, Object> rel = (Map<String, Object>) s.data.get("release");
            boolean update = r.i("version") < num(rel, "version_code");
            return Model.map("is_force_update", update && Boolean.TRUE.equals(rel.get("force")), "is_need_update", update,
                    "package_info", Model.map("platform", "android", "version_code", rel.get("version_code"),
                            "version_name", rel.get("version_name"), "title", "Version " + rel.get("version_name"),
                            "change_log", rel.getOrDefault("change_log", ""), "download_link", r.base() + "/download/app.apk",
                            "file_size", 0, "check_sum", ""));
        });
        // "web": the official website's domains (pages such as /delete-account); any other type: the API domains
        s.on("GET", "api/static-config/v2/{}", r -> Map.of("available_base_urls", List.of(r.base())));
        s.on("GET", "static-configs/{}", r -> Map.of("available_base_urls", List.of(r.base())));
        s.on("GET", "api/urgent-notice", r -> s.notice);
        s.on("GET", "notifications/urgent-notice.json", r ->
                new Raw(200, "application/json", s.json.toJson(s.notice).getBytes(StandardCharsets.UTF_8)));
        s.on("GET", "api/acl-list", r -> list(s, "acl").stream().map(a -> Model.map("filename", a.get("filename"),
                "download_link", r.base() + "/acl/" + a.get("filename"), "updated_at", a.get("updated_at"))).toList());
        s.on("GET", "acl/{}", r -> new Raw(200, "text/plain; charset=utf-8", list(s, "acl").stream()
                .filter(a -> a.get("filename").equals(r.p(1))).findFirst().orElseThrow(() -> new Fail(404, "no such file"))
                .get("content").toString().getBytes(StandardCharsets.UTF_8)));
        s.on("GET", "api/checkIp", r -> r.ex.getRemoteAddress().getAddress().getHostAddress());
        s.on("GET", "download", r -> download(s, r.f("platform")));
        s.on("GET", "android/download", r -> download(s, "android"));
        s.on("GET", "privacy", r -> Raw.html("<html><body><h3>Privacy policy and terms of service (stand-in)</h3><p>This server keeps "
                + "accounts, devices, orders and chats in memory only, for as long as it runs, and shares them with no one.</p></body></html>"));
    }

    /** The download page of a platform: the current release for android, the only platform with a build here. */
    private static Raw download(BackendServer s, String platform) {
        @SuppressWarnings("unchecked") Map<String, Object> rel = (Map<String, Object>) s.data.get("release");
        String name = platform.replaceAll("[^A-Za-z0-9_-]", "");
        return Raw.html("<html><body><h3>Download for " + name + "</h3>" + (name.equals("android")
                ? "<p>Version " + rel.get("version_name") + "</p><p>" + rel.get("change_log") + "</p><a href='/download/app.apk'>Download</a>"
                : "<p>No " + name + " build is published here.</p>") + "</body></html>");
    }
}

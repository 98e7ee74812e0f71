// Part of the stand-in for the app's backend (see BackendServer): one request, with its path parts, its query and
// form fields, its device (PV-Device-ID header) and its user (Authorization: Bearer <token>).
package server;

import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import server.BackendServer.Fail;
import server.Model.Device;
import server.Model.User;

final class Req {
    final BackendServer s;
    final HttpExchange ex;
    final Matcher path;
    final byte[] body;
    final Map<String, String> fields = new HashMap<>();

    Req(BackendServer s, HttpExchange ex, Matcher path) throws IOException {
        this.s = s;
        this.ex = ex;
        this.path = path;
        body = ex.getRequestBody().readAllBytes();
        parse(ex.getRequestURI().getRawQuery());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) parse(new String(body, StandardCharsets.UTF_8));
    }

    private void parse(String s) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** The n-th {} part of the route's path. */
    String p(int n) { return path.group(n); }

    String f(String name) { return fields.getOrDefault(name, "").trim(); }

    int i(String name) {
        try { return Integer.parseInt(f(name)); } catch (NumberFormatException e) { return 0; }
    }

    String header(String name) {
        String v = ex.getRequestHeaders().getFirst(name);
        return v == null ? "" : v;
    }

    String deviceId() { return header("PV-Device-ID"); }

    /** The caller's device: null for a guest; a token that is sent but unknown is refused with 401. */
    Device device() {
        String auth = header("Authorization");
        if (auth.isEmpty()) return null;
        Device d = s.tokens.get(auth.replaceFirst("^Bearer\\s+", ""));
        if (d == null) throw new Fail(401, "unauthenticated");
        return d;
    }

    User user() {
        Device d = device();
        return d == null ? null : d.user;
    }

    /** The logged-in user; a guest is refused with 401. */
    User auth() {
        User u = user();
        if (u == null) throw new Fail(401, "unauthenticated");
        return u;
    }

    String base() { return s.url(); }
}

// Stand-in for the app's backend (api/ApiService.kt, api/ConnectionCheckApi.kt and the static config, domain list
// and urgent-notice files), which can't be had here: a small in-memory HTTP server on 127.0.0.1 that keeps the
// real rules. API paths sit under /api/; answers use the {code, message, data} envelope. Start it from code with
// BackendServer.start(port) (0 = any free port); tests read codes and mark payments through its public methods.
package server;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import server.Model.*;

public final class BackendServer {
    /** A refused request: its code goes into the envelope (HTTP 200); 401 and 404 are also the HTTP status. */
    static final class Fail extends RuntimeException {
        final int code;
        Fail(int code, String message) { super(message); this.code = code; }
    }
    /** An answer sent as it is, without the envelope. */
    record Raw(int status, String type, byte[] body) {
        static Raw html(String s) { return new Raw(200, "text/html; charset=utf-8", s.getBytes(StandardCharsets.UTF_8)); }
    }
    interface Handler { Object handle(Req r) throws Exception; }
    private record Route(String method, Pattern path, Handler handler) {}

    static final Random RANDOM = new Random();
    final JsonAdapter<Object> json = new Moshi.Builder().build().adapter(Object.class);
    /** Servers, plans, payment methods, FAQ, ACL files and the current release, from data.json beside this class. */
    final Map<String, Object> data;
    private final List<Route> routes = new ArrayList<>();
    private final HttpServer http;

    // state
    final List<User> users = new ArrayList<>();
    final Map<String, Device> tokens = new HashMap<>();
    final Map<String, String> codes = new HashMap<>(), captchas = new HashMap<>(), resetTokens = new HashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Set<String> paidTokens = new HashSet<>(), usedTokens = new HashSet<>();
    public final Map<String, byte[]> uploads = new HashMap<>();
    public final List<String> logs = new ArrayList<>();
    public final List<Map<String, Object>> feedback = new ArrayList<>();
    Map<String, Object> notice = Model.map("switch", false, "created_at", 0L, "uri", "", "url", "", "content", Map.of());
    long nextId = 1;

    @SuppressWarnings("unchecked")
    private BackendServer(int port) throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("data.json")) {
            data = (Map<String, Object>) Model.norm(json.fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
        }
        Accounts.routes(this);
        Channels.routes(this);
        Shop.routes(this);
        Help.routes(this);
        Config.routes(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
    }

    /** Starts the server on 127.0.0.1:port (0 = any free port). */
    public static BackendServer start(int port) throws IOException {
        BackendServer s = new BackendServer(port);
        s.http.start();
        return s;
    }

    /** Starts the server where the app's first host points (system property plex.api.hosts, by default http://127.0.0.1: port 80). */
    public static BackendServer startForApp() throws IOException {
        String host = System.getProperty("plex.api.hosts", "http://127.0.0.1").split(",")[0];
        int port = java.net.URI.create(host).getPort();
        return start(port < 0 ? 80 : port);
    }

    public void stop() { http.stop(0); }

    public int port() { return http.getAddress().getPort(); }

    /** The base address, e.g. http://127.0.0.1:4711 (http://127.0.0.1 on port 80); the API is under url() + "/api/". */
    public String url() { return port() == 80 ? "http://127.0.0.1" : "http://127.0.0.1:" + port(); }

    /** The last verification code sent to an e-mail address or to a phone written "callingCode phone" (e.g. "86 13800000000"). */
    public synchronized String code(String target) { return codes.get(target.toLowerCase()); }

    /** The text of the last captcha shown to the device with this PV-Device-ID. */
    public synchronized String captcha(String deviceId) { return captchas.get(deviceId); }

    /** Marks an order as paid (and applies its plan), or a Stripe/Play purchase token as valid for one use. */
    public synchronized void markPaid(String orderIdOrToken) {
        Order o = orders.get(orderIdOrToken);
        if (o != null) Shop.pay(this, o); else paidTokens.add(orderIdOrToken);
    }

    /** Ends the plan of the account with this e-mail or phone now, as the passing of its end date would. */
    public synchronized void endPlan(String account) {
        Accounts.find(this, account).expireAt = System.currentTimeMillis() - 1;
    }

    /** Support staff answers in the feedback chat of the account with this e-mail or phone. */
    public synchronized void reply(String account, String text) {
        User u = Accounts.find(this, account);
        u.chats.add(Model.chat(this, u, "admin", text, "text"));
        u.unread++;
    }

    /** Publishes the newest release with its change log; older versions are told to update (forced when force is set). */
    public synchronized void release(int versionCode, String versionName, boolean force, String changeLog) {
        data.put("release", Model.map("version_code", versionCode, "version_name", versionName, "force", force, "change_log", changeLog));
    }

    /** Turns the urgent notice on with this text for one language (e.g. "en"). */
    public synchronized void notice(String language, String title, String content, String uri, String url) {
        notice = Model.map("switch", true, "created_at", System.currentTimeMillis(), "uri", uri, "url", url,
                "content", Map.of(language, Map.of("title", title, "content", content)));
    }

    void on(String method, String path, Handler handler) {
        routes.add(new Route(method, Pattern.compile(path.replace("{}", "([^/]+)")), handler));
    }

    private void serve(HttpExchange ex) throws IOException {
        Object out;
        int status = 200;
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            Route found = null;
            Matcher m = null;
            for (Route route : routes) {
                m = route.path.matcher(path);
                if (route.method.equals(ex.getRequestMethod()) && m.matches()) { found = route; break; }
            }
            if (found == null) throw new Fail(404, "not found");
            Req r = new Req(this, ex, m);
            synchronized (this) { out = found.handler.handle(r); }
            if (!(out instanceof Raw)) out = Model.map("code", 0, "message", "ok", "data", out);
        } catch (Fail e) {
            status = e.code == 401 || e.code == 404 ? e.code : 200;
            out = Model.map("code", e.code, "message", e.getMessage(), "data", null);
        } catch (Exception e) {
            status = 500;
            out = Model.map("code", 500, "message", String.valueOf(e), "data", null);
        }
        Raw raw = out instanceof Raw r ? r
                : new Raw(status, "application/json; charset=utf-8", json.toJson(out).getBytes(StandardCharsets.UTF_8));
        ex.getResponseHeaders().set("Content-Type", raw.type());
        // every test's server takes the same port: a kept-alive connection to a stopped one would fail the app's next call
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(raw.status(), raw.body().length == 0 ? -1 : raw.body().length);
        ex.getResponseBody().write(raw.body());
        ex.close();
    }
}

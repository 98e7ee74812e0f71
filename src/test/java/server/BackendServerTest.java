package server;

import static org.junit.Assert.assertEquals;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The rules of the stand-in backend, through HTTP as the app calls it. */
public class BackendServerTest {
    private final JsonAdapter<Object> json = new Moshi.Builder().build().adapter(Object.class);
    private BackendServer s;

    @Before public void start() throws Exception { s = BackendServer.start(0); }
    @After public void stop() { s.stop(); }

    /** Calls /api/path from a device with an optional token; form fields as name, value pairs. Returns the envelope. */
    private Map<?, ?> call(String device, String token, String method, String path, String... kv) throws Exception {
        StringBuilder f = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) f.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], StandardCharsets.UTF_8));
        boolean get = method.equals("GET");
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(s.url() + "/api/" + path + (get ? "?" + f : "")))
                .header("PV-Device-ID", device).header("Content-Type", "application/x-www-form-urlencoded")
                .method(method, get ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(f.toString()));
        if (token != null) b.header("Authorization", "Bearer " + token);
        return (Map<?, ?>) json.fromJson(HttpClient.newHttpClient().send(b.build(), HttpResponse.BodyHandlers.ofString()).body());
    }

    private static Object code(Map<?, ?> r) { return ((Number) r.get("code")).intValue(); }

    private static Map<?, ?> data(Map<?, ?> r) { return (Map<?, ?>) r.get("data"); }

    private static Map<?, ?> first(Object list) { return (Map<?, ?>) ((List<?>) list).get(0); }

    private String register(String device, String email) throws Exception {
        return (String) data(call(device, null, "POST", "register", "email", email, "password", "secret1", "invitation_code", "")).get("access_token");
    }

    @Test
    public void accountsPasswordsAndCodes() throws Exception {
        register("a", "u@x.io");
        assertEquals(103, code(call("a", null, "POST", "register", "email", "U@x.io", "password", "secret1", "invitation_code", "")));
        assertEquals(101, code(call("a", null, "POST", "login", "email", "u@x.io", "password", "wrong1")));
        assertEquals(0, code(call("a", null, "POST", "login", "email", "u@x.io", "password", "secret1")));
        assertEquals(401, code(call("a", "bogus", "GET", "user")));
        // reset by e-mail code: unknown address refused, wrong code refused, right code gives a one-use token
        assertEquals(106, code(call("a", null, "POST", "verification/email", "email", "no@x.io", "type", "password_reset")));
        call("a", null, "POST", "verification/email", "email", "u@x.io", "type", "password_reset");
        assertEquals(104, code(call("a", null, "POST", "check-verification-code", "email", "u@x.io", "verification_code", "x", "type", "email")));
        String token = (String) data(call("a", null, "POST", "check-verification-code", "email", "u@x.io", "verification_code", s.code("u@x.io"), "type", "email")).get("token");
        String[] reset = {"calling_code", "", "phone_num", "", "email", "u@x.io", "password", "newpass", "token", token, "type", "email"};
        assertEquals(0, code(call("a", null, "PATCH", "password/reset/reset-password-by-token", reset)));
        assertEquals(104, code(call("a", null, "PATCH", "password/reset/reset-password-by-token", reset)));
        assertEquals(101, code(call("a", null, "POST", "login", "email", "u@x.io", "password", "secret1")));
        assertEquals(0, code(call("a", null, "POST", "login", "email", "u@x.io", "password", "newpass")));
        // phone register needs the SMS code, which needs the captcha shown to this device
        call("p", null, "GET", "captcha/getCaptchaLink");
        String[] sms = {"calling_code", "86", "phone_num", "13800000000", "captcha", "0000x", "type", "register"};
        assertEquals(105, code(call("p", null, "POST", "verification/phone", sms)));
        call("p", null, "GET", "captcha/getCaptchaLink");
        sms[5] = s.captcha("p");
        assertEquals(0, code(call("p", null, "POST", "verification/phone", sms)));
        assertEquals("trier", data(call("p", null, "POST", "phone-register", "calling_code", "86", "phone_num", "13800000000",
                "password", "secret1", "verification_code", s.code("86 13800000000"), "invitation_code", "")).get("role"));
    }

    @Test
    public void connectKeepsTheDeviceLimit() throws Exception {
        assertEquals(132, code(call("g", null, "GET", "v2/server/connect", "tag_id", "102")));
        assertEquals(0, code(call("g", null, "GET", "v2/server/connect", "tag_id", "101")));
        assertEquals(174, code(call("g", null, "GET", "v2/server/connect", "level_id", "99")));
        String a = register("a", "d@x.io");
        String b = (String) data(call("b", null, "POST", "login", "email", "d@x.io", "password", "secret1")).get("access_token");
        assertEquals(147, code(call("a", a, "GET", "v2/server/connect", "tag_id", "203")));
        assertEquals(0, code(call("a", a, "GET", "v2/server/connect", "tag_id", "102")));
        assertEquals(131, code(call("b", b, "GET", "v2/server/connect", "tag_id", "202")));
        // b signs a out: a's next heartbeat tells it so, and b may connect
        Number idOfA = (Number) first(call("b", b, "GET", "active-devices").get("data")).get("id");
        call("b", b, "POST", "disconnect-active-device", "device_id", String.valueOf(idOfA.longValue()));
        assertEquals(1L, ((Number) data(call("a", a, "GET", "v2/server/2/check", "device_check_tag", "0")).get("device_disconnect")).longValue());
        assertEquals(401, code(call("a", a, "GET", "user")));
        assertEquals(0, code(call("b", b, "GET", "v2/server/connect", "tag_id", "202")));
    }

    @Test
    public void favouritesToggle() throws Exception {
        String t = register("a", "f@x.io");
        call("a", t, "POST", "v2/server/202/favorite", "del_or_add", "0");
        Map<?, ?> fav = first(call("a", t, "GET", "v2/servers").get("data"));
        assertEquals(202L, ((Number) first(fav.get("sub_servers")).get("tag_id")).longValue());
        call("a", t, "POST", "v2/server/202/favorite", "del_or_add", "1");
        fav = first(call("a", t, "GET", "v2/servers").get("data"));
        assertEquals(0, ((List<?>) fav.get("sub_servers")).size());
    }

    @Test
    public void ordersStayUnpaidUntilMarkedPaid() throws Exception {
        String t = register("a", "o@x.io");
        String id = (String) data(call("a", t, "POST", "topup-order", "package_id", "3", "payment_method_id", "stripe", "sub_channel", "card")).get("order_id");
        assertEquals(140, code(call("a", t, "PATCH", "topup-order/" + id + "/stripe/complete-purchase", "stripeToken", "tok")));
        assertEquals("pending", data(call("a", t, "GET", "topup-order/" + id)).get("state"));
        assertEquals("trier", data(call("a", t, "GET", "user")).get("role"));
        s.markPaid(id);
        assertEquals("paid", data(call("a", t, "GET", "topup-order/" + id)).get("state"));
        Map<?, ?> user = data(call("a", t, "GET", "user"));
        assertEquals("svip 5", user.get("role") + " " + ((Number) user.get("max_device_count")).intValue());
    }
}

// Part of the stand-in for the app's backend (see BackendServer): the in-memory accounts, devices and orders, and
// their JSON forms with the field names of the app's entity classes (UserInfo, DeviceInfo, OrderInfo ...).
package server;

import java.text.SimpleDateFormat;
import java.util.*;

final class Model {
    static final long DAY = 86_400_000L;

    static final class User {
        final long id;
        String email = "", callingCode = "", phone = "", nickname = "", oauth = "", inviter = "", role = "trier";
        String password; // null: none set yet (an OAuth account)
        boolean emailVerified;
        long expireAt;
        int maxDevices, unread;
        final String invitationCode;
        final Set<Integer> favorites = new LinkedHashSet<>();
        final List<Device> devices = new ArrayList<>();
        final List<Map<String, Object>> chats = new ArrayList<>();

        User(BackendServer s) {
            id = s.nextId++;
            invitationCode = Long.toString(100_000 + id * 7919 % 900_000, 36).toUpperCase();
            Map<?, ?> trial = (Map<?, ?>) s.data.get("trial");
            expireAt = System.currentTimeMillis() + ((Number) trial.get("days")).longValue() * DAY;
            maxDevices = ((Number) trial.get("devices")).intValue();
        }

        boolean expired() { return expireAt < System.currentTimeMillis(); }

        long connected(Device except) {
            return devices.stream().filter(d -> d.connected && d != except).count();
        }
    }

    /** A logged-in device of a user: its token, its name and its VPN connection. */
    static final class Device {
        final long id;
        final User user;
        final String ident, token = UUID.randomUUID().toString();
        String name, platform, system, channelType = "";
        final long loginAt = System.currentTimeMillis();
        boolean connected, disconnecting;
        int serverId, checkTag;

        Device(BackendServer s, User user, Req r) {
            id = s.nextId++;
            this.user = user;
            ident = r.deviceId();
            platform = r.header("PV-Device-Type");
            Map<?, ?> agent = Map.of(); // PV-User-Agent holds the app's UserAgent JSON
            try { agent = (Map<?, ?>) s.json.fromJson(r.header("PV-User-Agent")); } catch (Exception ignored) { }
            name = Objects.toString(agent.get("device_name"), platform.isEmpty() ? "device" : platform);
            system = Objects.toString(agent.get("operating_system_version"), "");
        }
    }

    static final class Order {
        final String id;
        final User user;
        final Map<String, Object> plan, method;
        final int subscriptionId;
        String state = "pending"; // pending, paid, cancelled

        Order(BackendServer s, User user, Map<String, Object> plan, Map<String, Object> method, boolean subscription) {
            long n = s.nextId++;
            id = "P" + n;
            this.user = user;
            this.plan = plan;
            this.method = method;
            subscriptionId = subscription ? (int) n : -1;
        }
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> pick(Map<String, Object> from, String... keys) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : keys) if (from.containsKey(k)) m.put(k, from.get(k));
        return m;
    }

    /** Makes parsed JSON mutable and turns whole numbers back into integers. */
    static Object norm(Object o) {
        if (o instanceof Double d && d == Math.rint(d)) return d.longValue();
        if (o instanceof List<?> l) return new ArrayList<>(l.stream().map(Model::norm).toList());
        if (o instanceof Map<?, ?> m) {
            Map<String, Object> out = new LinkedHashMap<>();
            m.forEach((k, v) -> out.put((String) k, norm(v)));
            return out;
        }
        return o;
    }

    static String time(long millis) { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis)); }

    static Map<String, Object> userInfo(User u, String token) {
        long left = u.expireAt - System.currentTimeMillis(), days = Math.max(0, (left + DAY - 1) / DAY);
        Device first = u.devices.stream().min(Comparator.comparingLong(d -> d.loginAt)).orElse(null);
        return map("id", u.id, "nickname", u.nickname, "email", u.email, "avatar", "", "email_verified", u.emailVerified,
                "calling_code", u.callingCode, "phone_num", u.phone, "role", u.role, "access_token", token,
                "expire_at", u.expireAt, "beyond_device_limit", u.devices.size() > u.maxDevices,
                "max_device_count", u.maxDevices, "changed", false, "invitation_code", u.invitationCode,
                "has_password", u.password != null, "need_set_password", u.password == null,
                "earliest_device_name", first == null ? "" : first.name, "value_of_expire_in", days,
                "unit_of_expire_in", "D", "expire_remind_type", left <= 0 ? "EXPIRED" : days <= 3 ? "MANDATORY" : "NEVER",
                "unread_message", u.unread, "device_disconnect_minutes", 0);
    }

    static Map<String, Object> deviceInfo(Device d) {
        return map("id", d.id, "name", d.name, "icon", "", "login_at", time(d.loginAt), "system_version", d.system,
                "device_identifier", d.ident, "devicePlatform", d.platform, "is_disconnecting", d.disconnecting ? 1 : 0);
    }

    static Map<String, Object> orderInfo(BackendServer s, Order o) {
        Map<String, Object> p = o.plan;
        return map("order_id", o.id, "subscription_id", o.subscriptionId,
                "order_detail", map("plan_fee", p.get("price"), "plan_name", p.get("name"), "upgrade_fee", 0,
                        "total_amount", p.get("price"), "currency_symbol", p.get("currency_symbol"),
                        "device_count", p.get("device_count")),
                "package_detail", pick(p, "id", "name", "type", "currency_code", "price", "list_price", "device_count",
                        "available_days", "frequency", "frequency_interval"),
                "payment_logo", o.method.get("icon"), "status", o.state.equals("paid") ? "active" : "deactive",
                "notify_url", s.url() + "/pay/" + o.id + "/notify",
                "payment_extras", Map.of("redirect_url", s.url() + "/pay/" + o.id, "order_string", "out_trade_no=" + o.id),
                "subscription_extras", o.subscriptionId > 0 ? Map.of("redirect_url", s.url() + "/pay/" + o.id) : Map.of());
    }

    static Map<String, Object> paymentRecord(Order o) {
        return map("state", o.state, "order_id", o.id, "expire_at", o.user.expireAt, "max_device_count", o.user.maxDevices);
    }

    static Map<String, Object> chat(BackendServer s, User u, String role, String content, String type) {
        return map("id", s.nextId++, "user_id", u.id, "need_log", 0, "role", role, "content", content,
                "content_type", type, "created_at", time(System.currentTimeMillis()));
    }
}

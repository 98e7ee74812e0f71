// Part of the stand-in for the app's backend (see BackendServer): server groups and channels (data.json), favourites
// per user, connect with the channel config, disconnect, the heartbeat check, and the active devices with the
// device-limit rule. Codes as the app maps them: 108 not found, 109 expired, 131 (connect) / 171 (heartbeat) device
// limit, 132 VIP server refused, 147 SVIP server refused, 174 empty group; 102 bad input.
// The channel secret (ChannelConfig.config) is the ChannelSecret JSON in Base64, nothing more.
package server;

import static server.BackendServer.RANDOM;

import java.nio.charset.StandardCharsets;
import java.util.*;
import server.BackendServer.Fail;
import server.Model.Device;
import server.Model.User;

/**
 * Finds channels by tag_id in the channels list of data and builds the nested group tree, marking
 * the signed-in user's favourites. Connect takes the requested tag or, for smart connect, sorts
 * the candidates by signal_level from highest down and picks the first the user may use. It then
 * checks the device limit, marks the device connected with a random check tag, and returns the
 * config. The heartbeat raises that tag after each passed check. It reports device_disconnect when
 * the device was disconnected, signed out from another device, or checks a server other than the
 * one it joined.
 */
final class Channels {
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> list(BackendServer s, String key) { return (List<Map<String, Object>>) s.data.get(key); }

    static int num(Map<String, Object> m, String key) { return ((Number) m.get(key)).intValue(); }

    static Map<String, Object> channel(BackendServer s, int tag) {
        return list(s, "channels").stream().filter(c -> num(c, "tag_id") == tag).findFirst().orElse(null);
    }

    private static Map<String, Object> channelJson(Map<String, Object> c, User u) {
        Map<String, Object> m = Model.pick(c, "tag_id", "id", "name", "type", "country_flag", "tag", "gateway", "signal_level", "location");
        m.put("is_favorite", u != null && u.favorites.contains(num(c, "tag_id")));
        return m;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> groupJson(BackendServer s, Map<String, Object> g, User u) {
        Map<String, Object> m = Model.pick(g, "id", "name", "level", "rank", "country_flag");
        m.put("sub_servers", ((List<Number>) g.get("servers")).stream().map(t -> channelJson(channel(s, t.intValue()), u)).toList());
        m.put("sub_levels", ((List<Map<String, Object>>) g.getOrDefault("groups", List.of())).stream().map(x -> groupJson(s, x, u)).toList());
        return m;
    }

    /** The group with this id at any depth, or null. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> group(List<Map<String, Object>> groups, int id) {
        for (Map<String, Object> g : groups) {
            Map<String, Object> found = num(g, "id") == id ? g : group((List<Map<String, Object>>) g.getOrDefault("groups", List.of()), id);
            if (found != null) return found;
        }
        return null;
    }

    /** The channels of a group and its sub groups. */
    @SuppressWarnings("unchecked")
    private static void channelsOf(BackendServer s, Map<String, Object> g, List<Map<String, Object>> out) {
        ((List<Number>) g.get("servers")).forEach(t -> out.add(channel(s, t.intValue())));
        ((List<Map<String, Object>>) g.getOrDefault("groups", List.of())).forEach(x -> channelsOf(s, x, out));
    }

    /** Why this user (null: a guest) may not use this channel, or null when it may. */
    private static Fail refusal(User u, Map<String, Object> c) {
        if (c.get("type").equals("free")) return null;
        if (u == null) return new Fail(132, "log in with a plan to use this server");
        if (u.expired()) return new Fail(109, "your plan has expired");
        if (c.get("type").equals("svip") && !u.role.equals("svip")) return new Fail(147, "this server needs an SVIP plan");
        return null;
    }

    private static Object connect(BackendServer s, Req r) {
        Device d = r.device();
        User u = d == null ? null : d.user;
        if (d != null && d.disconnecting) {
            Accounts.logOut(s, d);
            throw new Fail(401, "this device was signed out");
        }
        Map<String, Object> c;
        if (r.i("tag_id") > 0) {
            c = channel(s, r.i("tag_id"));
            if (c == null) throw new Fail(108, "no such server");
            Fail refused = refusal(u, c);
            if (refused != null) throw refused;
        } else { // smart connect: the best channel this user may use in the group (level_id) or in all groups
            List<Map<String, Object>> candidates = new ArrayList<>();
            if (r.i("level_id") == 0) candidates.addAll(list(s, "channels"));
            else if (group(list(s, "groups"), r.i("level_id")) != null) channelsOf(s, group(list(s, "groups"), r.i("level_id")), candidates);
            if (candidates.isEmpty()) throw new Fail(174, "no server in this group");
            candidates.sort(Comparator.comparingInt(x -> -num(x, "signal_level")));
            c = candidates.stream().filter(x -> refusal(u, x) == null).findFirst().orElseThrow(() -> refusal(u, candidates.get(0)));
        }
        if (u != null && u.connected(d) >= u.maxDevices) throw new Fail(131, "the device limit of your plan is reached");
        int tag = num(c, "tag_id");
        if (d != null) {
            d.connected = true;
            d.serverId = num(c, "id");
            d.channelType = (String) c.get("type");
            d.checkTag = RANDOM.nextInt(1_000_000);
        }
        Map<String, Object> secret = Model.map("id", c.get("id"), "server", c.get("gateway"), "dns_server", List.of("1.1.1.1", "8.8.8.8"),
                "server_port", c.get("port"), "password", UUID.randomUUID().toString(), "method", "aes-256-gcm", "ipv6", false,
                "timeout", "600", "smartModeAcl", list(s, "acl").stream().map(a -> a.get("filename")).toList(),
                "session_id", UUID.randomUUID().toString());
        return Model.map("tag_id", tag, "id", c.get("id"), "server_name", c.get("name"), "location", c.get("location"),
                "country_flag", c.get("country_flag"), "signal_level", c.get("signal_level"),
                "config", Base64.getEncoder().encodeToString(s.json.toJson(secret).getBytes(StandardCharsets.UTF_8)),
                "remaining_time_to_check", 300, "retry_interval_time", 10, "retry_times", 3,
                "device_check_tag", d == null ? 0 : d.checkTag, "is_favorite", u != null && u.favorites.contains(tag));
    }

    private static Object check(BackendServer s, Req r) {
        Device d = r.device();
        boolean ended = d != null && (d.disconnecting || !d.connected || d.serverId != Integer.parseInt(r.p(1)));
        if (d != null && d.disconnecting) Accounts.logOut(s, d);
        if (d != null && !ended) {
            if (!d.channelType.equals("free") && d.user.expired()) throw new Fail(109, "your plan has expired");
            if (d.user.connected(null) > d.user.maxDevices) throw new Fail(171, "the device limit of your plan is exceeded");
            d.checkTag++;
        }
        return Model.map("remaining_time_to_check", 300, "retry_interval_time", 10, "retry_times", 3,
                "device_check_tag", d == null ? 0 : d.checkTag, "device_disconnect", ended ? 1 : 0);
    }

    private static Device own(Req r, long id) {
        return r.auth().devices.stream().filter(d -> d.id == id).findFirst().orElseThrow(() -> new Fail(108, "no such device"));
    }

    static void routes(BackendServer s) {
        s.on("GET", "api/v2/servers", r -> {
            User u = r.user();
            List<Map<String, Object>> out = new ArrayList<>();
            if (u != null) out.add(Model.map("id", -2, "name", "Favorites", "level", 0, "rank", 0, "country_flag", "",
                    "sub_servers", u.favorites.stream().map(t -> channelJson(channel(s, t), u)).toList(), "sub_levels", List.of()));
            list(s, "groups").forEach(g -> out.add(groupJson(s, g, u)));
            return out;
        });
        // del_or_add: 1 removes, 0 adds (as the app sends it)
        s.on("POST", "api/v2/server/{}/favorite", r -> {
            User u = r.auth();
            int tag = Integer.parseInt(r.p(1));
            if (channel(s, tag) == null) throw new Fail(108, "no such server");
            if (r.i("del_or_add") == 1) u.favorites.remove(tag); else u.favorites.add(tag);
            return new ArrayList<>(u.favorites);
        });
        s.on("GET", "api/v2/server/connect", r -> connect(s, r));
        s.on("PATCH", "api/server/{}/disconnect", r -> {
            Device d = r.device();
            if (d != null) d.connected = false;
            return null;
        });
        s.on("GET", "api/v2/server/{}/check", r -> check(s, r));
        s.on("GET", "api/active-devices", r -> r.auth().devices.stream().map(Model::deviceInfo).toList());
        s.on("POST", "api/rename-device", r -> {
            if (r.f("device_name").isEmpty()) throw new Fail(102, "the name is empty");
            own(r, Long.parseLong(r.f("device_id"))).name = r.f("device_name");
            return null;
        });
        // The device is signed out at its next heartbeat (device_disconnect = 1); it stops counting at once.
        s.on("POST", "api/disconnect-active-device", r -> {
            Device d = own(r, Long.parseLong(r.f("device_id")));
            d.connected = false;
            d.disconnecting = true;
            return null;
        });
    }
}

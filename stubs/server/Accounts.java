// Part of the stand-in for the app's backend (see BackendServer): accounts by e-mail, phone or OAuth with password,
// log in/out, register, captcha, verification codes, password set/change/reset, binding and changing phone or
// e-mail, invitation codes, user info and the delete-account web page.
// Codes: 101 wrong account or password, 102 bad input, 103 already in use, 104 wrong code or token,
// 105 wrong captcha, 106 no such account, 107 invitation code refused; HTTP 401 when a token is missing or unknown.
package server;

import static server.BackendServer.RANDOM;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.*;
import javax.imageio.ImageIO;
import server.BackendServer.Fail;
import server.BackendServer.Raw;
import server.Model.Device;
import server.Model.User;

final class Accounts {
    /** 3x5 pixel digits 0-9, one bit per pixel, rows from the top, for the captcha image. */
    private static final int[] FONT = {0x7B6F, 0x2C97, 0x73E7, 0x73CF, 0x5BC9, 0x79CF, 0x79EF, 0x7249, 0x7BEF, 0x7BCF};

    static String phone(String callingCode, String phone) { return callingCode.replace("+", "") + " " + phone; }

    /** The account with this e-mail or this "callingCode phone", or null. */
    static User find(BackendServer s, String account) {
        for (User u : s.users)
            if (!u.email.isEmpty() && u.email.equalsIgnoreCase(account) || !u.phone.isEmpty() && phone(u.callingCode, u.phone).equals(account)) return u;
        return null;
    }

    static Object logIn(BackendServer s, Req r, User u) {
        u.devices.removeIf(d -> d.ident.equals(r.deviceId()) && s.tokens.remove(d.token) != null);
        Device d = new Device(s, u, r);
        u.devices.add(d);
        s.tokens.put(d.token, d);
        return Model.userInfo(u, d.token);
    }

    static void logOut(BackendServer s, Device d) {
        d.user.devices.remove(d);
        s.tokens.remove(d.token);
    }

    private static User checked(User u, String password) {
        if (u == null || u.password == null || !u.password.equals(password)) throw new Fail(101, "wrong account or password");
        return u;
    }

    private static String password(String p) {
        if (p.length() < 6) throw new Fail(102, "the password needs at least 6 characters");
        return p;
    }

    private static String email(String e) {
        if (!e.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail(102, "invalid e-mail address");
        return e.toLowerCase();
    }

    private static String phone(Req r) {
        if (!r.f("phone_num").matches("\\d{5,15}") || !r.f("calling_code").matches("\\+?\\d{1,4}")) throw new Fail(102, "invalid phone number");
        return phone(r.f("calling_code"), r.f("phone_num"));
    }

    private static void useCode(BackendServer s, String target, String code) {
        if (code.isEmpty() || !code.equals(s.codes.get(target))) throw new Fail(104, "wrong verification code");
        s.codes.remove(target);
    }

    private static User create(BackendServer s, String account, String password, String invitation) {
        if (find(s, account) != null) throw new Fail(103, "this account is already registered");
        User inviter = invitation.isEmpty() ? null : byInvitation(s, invitation);
        User u = new User(s);
        u.password = password(password);
        u.inviter = inviter == null ? "" : invitation.toUpperCase();
        s.users.add(u);
        return u;
    }

    private static User byInvitation(BackendServer s, String code) {
        return s.users.stream().filter(u -> u.invitationCode.equalsIgnoreCase(code)).findFirst()
                .orElseThrow(() -> new Fail(107, "unknown invitation code"));
    }

    /**
     * A code for register goes only to a free address, one for binding or change to a free one or the caller's own
     * (as bind() takes it: the sign-up e-mail is verified so), one for password_reset only to a known one.
     */
    private static Object send(BackendServer s, Req r, String target, String type) {
        User owner = find(s, target);
        if (type.equals("password_reset") && owner == null) throw new Fail(106, "no account with this address");
        if (List.of("register", "binding", "change").contains(type) && owner != null && (type.equals("register") || owner != r.user()))
            throw new Fail(103, "this address is already in use");
        // Five digits: the app acts on a code once five characters are typed.
        s.codes.put(target, String.format("%05d", RANDOM.nextInt(100_000)));
        return null;
    }

    private static Object bind(BackendServer s, Req r, boolean email) {
        User u = r.auth();
        String target = email ? email(r.f("email")) : phone(r);
        User owner = find(s, target);
        if (owner != null && owner != u) throw new Fail(103, "this address is already in use");
        useCode(s, target, r.f("verification_code"));
        if (email) { u.email = target; u.emailVerified = true; }
        else { u.callingCode = r.f("calling_code").replace("+", ""); u.phone = r.f("phone_num"); }
        return null;
    }

    private static Object oauth(BackendServer s, Req r, String provider, String uid) {
        if (uid.isEmpty() || providers(s, r).stream().noneMatch(p -> p.get("id").equals(provider))) throw new Fail(102, "unknown provider or account");
        String key = provider + ":" + uid;
        User u = s.users.stream().filter(x -> x.oauth.equals(key)).findFirst().orElse(null);
        if (u == null) {
            u = new User(s);
            u.oauth = key;
            u.nickname = uid;
            s.users.add(u);
        }
        return logIn(s, r, u);
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> providers(BackendServer s, Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : (List<Map<String, Object>>) s.data.get("oauth"))
            out.add(Model.map("id", p.get("id"), "name", p.get("name"), "callback_url", r.base() + "/oauth/" + p.get("id") + "/callback",
                    "redirect_url", r.base() + "/oauth/" + p.get("id")));
        return out;
    }

    static byte[] captchaImage(String text) throws Exception {
        BufferedImage img = new BufferedImage(16 + 32 * text.length(), 48, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 48; y++)
            for (int x = 0; x < img.getWidth(); x++) {
                int c = (x - 8) / 32, col = (x - 8) % 32 / 8, row = (y - 4) / 8;
                boolean on = x >= 8 && y >= 4 && c < text.length() && col < 3 && row < 5
                        && (FONT[text.charAt(c) - '0'] >> (14 - row * 3 - col) & 1) == 1;
                img.setRGB(x, y, on ? 0x203060 : 0xF0F0F0);
            }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "jpg", out);
        return out.toByteArray();
    }

    static void routes(BackendServer s) {
        s.on("POST", "api/login", r -> logIn(s, r, checked(find(s, r.f("email")), r.f("password"))));
        s.on("POST", "api/phone-login", r -> logIn(s, r, checked(find(s, phone(r)), r.f("password"))));
        s.on("POST", "api/register", r -> {
            User u = create(s, email(r.f("email")), r.f("password"), r.f("invitation_code"));
            u.email = r.f("email").toLowerCase();
            return logIn(s, r, u);
        });
        s.on("POST", "api/phone-register", r -> {
            String target = phone(r);
            if (find(s, target) != null) throw new Fail(103, "this account is already registered");
            useCode(s, target, r.f("verification_code"));
            User u = create(s, target, r.f("password"), r.f("invitation_code"));
            u.callingCode = r.f("calling_code").replace("+", "");
            u.phone = r.f("phone_num");
            return logIn(s, r, u);
        });
        s.on("GET", "api/oauth-providers", r -> providers(s, r));
        s.on("POST", "api/oauth-login", r -> oauth(s, r, r.f("provider"), r.f("code")));
        s.on("GET", "oauth/{}", r -> Raw.html("<html><body><h3>Sign in with " + r.p(1) + " (stand-in)</h3><form action='/oauth/"
                + r.p(1) + "/callback'><input name='uid' placeholder='account'><button>Sign in</button></form></body></html>"));
        s.on("GET", "oauth/{}/callback", r -> oauth(s, r, r.p(1), r.f("uid")));
        s.on("GET", "api/captcha/getCaptchaLink", r -> {
            String text = String.format("%04d", RANDOM.nextInt(10_000));
            s.captchas.put(r.deviceId(), text);
            return Map.of("captcha_img", "data:image/jpeg;base64," + Base64.getEncoder().encodeToString(captchaImage(text)));
        });
        // A captcha that is sent must be the last one shown to this device; it is good for one try.
        s.on("POST", "api/verification/phone", r -> {
            String shown = s.captchas.remove(r.deviceId());
            if (!r.f("captcha").isEmpty() && !r.f("captcha").equals(shown)) throw new Fail(105, "wrong captcha");
            return send(s, r, phone(r), r.f("type"));
        });
        s.on("POST", "api/verification/email", r -> send(s, r, email(r.f("email")), r.f("type")));
        s.on("POST", "api/check-verification-code", r -> {
            String target = r.f("type").equals("email") ? email(r.f("email")) : phone(r), token = UUID.randomUUID().toString();
            useCode(s, target, r.f("verification_code"));
            s.resetTokens.put(token, target);
            return Map.of("token", token);
        });
        s.on("PATCH", "api/password/reset/reset-password-by-token", r -> {
            String target = r.f("type").equals("email") ? email(r.f("email")) : phone(r);
            if (!target.equals(s.resetTokens.get(r.f("token")))) throw new Fail(104, "invalid or used token");
            User u = find(s, target);
            if (u == null) throw new Fail(106, "no account with this address");
            u.password = password(r.f("password"));
            s.resetTokens.remove(r.f("token"));
            return null;
        });
        s.on("PATCH", "api/password/set", r -> {
            User u = r.auth();
            if (u.password != null) throw new Fail(102, "the password is already set");
            u.password = password(r.f("password"));
            return null;
        });
        s.on("PATCH", "api/password/change", r -> {
            checked(r.auth(), r.f("old_password")).password = password(r.f("new_password"));
            return null;
        });
        s.on("PATCH", "api/{}/binding", r -> bind(s, r, r.p(1).equals("email")));
        s.on("POST", "api/email/change", r -> bind(s, r, true));
        s.on("POST", "api/phone/change", r -> bind(s, r, false));
        s.on("GET", "api/user/invitation-code-available", r -> {
            User u = r.auth();
            return Model.map("is_display_invitation_code", u.inviter.isEmpty(), "inviter_invitation_code", u.inviter);
        });
        s.on("POST", "api/user/invitation-code", r -> {
            User u = r.auth(), inviter = byInvitation(s, r.f("invitation_code"));
            if (!u.inviter.isEmpty() || inviter == u) throw new Fail(107, "an invitation code can't be bound here");
            u.inviter = inviter.invitationCode;
            return null;
        });
        s.on("GET", "api/user", r -> Model.userInfo(r.auth(), r.device().token));
        s.on("POST", "api/logout", r -> {
            r.auth();
            logOut(s, r.device());
            return null;
        });
        s.on("GET", "delete-account", r -> Raw.html("<html><body><h3>Delete account (stand-in)</h3><form method='post'>"
                + "<input type='hidden' name='token' value='" + r.f("token").replace("'", "") + "'><button>Delete my account</button></form></body></html>"));
        s.on("POST", "delete-account", r -> {
            Device d = s.tokens.get(r.f("token"));
            if (d == null) return new Raw(401, "text/html", "<html><body>Not signed in</body></html>".getBytes());
            new ArrayList<>(d.user.devices).forEach(x -> logOut(s, x));
            s.users.remove(d.user);
            return Raw.html("<html><body>Your account has been deleted.</body></html>");
        });
    }
}

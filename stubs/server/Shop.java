// Part of the stand-in for the app's backend (see BackendServer): plans, payment methods, orders and subscriptions,
// Stripe and Google Play purchases, and the web-pay page. Nothing is ever paid here: an order (or a Stripe/Play
// purchase token) counts as paid only after a test calls BackendServer.markPaid. Paying applies the plan's role,
// days and device count to the user. Codes as the app maps them: 140 payment refused, 141 repeat subscription,
// 142 plan allows fewer devices than are signed in, 143 plan can't be bought, 178 purchase already used, 108 not found.
// A Stripe subscription is paid with its card token when it is created; a Play purchase names its product (in checkout
// the plan's id, on the Play screen its google_product_sku) and its token, and creates the plan's order once paid.
// The Stripe data (get-stripe-data) is the StripeKey JSON in Base64.
package server;

import static server.Channels.list;
import static server.Channels.num;

import java.nio.charset.StandardCharsets;
import java.util.*;
import server.BackendServer.Fail;
import server.BackendServer.Raw;
import server.Model.Order;
import server.Model.User;

final class Shop {
    static void pay(BackendServer s, Order o) {
        if (!o.state.equals("pending")) return;
        o.state = "paid";
        User u = o.user;
        u.role = (String) o.plan.get("type");
        u.expireAt = Math.max(u.expireAt, System.currentTimeMillis()) + num(o.plan, "available_days") * Model.DAY;
        u.maxDevices = num(o.plan, "device_count");
    }

    private static Map<String, Object> find(BackendServer s, String key, String field, Object value) {
        return list(s, key).stream().filter(m -> String.valueOf(m.get(field)).equals(String.valueOf(value))).findFirst()
                .orElseThrow(() -> new Fail(108, "no such " + key.replace("_", " ")));
    }

    private static Object order(BackendServer s, Req r, boolean subscription) {
        User u = r.auth();
        Map<String, Object> plan = find(s, "plans", "id", r.i("package_id")), method = find(s, "payment_methods", "id", r.f("payment_method_id"));
        if (subscription && num(method, "can_subscription") == 0) throw new Fail(140, "this payment method can't subscribe");
        if (u.role.equals("svip") && !u.expired() && !plan.get("type").equals("svip")) throw new Fail(143, "an SVIP account can't buy this plan");
        if (subscription && num(plan, "device_count") < u.devices.size()) throw new Fail(142, "more devices are signed in than this plan allows");
        if (subscription && s.orders.values().stream().anyMatch(o -> o.user == u && o.subscriptionId > 0
                && (o.state.equals("paid") || o.state.equals("pending") && o.plan == plan))) throw new Fail(141, "you already have this subscription");
        String token = subscription ? r.f("token") : ""; // a Stripe subscription's card token
        if (!token.isEmpty()) useToken(s, token);
        Order o = new Order(s, u, plan, method, subscription);
        s.orders.put(o.id, o);
        if (!token.isEmpty()) pay(s, o);
        return Model.orderInfo(s, o);
    }

    private static Order own(BackendServer s, Req r, String id) {
        Order o = s.orders.get(id);
        if (o == null || o.user != r.auth()) throw new Fail(108, "no such order");
        return o;
    }

    /** A Stripe or Play purchase token is good once, and only after a test marked it paid. */
    private static void useToken(BackendServer s, String token) {
        if (s.usedTokens.contains(token)) throw new Fail(178, "this purchase was already used");
        if (!s.paidTokens.remove(token)) throw new Fail(140, "the payment was refused");
        s.usedTokens.add(token);
    }

    /** A Play purchase as the app sends it (its JSON): the plan whose [field] is its product, paid with its token. */
    private static Order play(BackendServer s, User u, String data, String field) {
        Map<?, ?> purchase;
        try { purchase = (Map<?, ?>) s.json.fromJson(data); } catch (Exception e) { throw new Fail(102, "unreadable purchase data"); }
        Map<String, Object> plan = find(s, "plans", field, purchase.get("productId"));
        useToken(s, String.valueOf(purchase.get("purchaseToken")));
        Order o = new Order(s, u, plan, find(s, "payment_methods", "id", "google_play"), true);
        s.orders.put(o.id, o);
        pay(s, o);
        return o;
    }

    static void routes(BackendServer s) {
        s.on("GET", "api/v2/topup-packages", r -> list(s, "plans"));
        s.on("GET", "api/v2/extended-payment-methods", r -> list(s, "payment_methods"));
        s.on("POST", "api/topup-order", r -> order(s, r, false));
        s.on("POST", "api/topup", r -> order(s, r, false));
        s.on("POST", "api/topup-subscription/create", r -> order(s, r, true));
        s.on("GET", "api/topup-order/{}", r -> Model.paymentRecord(own(s, r, r.p(1))));
        s.on("PATCH", "api/topup-order/{}/stripe/complete-purchase", r -> {
            Order o = own(s, r, r.p(1));
            useToken(s, r.f("stripeToken"));
            pay(s, o);
            return Model.paymentRecord(o);
        });
        s.on("POST", "api/topup-order/google-play-notify", r -> Model.orderInfo(s, play(s, r.auth(), r.f("inapp_purchase_data"), "id")));
        s.on("GET", "api/topup-subscription/get", r -> {
            User u = r.auth();
            Order last = null;
            for (Order o : s.orders.values()) if (o.user == u && o.subscriptionId > 0) last = o;
            // no subscription: no content (the app reads a message, even an empty one, as a subscription)
            return last == null ? new Raw(204, "application/json; charset=utf-8", new byte[0]) : Model.orderInfo(s, last);
        });
        s.on("POST", "api/topup-subscription/cancel", r -> {
            User u = r.auth();
            Order o = s.orders.values().stream().filter(x -> x.user == u && x.subscriptionId == r.i("subscription_id") && x.subscriptionId > 0)
                    .findFirst().orElseThrow(() -> new Fail(108, "no such subscription"));
            o.state = "cancelled";
            return Model.orderInfo(s, o);
        });
        s.on("GET", "api/get-stripe-data", r -> Base64.getEncoder().encodeToString(s.json.toJson(s.data.get("stripe")).getBytes(StandardCharsets.UTF_8)));
        s.on("POST", "api/google-subscriptions", r -> {
            play(s, r.auth(), r.f("purchase_data"), "google_product_sku");
            return null;
        });
        s.on("GET", "api/google-play-packages", r -> {
            List<Map<String, Object>> subs = list(s, "plans").stream().filter(p -> !String.valueOf(p.get("google_product_sku")).isEmpty()).toList();
            return Model.map("type", subs.stream().map(p -> p.get("type")).distinct().toList(),
                    "nums", subs.stream().map(p -> num(p, "device_count")).distinct().sorted().toList(), "subs", subs);
        });
        s.on("GET", "pay/{}", r -> {
            Order o = s.orders.get(r.p(1));
            if (o == null) throw new Fail(404, "no such order");
            return Raw.html("<html><body><h3>Order " + o.id + ": " + o.plan.get("name") + ", " + o.plan.get("currency_symbol")
                    + o.plan.get("price") + "</h3><p>State: " + o.state + ". This stand-in takes no payment.</p><a href='"
                    + r.base() + (o.subscriptionId > 0 ? "/dashboard" : "/pay/" + o.id + "/notify") + "'>Back to the app</a></body></html>");
        });
        // a PayPal subscription's page returns here; the app then checks the order
        s.on("GET", "dashboard", r -> Raw.html("<html><body>Back to the app.</body></html>"));
        s.on("GET", "pay/{}/notify", r -> {
            Order o = s.orders.get(r.p(1));
            if (o == null) throw new Fail(108, "no such order");
            return Model.paymentRecord(o);
        });
    }
}

// Stand-in for Google Play Billing (see BillingClient): a purchase, read from its JSON (productId or productIds,
// purchaseToken, purchaseState 1 = purchased, 4 = pending, acknowledged, obfuscatedAccountId).
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Purchase {
    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0, PURCHASED = 1, PENDING = 2;
        private PurchaseState() {}
    }

    private final String originalJson, signature;
    private final JSONObject json;
    boolean acknowledged;

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        this.originalJson = jsonPurchaseInfo;
        this.signature = signature;
        this.json = new JSONObject(jsonPurchaseInfo);
        // A purchase JSON without "acknowledged" reads as not acknowledged here, while Play
        // Billing's isAcknowledged defaults that key to true.
        this.acknowledged = json.optBoolean("acknowledged");
    }

    public String getOriginalJson() { return originalJson; }

    public String getSignature() { return signature; }

    public String getPurchaseToken() { return json.optString("purchaseToken", json.optString("token")); }

    public int getPurchaseState() { return json.optInt("purchaseState", 1) == 4 ? PurchaseState.PENDING : PurchaseState.PURCHASED; }

    public boolean isAcknowledged() { return acknowledged; }

    public List<String> getProducts() {
        List<String> out = new ArrayList<>();
        JSONArray ids = json.optJSONArray("productIds");
        if (ids != null) for (int i = 0; i < ids.length(); i++) out.add(ids.optString(i));
        else if (json.has("productId")) out.add(json.optString("productId"));
        return out;
    }
}

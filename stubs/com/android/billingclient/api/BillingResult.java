// Stand-in for Google Play Billing (see BillingClient): the answer code of a billing call.
package com.android.billingclient.api;

public final class BillingResult {
    private int responseCode;
    private String debugMessage = "";

    public int getResponseCode() { return responseCode; }

    public String getDebugMessage() { return debugMessage; }

    public static Builder newBuilder() { return new Builder(); }

    public static final class Builder {
        private final BillingResult r = new BillingResult();
        public Builder setResponseCode(int code) { r.responseCode = code; return this; }
        public Builder setDebugMessage(String message) { r.debugMessage = message; return this; }
        public BillingResult build() { return r; }
    }
}

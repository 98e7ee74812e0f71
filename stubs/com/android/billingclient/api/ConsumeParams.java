// Stand-in for Google Play Billing (see BillingClient): the purchase token a call is about.
package com.android.billingclient.api;

public final class ConsumeParams {
    final String purchaseToken;

    private ConsumeParams(String token) { purchaseToken = token; }

    public static Builder newBuilder() { return new Builder(); }

    public static final class Builder {
        private String token;
        public Builder setPurchaseToken(String purchaseToken) { token = purchaseToken; return this; }
        /**
         * A null token is kept here, while Play Billing's build throws IllegalArgumentException.
         */
        public ConsumeParams build() { return new ConsumeParams(token); }
    }
}

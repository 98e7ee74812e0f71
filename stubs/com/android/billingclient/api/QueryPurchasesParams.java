// Stand-in for Google Play Billing (see BillingClient): the product type whose purchases a query asks for.
package com.android.billingclient.api;

public final class QueryPurchasesParams {
    final String productType;

    private QueryPurchasesParams(String type) { productType = type; }

    public static Builder newBuilder() { return new Builder(); }

    public static final class Builder {
        private String type;
        public Builder setProductType(String productType) { type = productType; return this; }
        /**
         * A null type is kept here, while Play Billing's build throws IllegalArgumentException.
         */
        public QueryPurchasesParams build() { return new QueryPurchasesParams(type); }
    }
}

// Stand-in for Google Play Billing (see BillingClient): what a purchase flow buys.
package com.android.billingclient.api;

import java.util.List;

public final class BillingFlowParams {
    final List<ProductDetailsParams> products;
    final String obfuscatedAccountId;

    private BillingFlowParams(List<ProductDetailsParams> products, String accountId) { this.products = products; this.obfuscatedAccountId = accountId; }

    public static Builder newBuilder() { return new Builder(); }

    public static final class Builder {
        private List<ProductDetailsParams> products;
        private String accountId;
        public Builder setProductDetailsParamsList(List<ProductDetailsParams> list) { products = list; return this; }
        public Builder setObfuscatedAccountId(String id) { accountId = id; return this; }
        /**
         * Accepts a missing or empty product list, while Play Billing's build() throws
         * IllegalArgumentException when no product details are given.
         */
        public BillingFlowParams build() { return new BillingFlowParams(products, accountId); }
    }

    public static final class ProductDetailsParams {
        final ProductDetails productDetails;
        final String offerToken;

        private ProductDetailsParams(ProductDetails details, String offerToken) { this.productDetails = details; this.offerToken = offerToken; }

        public static Builder newBuilder() { return new Builder(); }

        public static final class Builder {
            private ProductDetails details;
            private String offerToken;
            public Builder setProductDetails(ProductDetails d) { details = d; return this; }
            public Builder setOfferToken(String t) { offerToken = t; return this; }
            /**
             * There is no check here, while Play Billing throws when ProductDetails is missing.
             */
            public ProductDetailsParams build() { return new ProductDetailsParams(details, offerToken); }
        }
    }
}

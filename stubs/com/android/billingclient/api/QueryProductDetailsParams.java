// Stand-in for Google Play Billing (see BillingClient): the products a query asks for.
package com.android.billingclient.api;

import java.util.List;

public final class QueryProductDetailsParams {
    final List<Product> products;

    private QueryProductDetailsParams(List<Product> products) { this.products = products; }

    public static Builder newBuilder() { return new Builder(); }

    public static final class Builder {
        private List<Product> products;
        public Builder setProductList(List<Product> list) { products = list; return this; }
        /**
         * Nothing is checked here, while Play Billing throws IllegalArgumentException for an empty
         * list or mixed product types.
         */
        public QueryProductDetailsParams build() { return new QueryProductDetailsParams(products); }
    }

    public static final class Product {
        final String productId, productType;

        private Product(String id, String type) { productId = id; productType = type; }

        public static Builder newBuilder() { return new Builder(); }

        public static final class Builder {
            private String id, type;
            public Builder setProductId(String productId) { id = productId; return this; }
            public Builder setProductType(String productType) { type = productType; return this; }
            public Product build() { return new Product(id, type); }
        }
    }
}

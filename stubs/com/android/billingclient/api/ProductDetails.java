// Stand-in for Google Play Billing (see BillingClient): a product on sale, with one subscription offer.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public final class ProductDetails {
    public static final class SubscriptionOfferDetails {
        private final String offerToken;
        SubscriptionOfferDetails(String offerToken) { this.offerToken = offerToken; }
        public String getOfferToken() { return offerToken; }
    }

    private final String productId, productType;

    ProductDetails(String productId, String productType) { this.productId = productId; this.productType = productType; }

    public String getProductId() { return productId; }

    public String getProductType() { return productType; }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        // There is one offer, whose token is "offer-" plus the id; Play returns every configured
        // offer with opaque tokens.
        return BillingClient.ProductType.SUBS.equals(productType)
                ? Collections.singletonList(new SubscriptionOfferDetails("offer-" + productId)) : null;
    }
}

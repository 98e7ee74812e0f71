// Stand-in for Google Play Billing (com.android.billingclient.api, billing + billing-ktx 5/6): a Play Store on this
// machine that sells nothing by itself. Every product id is on sale with one subscription offer; the purchase
// flow answers USER_CANCELED unless a test sets `buyer` (what the Play user does: the purchase made, or null to
// cancel); `owned` holds the purchases the account owns (queryPurchasesAsync answers them, restore reads them).
// The purchase token pays nothing on the stand-in server until a test marks it paid (BackendServer.markPaid).
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

public class BillingClient {
    /** What the Play user does in a purchase flow for a product: the purchase made, or null (cancelled). */
    public static volatile Function<ProductDetails, Purchase> buyer = product -> null;
    /** The purchases the Play account owns. */
    public static final List<Purchase> owned = Collections.synchronizedList(new ArrayList<>());

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
        private ProductType() {}
    }

    public static final class BillingResponseCode {
        public static final int SERVICE_TIMEOUT = -3, FEATURE_NOT_SUPPORTED = -2, SERVICE_DISCONNECTED = -1, OK = 0,
                USER_CANCELED = 1, SERVICE_UNAVAILABLE = 2, BILLING_UNAVAILABLE = 3, ITEM_UNAVAILABLE = 4,
                DEVELOPER_ERROR = 5, ERROR = 6, ITEM_ALREADY_OWNED = 7, ITEM_NOT_OWNED = 8;
        private BillingResponseCode() {}
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;
        private Builder() {}
        public Builder setListener(PurchasesUpdatedListener listener) { this.listener = listener; return this; }
        public Builder enablePendingPurchases() { return this; }
        /**
         * Builds even with no listener or without enablePendingPurchases, where Play Billing's
         * build() throws.
         */
        public BillingClient build() { return new BillingClient(listener); }
    }

    public static Builder newBuilder(Context context) { return new Builder(); }

    private final PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) { this.listener = listener; }

    static BillingResult result(int code) { return BillingResult.newBuilder().setResponseCode(code).build(); }

    public boolean isReady() { return ready; }

    public void startConnection(BillingClientStateListener stateListener) {
        // Connects to nothing: setup always succeeds on the next main-looper turn, unlike Play
        // Billing, which binds to the Play Store service and can fail.
        main.post(() -> { ready = true; stateListener.onBillingSetupFinished(result(BillingResponseCode.OK)); });
    }

    public void endConnection() { ready = false; }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) return result(BillingResponseCode.SERVICE_DISCONNECTED);
        ProductDetails product = params.products.get(0).productDetails;
        // Shows no purchase screen and ignores the activity; the answer comes on the main looper
        // after OK is returned.
        main.post(() -> {
            Purchase purchase = buyer.apply(product);
            if (purchase == null) {
                listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null);
            } else {
                owned.add(purchase);
                listener.onPurchasesUpdated(result(BillingResponseCode.OK), Collections.singletonList(purchase));
            }
        });
        return result(BillingResponseCode.OK);
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        List<ProductDetails> list = new ArrayList<>();
        for (QueryProductDetailsParams.Product p : params.products) list.add(new ProductDetails(p.productId, p.productType));
        main.post(() -> responseListener.onProductDetailsResponse(result(ready ? 0 : -1), ready ? list : new ArrayList<>()));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        List<Purchase> list = new ArrayList<>(owned);
        main.post(() -> responseListener.onQueryPurchasesResponse(result(ready ? 0 : -1), ready ? list : new ArrayList<>()));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        boolean found = owned.removeIf(p -> p.getPurchaseToken().equals(params.purchaseToken));
        main.post(() -> responseListener.onConsumeResponse(result(found ? 0 : BillingResponseCode.ITEM_NOT_OWNED), params.purchaseToken));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        Purchase found = null;
        synchronized (owned) { for (Purchase p : owned) if (p.getPurchaseToken().equals(params.purchaseToken)) found = p; }
        if (found != null) found.acknowledged = true;
        int code = found != null ? 0 : BillingResponseCode.ITEM_NOT_OWNED;
        main.post(() -> responseListener.onAcknowledgePurchaseResponse(result(code)));
    }
}

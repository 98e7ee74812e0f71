/*
 * Turns a Play billing purchases query into one awaited value. The deferred is completed with a
 * pair holding the response code and the first returned purchase whose products include the wanted
 * id, or null. The result and list size are logged first. A query with code 0 that finds no match
 * is also logged with the product id.
 */
package app.plans.ui;

import com.android.billingclient.api.Purchase;
import com.welbeno.plex.ui.purchase.PlayPurchase;

import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CompletableDeferred;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;
import app.logging.Logger2;
import text.TextFormatter;

public final class PurchaseQueryCallback implements PurchasesResponseListener {
    public final CompletableDeferred deferred;
    public final PlayPurchase playPurchase;
    public final String productId;

    @Override
    public final void onQueryPurchasesResponse(BillingResult result, List list) {
        Object obj;
        CompletableDeferred deferred = this.deferred;
        PlayPurchase playPurchase = this.playPurchase;
        String productId = this.productId;
        Intrinsics.checkNotNullParameter(deferred, "$deferred");
        Intrinsics.checkNotNullParameter(playPurchase, "this$0");
        Intrinsics.checkNotNullParameter(productId, "$productId");
        Intrinsics.checkNotNullParameter(result, "result");
        PlayPurchase.logBillingResult(playPurchase, "Purchase", result);
        Logger2.withTag("PlayPurchase").log("Purchase size=" + (list != null ? Integer.valueOf(list.size()) : null));
        // A null list, an empty list and a list with no matching purchase all leave the purchase
        // null.
        Purchase purchase = null;
        if (list != null) {
            Iterator it = list.iterator();
            while (true) {
                if (!it.hasNext()) {
                    obj = null;
                    break;
                } else if (((Purchase) (obj = it.next())).getProducts().contains(productId)) {
                    break;
                }
            }
            purchase = (Purchase) obj;
        }
        if (result.getResponseCode() == 0 && purchase == null) {
            Logger2.withTag("PlayPurchase").log(TextFormatter.concat("purchase is null productId=", productId));
        }
        // The code always travels with the purchase, so the awaiting caller can tell a failed
        // query from an absent purchase.
        deferred.complete(new Pair(Integer.valueOf(result.getResponseCode()), purchase));
    }

    public PurchaseQueryCallback(CompletableDeferred deferred, PlayPurchase playPurchase, String productId) {
        this.deferred = deferred;
        this.playPurchase = playPurchase;
        this.productId = productId;
    }
}

/*
 * Bridges the Play billing client's connection callbacks into a coroutine deferred, so a suspended
 * caller can await setup as a single integer. A finished setup logs the result through the
 * purchase helper and completes the deferred with its response code. A disconnect logs a tagged
 * line and completes it with -1.
 */
package app.plans.ui;

import com.welbeno.plex.ui.purchase.PlayPurchase;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CompletableDeferred;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import app.logging.Logger2;

public final class BillingSetupListener implements BillingClientStateListener {
    public final CompletableDeferred<Integer> deferred;
    public final PlayPurchase playPurchase;

    @Override
    public final void onBillingSetupFinished(BillingResult result) {
        Intrinsics.checkNotNullParameter(result, "result");
        PlayPurchase.logBillingResult(this.playPurchase, "onBillingSetupFinished", result);
        this.deferred.complete(Integer.valueOf(result.getResponseCode()));
    }

    @Override
    public final void onBillingServiceDisconnected() {
        Logger2.withTag("PlayPurchase").log("onBillingServiceDisconnected");
        // If setup already completed the deferred, this later completion is ignored and the
        // awaited value stays the setup code.
        this.deferred.complete(-1);
    }

    public BillingSetupListener(CompletableDeferred<Integer> deferred, PlayPurchase playPurchase) {
        this.deferred = deferred;
        this.playPurchase = playPurchase;
    }
}

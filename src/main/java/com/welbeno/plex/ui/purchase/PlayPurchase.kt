/*
 * Runs Google Play subscription purchases and restores for one activity and reports each outcome
 * as a UiState. Every public operation goes through connected, which opens the BillingClient, runs
 * the work only after an OK setup and always ends the connection. purchase checks owned
 * subscriptions first; otherwise it launches the billing flow and waits on updates, which the
 * client's purchase listener completes. Both paths end in verify, which asks the server through
 * GoogleModel and then acknowledges. updates can complete only once per instance, so every await
 * on it sees the listener's first result.
 */
package com.welbeno.plex.ui.purchase

import androidx.fragment.app.FragmentActivity
import app.logging.Logger2
import app.model.async.GoogleModel
import app.plans.ui.BillingSetupListener
import app.plans.ui.PurchaseQueryCallback
import app.plans.ui.UiState
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClient.ProductType
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.queryProductDetails
import com.evnozo.core.repository.entity.PlanDetail
import com.welbeno.plex.R
import kotlinx.coroutines.CompletableDeferred
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Google Play subscriptions for SubscriptionActivity: buys a plan's product (its `sku`) or restores
 * a purchase the Play account already owns, and has the server verify it (GoogleModel). The answer,
 * as SubscriptionActivity reads it: Loading = the user cancelled, Idle = bought or restored,
 * Success(code) = a billing error code, Failure(res) = a message, Empty = Google Play unavailable,
 * Done = an unknown outcome, ErrorState = the server refused the purchase.
 */
class PlayPurchase(private val activity: FragmentActivity) {

    /**
     * NONE skips locking, so the model must first be read from one thread; the lazy holds off the
     * ViewModel lookup until the first verify.
     */
    private val model: GoogleModel by lazy(LazyThreadSafetyMode.NONE) { activity.getViewModel<GoogleModel>() }

    private val updates = CompletableDeferred<Pair<Int, List<Purchase>?>>()

    private val client = BillingClient.newBuilder(activity)
        .setListener { result, purchases ->
            logBillingResult(this, "onPurchasesUpdated", result)
            // The listener only stores the code and the list; purchase reads them after
            // launchBillingFlow returns.
            updates.complete(result.responseCode to purchases)
        }
        .enablePendingPurchases()
        .build()

    /** Buys [plan] for the account [accountId]; a purchase of it the Play account owns is verified instead. */
    suspend fun purchase(plan: PlanDetail, accountId: String): UiState = connected {
        val owned = CompletableDeferred<Pair<Int, Purchase?>>()
        client.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(ProductType.SUBS).build(),
            PurchaseQueryCallback(owned, this, plan.sku)
        )
        // Only the purchase half of owned is read here, whatever the code; a found purchase skips
        // the billing flow and is verified.
        owned.await().second?.let { return@connected verify(it) }

        val details = queryProductDetail(plan.sku, ProductType.SUBS)
        // No product details, or a product with no offers, gives ITEM_UNAVAILABLE; otherwise the
        // first offer's token is used.
        val offerToken = details?.subscriptionOfferDetails?.firstOrNull()?.offerToken
            ?: return@connected UiState.Success(BillingResponseCode.ITEM_UNAVAILABLE)
        val params = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(
                listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(details).setOfferToken(offerToken).build()
                )
            )
            .setObfuscatedAccountId(accountId)
            .build()
        // The result only says whether Play's purchase screen opened; the outcome arrives later in
        // the listener.
        val launch = client.launchBillingFlow(activity, params)
        logBillingResult(this, "launchBillingFlow", launch)
        if (launch.responseCode != BillingResponseCode.OK) return@connected UiState.Success(launch.responseCode)

        val (code, purchases) = updates.await()
        when (code) {
            // OK with a null list, or with no purchase containing plan.sku, gives Done rather than
            // an error.
            BillingResponseCode.OK -> purchases?.firstOrNull { plan.sku in it.products }?.let { verify(it) } ?: UiState.Done.INSTANCE
            BillingResponseCode.USER_CANCELED -> UiState.Loading.INSTANCE
            else -> UiState.Success(code)
        }
    }

    /**
     * Verifies the subscriptions the Play account owns. With none, a restore the user asked for
     * ([autoRecovered]) answers ITEM_NOT_OWNED; an automatic one answers Done.
     */
    suspend fun resumeOrder(autoRecovered: Boolean): UiState = connected {
        val owned = CompletableDeferred<Pair<Int, List<Purchase>?>>()
        client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(ProductType.SUBS).build()) { result, list ->
            logBillingResult(this, "queryPurchases", result)
            owned.complete(result.responseCode to list)
        }
        val (code, purchases) = owned.await()
        if (code != BillingResponseCode.OK) return@connected UiState.Success(code)
        if (purchases.isNullOrEmpty()) {
            return@connected if (autoRecovered) UiState.Success(BillingResponseCode.ITEM_NOT_OWNED) else UiState.Done.INSTANCE
        }
        // Done is only a starting value: the list is not empty here, so the loop assigns state at
        // least once.
        var state: UiState = UiState.Done.INSTANCE
        for (purchase in purchases) {
            state = verify(purchase)
            // The first purchase that is not Idle stops the loop and becomes the answer; a pending
            // first purchase, for example, returns its Failure and later purchases are never
            // verified.
            if (state !is UiState.Idle) break
        }
        state
    }

    /** The product [productId] of type [productType] as Google Play sells it, or null. */
    suspend fun queryProductDetail(productId: String, productType: String): ProductDetails? {
        val params = QueryProductDetailsParams.newBuilder().setProductList(
            listOf(QueryProductDetailsParams.Product.newBuilder().setProductId(productId).setProductType(productType).build())
        ).build()
        // This is the suspending KTX call; a failed query is only logged, and its empty or null
        // list yields null.
        val result = client.queryProductDetails(params)
        logBillingResult(this, "queryProductDetails", result.billingResult)
        return result.productDetailsList?.firstOrNull()
    }

    /** The server checks the purchase and extends the account; then Google Play is told it was delivered. */
    private suspend fun verify(purchase: Purchase): UiState {
        // Pending or unspecified purchases stop here with the pending message, before the server
        // is asked.
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) return UiState.Failure(R.string.payment_pending_message)
        val resource = model.verifySubscription(purchase.originalJson, purchase.signature)
        // Any nonzero code from the server counts as a refusal, and the purchase is then left
        // unacknowledged.
        if (resource.code != 0) return UiState.ErrorState(resource)
        // Acknowledging only after the server accepts matters, because Google Play refunds
        // subscriptions left unacknowledged for three days. Purchases already acknowledged, as in
        // a restore, skip the call; a failed acknowledgement is only logged and still answers
        // Idle.
        if (!purchase.isAcknowledged) {
            val ack = client.acknowledgePurchase(
                AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
            )
            logBillingResult(this, "acknowledgePurchase", ack)
        }
        return UiState.Idle.INSTANCE
    }

    /** Runs [block] with the client connected and ends the connection after it. */
    private suspend fun connected(block: suspend () -> UiState): UiState {
        val setup = CompletableDeferred<Int>()
        client.startConnection(BillingSetupListener(setup, this))
        return try {
            // Setup codes other than OK and BILLING_UNAVAILABLE come back as Success(code) without
            // running block.
            when (val code = setup.await()) {
                BillingResponseCode.OK -> block()
                BillingResponseCode.BILLING_UNAVAILABLE -> UiState.Empty.INSTANCE
                else -> UiState.Success(code)
            }
        } finally {
            // Runs on every exit, including a thrown exception or a cancelled coroutine, so no
            // connection outlives one operation.
            client.endConnection()
        }
    }

    companion object {
        @JvmStatic
        fun logBillingResult(playPurchase: PlayPurchase, tag: String, result: BillingResult) {
            Logger2.withTag("PlayPurchase").log("$tag code=${result.responseCode} ${result.debugMessage}")
        }
    }
}

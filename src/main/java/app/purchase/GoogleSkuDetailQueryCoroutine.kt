/*
 * Looks up the subscription product whose id is the given sku and starts the billing flow for its
 * first offer token, tagging the purchase with the user id as the account id. Missing products or
 * offers end the purchase through finishWithError with a status. GoogleSkuDetailQueryCoroutine
 * wraps this as a LaunchBlock whose run makes the single call.
 */
package app.purchase

import app.logging.withTag
import app.plans.ui.PurchaseAction as PurchaseStatus
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryProductDetails
import com.welbeno.plex.ui.purchase.method.GooglePurchase
import kotlin.coroutines.Continuation

/**
 * Queries the subscription [sku] and launches the billing flow for its first offer.
 */
internal suspend fun GooglePurchase.querySkuDetail(sku: String) {
    /**
     * 只有订阅
     */
    val product = QueryProductDetailsParams.Product.newBuilder()
        .setProductId(sku)
        .setProductType(BillingClient.ProductType.SUBS)
        .build()
    val params = QueryProductDetailsParams.newBuilder().setProductList(listOf(product))
    // detailsList can be null, so every use of it below is null-safe.
    val (billingResult, detailsList) = client.queryProductDetails(params.build())

    // A null list gives the tag "querySkuDetail(size=null)".
    val tag = "querySkuDetail(size=${detailsList?.size})"
    billingResult.logBillingResult(tag)
    handleBillingResult(billingResult) {
        // This takes the entry whose id matches sku exactly, not just the first entry.
        val productDetails = detailsList?.find { it.productId == sku }
        if (productDetails != null) {
            // With no activity, only a warning is logged and the purchase is not finished with an
            // error.
            this@querySkuDetail.activity?.let { activity ->
                val subscriptionOfferDetails = productDetails.subscriptionOfferDetails
                // Only the first offer is used, and this is null when there are no subscription
                // offers.
                val offerToken = subscriptionOfferDetails?.firstOrNull()?.offerToken
                withTag(className).info("launchBillingFlow: ${subscriptionOfferDetails?.joinToString { it.offerToken }}")
                if (offerToken == null) {
                    finishWithError(PurchaseStatus.LOCAL)
                    // return@let yields Unit, which is non-null, so the elvis warning below is
                    // skipped.
                    return@let
                }
                val productDetailsParamsList = listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails)
                        .setOfferToken(offerToken)
                        .build()
                )
                val flowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(productDetailsParamsList)
                    .setObfuscatedAccountId(component.routeRules.userId.toString())
                    .build()
                // Launch the billing flow
                val responseCode = client.launchBillingFlow(activity, flowParams)
                // The launch response is only logged here.
                responseCode.logBillingResult("launchBillingFlow")
            } ?: withTag(className).warn("launchBillingFlow activity unlinked")
        } else {
            withTag(className).warn("querySkuDetail 没有找到商品")
            // A missing product ends with UNKNOWN, unlike a missing offer, which ends with LOCAL.
            finishWithError(PurchaseStatus.UNKNOWN)
        }
    }
}

/** querySkuDetail as the coroutine GooglePurchase launches; the decompiled caller passes a null continuation last. */
class GoogleSkuDetailQueryCoroutine(
    private val sku: String,
    private val purchase: GooglePurchase,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : LaunchBlock() {
    /**
     * The completion argument is never stored.
     */
    override suspend fun run() = purchase.querySkuDetail(sku)
}

/*
 * Runs a Google Play Billing checkout inside the headless purchase fragment. showIn builds a
 * BillingClient whose purchase updates go to purchaseUpdateListener, then connects it. A
 * successful setup launches a coroutine that queries the plan's product. A purchase update that
 * lists the plan id launches the coroutine that handles that purchase. Every billing result is
 * logged and then mapped: code 0 continues, 1 ends as CANCEL and any other code ends as UNKNOWN,
 * while a dropped connection ends as GOOGLE_DISCONNECTED.
 */
package com.welbeno.plex.ui.purchase.method

import org.koin.androidx.viewmodel.ext.android.getViewModel
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.evnozo.core.repository.entity.PaymentMethod
import com.evnozo.core.repository.entity.PlanDetail
import com.welbeno.plex.ui.purchase.CheckoutActivity
import app.logging.Logger2 as Logger
import app.plans.ui.PurchaseAction as PurchaseError
import app.purchase.GooglePurchaseHandleCoroutine
import app.purchase.GoogleSkuDetailQueryCoroutine
import kotlin.coroutines.EmptyCoroutineContext
import app.model.coroutine.PlanContext

class GooglePurchase : BasePurchase() {
    companion object {
        const val DEFAULT_CODE3 = 0
    }

    val purchaseViewModel: PlanContext by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<PlanContext>()
    }

    /**
     * Built in showIn. The listener properties are initialized at construction, so they already
     * exist when this client is built. onDestroy reads it, so it throws if showIn never ran.
     */
    lateinit var billingClient: BillingClient

    /** The names the purchase coroutines use for the client and its result log. */
    val client: BillingClient get() = billingClient

    /**
     * An extension form of logBillingResult, exported to Java as logResult, so that a
     * BillingResult can log itself under a tag.
     */
    @JvmName("logResult") fun BillingResult.logBillingResult(tag: String) = logBillingResult(this, tag)

    override fun showIn(activity : CheckoutActivity, detail: PlanDetail, method: PaymentMethod, isSubscription: Boolean) {
        super.showIn(activity, detail, method, isSubscription)
        // requireActivity works here because the base showIn committed the fragment synchronously.
        val activity =  requireActivity()
        billingClient = BillingClient.newBuilder(activity)
            .setListener(purchaseUpdateListener)
            .enablePendingPurchases()
            .build()
        start()
    }

    val purchaseUpdateListener =
        PurchasesUpdatedListener { billingResult, purchases ->
            logBillingResult(billingResult, "onPurchasesUpdated")
            // BillingMatcher is only the success branch, so the purchase list is searched only
            // when the update's code is 0.
            handleBillingResult(billingResult, BillingMatcher(/* purchases = */ purchases, /* backup = */ this))
        }

    val billingStateListener = object : BillingClientStateListener {
        override fun onBillingSetupFinished(billingResult: BillingResult) {
            logBillingResult(billingResult, "onBillingSetupFinished")
            handleBillingResult(billingResult, QueryPlanAction(/* purchase = */ this@GooglePurchase))
        }
        override fun onBillingServiceDisconnected() {
            Logger.withTag(className).info("onBillingServiceDisconnected")
            // A lost service connection is not retried; it ends the checkout and removes the
            // fragment.
            finishWithError(PurchaseError.GOOGLE_DISCONNECTED) }
    }

    private fun start() {
        billingClient.startConnection(billingStateListener)
    }

    /**
     * The codes are Play Billing response codes: 0 is OK and 1 is USER_CANCELED. For example, code
     * 7 ends the checkout as UNKNOWN.
     */
    fun handleBillingResult(billingResult: BillingResult, onSuccess: () -> Unit) {
        when(billingResult.responseCode) {
            0 -> onSuccess.invoke()
            1 -> finishWithError(PurchaseError.CANCEL)
            else -> finishWithError(PurchaseError.UNKNOWN)
        }
    }

    /**
     * Only logs: it picks a fixed message for the code and writes it with the caller's tag and the
     * raw code, without affecting the flow.
     */
    fun logBillingResult(billingResult: BillingResult, msg: String) {
        val result = when (billingResult.responseCode) {
            -3 -> "连接Google Service超时"
            -2 -> "不支持此结算服务"
            -1 -> "Google Service断开,请再次尝试"
            0 -> "成功"
            1 -> "支付取消"
            2 -> "当前Google Service不可用,请检查网络"
            3 -> "当前版本Google Play不支持结算服务"
            4 -> "不支持此结算服务"
            5 -> "内部错误，联系开发者"
            6 -> "未知错误"
            7 -> "重复支付"
            8 -> "未找到商品"
            else -> "成功"
        }
        Logger.withTag(className).info("$msg-Result code=${billingResult.responseCode} message=$result")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Since the instance is retained, this runs when the checkout ends rather than on
        // rotation, and it closes the billing connection.
        billingClient.endConnection()
    }

    // Runs after a successful billing setup and queries the selected plan
    class QueryPlanAction(private val purchase: GooglePurchase) : Function0<Unit> {
        /**
         * The product id sent to the query is the plan id converted to a string.
         */
        override fun invoke() {
            purchase.launchWithContext(EmptyCoroutineContext
                , GoogleSkuDetailQueryCoroutine(
                    purchase.getPlan().planId.toString()
                    , purchase
                    , null
                )
            )
        }
    }

    /**
     * Picks the first purchase that lists the current plan's id among its products. For plan id
     * 42, a purchase with products ["7", "42"] matches. A null or empty list, or no match, ends
     * the checkout as LOCAL and logs an error.
     */
    class BillingMatcher(
        private val purchases: List<Purchase>?,
        private val backup: GooglePurchase
    ) : Function0<Unit> {
        override fun invoke() {
            val dirtyMatch = purchases?.firstOrNull { it.products.any { id ->
                    id == backup.getPlan().planId.toString()
                }
            }

            if (dirtyMatch != null) {
                backup.launchWithContext(EmptyCoroutineContext
                    , GooglePurchaseHandleCoroutine(
                        backup,
                        dirtyMatch,
                        null
                    )
                )
            } else {
                backup.finishWithError(PurchaseError.LOCAL)
                Logger.withTag(backup.className).error("onPurchasesUpdated 找不到带确认商品")
            }
        }
    }
}

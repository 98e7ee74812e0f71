package app.purchase

import app.logging.withTag
import app.model.async.newBinder
import app.model.coroutine.GooglePlayPaymentLambda
import app.plans.ui.handler
import app.plans.ui.PurchaseAction as PurchaseStatus
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.consumePurchase
import com.evnozo.core.app.model.base.ModelBinder
import com.evnozo.core.repository.entity.OrderInfo
import com.welbeno.plex.ui.purchase.method.GooglePurchase
import kotlin.coroutines.Continuation

/**
 * Consumes a purchased [purchase] and, once consumed, passes its JSON and signature to the purchase view model.
 */
internal  suspend  fun GooglePurchase.consumePurchase(purchase: Purchase) {
    withTag(className).log("确认消费 purchase=${purchase.originalJson}")
    // Only a purchased state goes on to be consumed; any other state ends the flow as pending,
    // with nothing sent to the view model.
    if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
        withTag(className).warn("handlePurchase 交易取消(${purchase.purchaseState})")
        finishWithError(PurchaseStatus.PENDING)
        return
    }
    // Consuming needs a purchase token, and a missing token throws here rather than sending an
    // empty request.
    val consumeParams = ConsumeParams
        .newBuilder()
        .setPurchaseToken(
            requireNotNull(purchase.purchaseToken) {
                "Purchase token must be set"
            })
        .build()
    // Only the billing result is kept; the rest of the consume result is not used.
    val (billingResult) = client.consumePurchase(consumeParams)
    val tag = "handlePurchase"
    billingResult.logBillingResult(tag)
    // The view model is reached only when handleBillingResult accepts the consume result.
    handleBillingResult(billingResult) {
        withTag(className).log("消费成功")
        val viewModel = purchaseViewModel
        val binder = GooglePlayPaymentBinder((this))
        // The original JSON and signature are passed exactly as the purchase returned them, so
        // they still match each other.
        val closure = GooglePlayPaymentLambda(viewModel, purchase.originalJson, purchase.signature)
        // The binder's initializer submits the purchase in the model's scope (PlanContext.submitPayment's body).
        ModelBinder<OrderInfo>(handler(binder)) { viewModel.newBinder(this, true) { closure(it) } }
    }
}

/** consumePurchase as the coroutine GooglePurchase launches; the decompiled caller passes a null continuation last. */
class GooglePurchaseHandleCoroutine(
    private val purchase: GooglePurchase,
    private val bought: Purchase,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : LaunchBlock() {
    override suspend fun run() = purchase.consumePurchase(bought)
}

/*
 * Runs one web payment as a coroutine: it picks the order's payment or subscription extras, opens
 * the payment page with them, waits for the page to close and maps the outcome onto the purchase.
 */
package app.purchase

import android.app.Activity
import app.plans.ui.PurchaseAction
import app.result.launchForResult
import com.evnozo.core.repository.entity.OrderInfo
import com.evnozo.core.repository.entity.PaymentMethod
import com.welbeno.plex.ui.purchase.method.WebPurchase
import com.welbeno.plex.ui.purchase.pay.WebPayActivity
import intents.IntentFactory
import kotlin.coroutines.Continuation

/**
 * Opens the payment page of [order] (WebPayActivity) and goes on with its answer: "result-code" 0
 * checks the order, any other code ends the purchase with an unknown error, and leaving the page
 * without an answer ends it as cancelled. A subscription opens the subscription's page. The
 * decompiled callers pass a null continuation last.
 */
class WebPaymentCoroutine(
    private val purchase: WebPurchase,
    private val method: PaymentMethod,
    private val order: OrderInfo,
    private val subscribe: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : LaunchBlock() {
    override suspend fun run() {
        // subscribe decides which of the order's two extras supplies the redirect_url sent to the
        // page.
        val extras = if (subscribe) order.subscriptionExtras else order.paymentExtras
        val result = purchase.launchForResult(
            IntentFactory.createIntent(
                purchase.requireContext(), WebPayActivity::class.java,
                "extra-redirect_url" to extras["redirect_url"], "extra-method" to method,
                "extra-subscription" to subscribe, "extra-order" to order
            )
        )
        // The branch order matters: the result code is tested before the data, so a page left
        // without RESULT_OK never reaches the answer check.
        when {
            result.resultCode != Activity.RESULT_OK -> purchase.finishWithError(PurchaseAction.CANCEL)
            // A missing answer defaults to 2, and a null data intent compares null with 0, so both
            // fall through to UNKNOWN; only an explicit 0 checks the order.
            result.data?.getIntExtra("result-code", 2) == 0 -> purchase.checkOrder(order.orderId)
            else -> purchase.finishWithError(PurchaseAction.UNKNOWN)
        }
    }
}

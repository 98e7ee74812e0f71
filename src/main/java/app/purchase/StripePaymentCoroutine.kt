/*
 * Starts the card payment screen for a purchase, waits for it to close, and then either checks the
 * order or ends the purchase as cancelled.
 */
package app.purchase

import android.app.Activity
import app.plans.ui.PurchaseAction
import app.result.launchForResult
import com.welbeno.plex.ui.purchase.method.StripePurchase
import com.welbeno.plex.ui.purchase.pay.StripeActivity
import intents.IntentFactory
import kotlin.coroutines.Continuation

/**
 * Opens the card screen (StripeActivity) for the purchase's plan and method: with [orderId] it pays
 * that order, with an empty one it subscribes. When the screen reports RESULT_OK the order (or,
 * without an id, the subscription) is checked; otherwise the purchase ends as cancelled. The
 * decompiled callers pass a null continuation last.
 */
class StripePaymentCoroutine(
    private val purchase: StripePurchase,
    private val orderId: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : LaunchBlock() {
    override suspend fun run() {
        // Suspends until the card screen returns; the plan, the method and orderId travel as
        // intent extras, and an empty orderId is passed on as it is.
        val result = purchase.launchForResult(
            IntentFactory.createIntent(
                purchase.requireContext(), StripeActivity::class.java,
                "param-plan" to purchase.getPlan(), "param-method" to purchase.method, "param-order-id" to orderId
            )
        )
        // Any code other than RESULT_OK, such as RESULT_CANCELED after a back press, ends the
        // purchase as cancelled.
        if (result.resultCode == Activity.RESULT_OK) purchase.checkOrder(orderId)
        else purchase.finishWithError(PurchaseAction.CANCEL)
    }
}

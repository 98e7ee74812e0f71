/*
 * Starts a Stripe checkout once the base fragment has attached. A subscription launches a payment
 * coroutine directly with this fragment. A one-off purchase first creates an order and passes the
 * resulting OrderInfo to a StripePurchaseHandler.
 */
package com.welbeno.plex.ui.purchase.method

import com.evnozo.core.repository.entity.PaymentMethod
import com.evnozo.core.repository.entity.PlanDetail
import com.welbeno.plex.ui.purchase.CheckoutActivity
import app.purchase.StripePurchaseHandler
import app.purchase.StripePaymentCoroutine as StripeSubscribeCoroutine
import kotlin.coroutines.EmptyCoroutineContext
import app.plans.ui.handler

class StripePurchase
    : BasePurchase() {

    companion object {
        const val DEFAULT_CODE4 = 0
    }

    override fun showIn(activity : CheckoutActivity, detail: PlanDetail, method: PaymentMethod, isSubscription: Boolean) {
        super.showIn(activity, detail, method, isSubscription)
        if (isSubscription) {
            // Nothing in this branch calls createOrder; the coroutine is handed the fragment
            // itself.
            launchWithContext(EmptyCoroutineContext
                , StripeSubscribeCoroutine(
                    this, "", null
                )
            )
        } else {
            createOrder(handler(StripePurchaseHandler(this)))
        }
    }
}

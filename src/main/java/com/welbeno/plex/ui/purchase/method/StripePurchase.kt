package com.welbeno.plex.ui.purchase.method

import com.evnozo.core.repository.entity.PaymentMethod
import com.evnozo.core.repository.entity.PlanDetail
import com.welbeno.plex.ui.purchase.CheckoutActivity
import app.purchase.StripePurchaseHandler
import purchase.StripeSubscribeCoroutine
import tf.g_2

class StripePurchase
    : BasePurchase() {

    companion object {
        const val DEFAULT_CODE4 = 0
    }

    override fun showIn(activity : CheckoutActivity, detail: PlanDetail, method: PaymentMethod, isSubscription: Boolean) {
        super.showIn(activity, detail, method, isSubscription)
        // Subscriptions go straight to the Stripe subscribe coroutine with an empty string
        // argument; one-off payments first create a server order.
        if (isSubscription) {
            launchWithContext(g_2.a
                , StripeSubscribeCoroutine(
                    this, "", null
                )
            )
        } else {
            createOrder(StripePurchaseHandler(this))
        }
    }
}

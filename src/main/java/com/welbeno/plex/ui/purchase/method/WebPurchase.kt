/*
 * Starts a web checkout: after the base fragment attaches and stores its state, it creates an
 * order and passes it to a WebPurchaseHandler along with the payment method and subscription flag.
 */
package com.welbeno.plex.ui.purchase.method

import com.evnozo.core.repository.entity.PaymentMethod
import com.evnozo.core.repository.entity.PlanDetail
import com.welbeno.plex.ui.purchase.CheckoutActivity
import app.purchase.WebPurchaseHandler
import app.plans.ui.handler

class WebPurchase : BasePurchase() {
    override fun showIn(activity : CheckoutActivity, detail: PlanDetail, method: PaymentMethod, isSubscription: Boolean) {
        super.showIn(activity, detail, method, isSubscription)
        createOrder(handler(WebPurchaseHandler(this, method, isSubscription)))
    }
}

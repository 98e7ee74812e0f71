/*
 * Starts an Alipay checkout. After the base fragment attaches and stores the plan, payment method
 * and subscription flag, it creates an order. The resulting OrderInfo goes to an
 * AlipayPurchaseFunction built around this fragment and wrapped by handler.
 */
package com.welbeno.plex.ui.purchase.method

import android.text.TextUtils
import com.evnozo.core.repository.entity.PaymentMethod
import com.evnozo.core.repository.entity.PlanDetail
import com.welbeno.plex.ui.purchase.CheckoutActivity
import app.purchase.AlipayPurchaseFunction
import app.plans.ui.handler

class AlipayPurchase : BasePurchase() {
    companion object {
        const val DEFAULT_CODE2 = 0
    }

    override fun showIn(activity: CheckoutActivity, detail: PlanDetail, method: PaymentMethod, isSubscription: Boolean) {
        super.showIn(activity, detail, method, isSubscription)
        createOrder(handler(AlipayPurchaseFunction(this)))
    }

    /**
     * Copies the three known keys, resultStatus, result and memo, from a raw result map into
     * fields. Other keys are ignored, a null map leaves all three fields null, and a key absent
     * from the map leaves its field null.
     */
    class PayResult(rawResult: Map<String?, String?>?) {
        var resultStatus: String? = null
        var result: String? = null
        var memo: String? = null

        override fun toString(): String = "resultStatus={$resultStatus};memo={$memo};result={$result}"

        init {
            if (rawResult != null) {
                for (key in rawResult.keys) {
                    if (TextUtils.equals(key, "resultStatus")) {
                        resultStatus = rawResult[key]
                    } else if (TextUtils.equals(key, "result")) {
                        result = rawResult[key]
                    } else if (TextUtils.equals(key, "memo")) {
                        memo = rawResult[key]
                    }
                }
            }
        }
    }
}

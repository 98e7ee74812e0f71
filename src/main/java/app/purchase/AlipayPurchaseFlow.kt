package app.purchase

import app.logging.withTag
import app.plans.ui.PurchaseAction as PurchaseStatus
import com.alipay.sdk.app.PayTask
import com.evnozo.core.repository.entity.OrderInfo
import com.welbeno.plex.ui.purchase.method.AlipayPurchase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Pays [orderString] with Alipay off the main thread, then checks the order if the payment succeeded.
 */
 internal  suspend  fun AlipayPurchase.runPurchase(payTask: PayTask, orderString: String, orderInfo: OrderInfo) {
    // payV2 blocks until the Alipay screen returns, so it runs on the IO dispatcher to keep the
    // calling thread free.
    val payResult = withContext(Dispatchers.IO) {
        AlipayPurchase.PayResult(payTask.payV2(orderString, true))
    }
    withTag(className).log("支付宝支付完成 $payResult")

    val resultStatus = payResult.resultStatus
    // 判断resultStatus 为9000则代表支付成功
    if (resultStatus == "9000") {
        // A short pause before checking the order, so the status is queried only after the payment
        // has been reported.
        delay(500)
        checkOrder(orderInfo.orderId)

    } else {
        // Every status other than success ends the purchase as cancelled.
        finishWithError(PurchaseStatus.CANCEL)
    }
}

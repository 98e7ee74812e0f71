/*
 * Wraps one Alipay payment as a LaunchBlock. Its run hands the task, order string and order info
 * to AlipayPurchase.runPurchase and returns that call's result. The completion argument is never
 * stored or used.
 */
package app.purchase

import com.alipay.sdk.app.PayTask
import com.evnozo.core.repository.entity.OrderInfo
import com.welbeno.plex.ui.purchase.method.AlipayPurchase
import kotlin.coroutines.Continuation

/**
 * The coroutine AlipayPurchaseFunction launches: pays [orderString] with [task] and checks [info]
 * (AlipayPurchase.runPurchase). The decompiled caller passes a null continuation last.
 */
class AlipayPurchaseCoroutine(
    private val purchase: AlipayPurchase,
    private val task: PayTask,
    private val orderString: String,
    private val info: OrderInfo,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : LaunchBlock() {
    override suspend fun run() = purchase.runPurchase(task, orderString, info)
}

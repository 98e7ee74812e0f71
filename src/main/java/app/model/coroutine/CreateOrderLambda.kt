/*
 * Creates an order for a plan and reports the outcome to a binder. The payment method and the
 * fallback flag pick which repository call runs. Code 0 is passed on as success. Code 141 triggers
 * a lookup of the latest order, and any other code goes back unchanged. The createOrder extension
 * builds this lambda and runs it through newBinder with its second argument set to true.
 */
package app.model.coroutine

import com.evnozo.core.app.model.base.ModelBinder
import com.evnozo.core.repository.entity.PaymentMethod
import com.evnozo.core.repository.entity.PlanDetail
import com.evnozo.core.repository.common.Resource
import com.evnozo.core.repository.entity.OrderInfo
import app.model.async.newBinder

class CreateOrderLambda(
    private val method: PaymentMethod,
    private val useFallback: Boolean,
    private val model: SubscriptionContext,
    private val plan: PlanDetail
) {
    suspend operator fun invoke(binder: ModelBinder<OrderInfo>) {

        // A method counts as Stripe only when its channel is not alipay, so a Stripe method on the
        // alipay channel takes the non-Stripe branches.
        val isStripe = method.id == "stripe" && method.channelId != "alipay"

        val createResult: Resource<OrderInfo> =
            when {
                (useFallback && isStripe) || method.id == "google_play" -> {
                    Resource(0, data = null)
                }

                // With the fallback flag set and no Stripe, the coupon order call runs with null
                // as its third argument.
                useFallback && !isStripe -> {
                    model.repo.createCouponOrder(
                        plan.planId,
                        method.id,
                        null,
                        method.channelId
                    )
                }

                // Without the fallback flag, Stripe uses createOrder and every other method uses
                // createPlanOrder.
                !useFallback && isStripe -> {
                    model.repo.createOrder(plan.planId, method.id, method.channelId)
                }

                else -> {
                    model.repo.createPlanOrder(plan.planId, method.id, method.channelId)
                }
            }

        if (createResult.code == 0) {
            // ✅ 成功：把 data 继续交给下一步
            // Google Play and a Stripe subscription create no order here: an empty one goes on.
            val data = createResult.data ?: OrderInfo()
            binder.notifySuccess(data)
            return
        }

        // Only 141 goes on to the latest-order lookup; any other non-zero code ends here.
        if (createResult.code != 141) {
            // ❌ 其它错误：直接上抛
            binder.notifyResult(createResult)
            return
        }

        /* ================= BUSINESS CHECK ================= */

        val latestOrder = model.repo.fetchLatestOrder()

        if (latestOrder.code == 0 && latestOrder.data?.packageDetail?.id == plan.planId) {
            // ‼️ 命中 141：最新订单是同一套餐时，保留原 message/data/body 以 141 返回
            val newRes =
                Resource(
                    code = 141,
                    message = createResult.message,
                    data = createResult.data,
                    body = createResult.body
                )
            binder.notifyResult(newRes)
        } else {
            // If the lookup fails, or the latest order is for another plan, the create result is
            // passed on as it came.
            binder.notifyResult(createResult)
        }
    }
}

/** Creates the order for [plan] paid by [method] ([useFallback]: a subscription); the binder gets the order. */
fun SubscriptionContext.createOrder(method: PaymentMethod, useFallback: Boolean, plan: PlanDetail, callback: ModelBinder<OrderInfo>.() -> Unit) =
    newBinder(callback, true) { binder -> CreateOrderLambda(method, useFallback, this@createOrder, plan)(binder) }

/*
 * A headless fragment that each payment method extends to run one checkout. showIn attaches it to
 * the checkout activity and records the plan, payment method and subscription flag that every
 * later call reads. createOrder and checkOrder wire a ModelBinder to a view model and route its
 * outcome to handler objects built around this fragment. finishPayment and finishWithError report
 * to the activity and then detach the fragment. Because plan and method are lateinit, showIn must
 * run before any of these.
 */
package com.welbeno.plex.ui.purchase.method

import android.os.Bundle
import org.koin.androidx.viewmodel.ext.android.getViewModel
import androidx.viewbinding.ViewBinding as BindingHolder
import com.evnozo.core.app.model.base.ModelBinder
import com.evnozo.core.repository.entity.OrderInfo
import com.evnozo.core.repository.entity.PaymentMethod
import com.evnozo.core.repository.entity.PaymentRecord
import com.evnozo.core.repository.entity.PlanDetail
import com.welbeno.plex.ui.base.PlexFragment
import com.welbeno.plex.ui.purchase.CheckoutActivity
import app.plans.ui.PurchaseCallback
import app.plans.ui.handler
import app.plans.ui.PurchaseAction as PurchaseError
import app.model.async.newBinder
import app.model.coroutine.CreateOrderLambda
import app.model.coroutine.checkOrder
import app.model.coroutine.loadSubscription
import app.model.coroutine.RepoSession
import app.model.coroutine.SubscriptionContext

open class BasePurchase
    : PlexFragment<BindingHolder>(null) {
    companion object {
        const val DEFAULT_CODE = 0
    }

    // Resolved through Koin on first use. NONE skips locking, so a first access from two threads
    // at once could create it twice.
    val checkoutViewModel: SubscriptionContext by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<SubscriptionContext>()
    }

    internal lateinit var plan: PlanDetail
    lateinit var method: PaymentMethod
    var isSubscription: Boolean = false

    val loadViewModel: RepoSession by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<RepoSession>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance across activity recreation, so the plan, method and flag set in
        // showIn survive a configuration change.
        setRetainInstance(true)
    }

    open fun showIn(activity : CheckoutActivity, detail: PlanDetail, method: PaymentMethod, subscription: Boolean) {
        val transaction = activity.supportFragmentManager.beginTransaction()
        // Container id 0 adds the fragment without a view; the checkout's class name is its tag, which removeFragment looks up.
        transaction.add(0, this, activity.className)
        // Committed synchronously so the fragment is attached before subclasses use its activity
        transaction.commitNowAllowingStateLoss()

        // These are assigned after the commit. Subclasses call super first, so the values are in
        // place before they create orders or start billing.
        plan = detail
        this.method = method
        isSubscription = subscription
    }

    // The state reaches the activity only if it implements PurchaseCallback; otherwise the result
    // is dropped. The fragment is removed in either case.
    fun finishPayment(state: PaymentRecord.PaymentState) {
        with (activity) {
            if (this is PurchaseCallback) {
                this.onPaymentResult(state, getPlan(), method, isSubscription)
            }
        }

        removeSelf()
    }

    // The isAdded check keeps a repeated finish, or one after detachment, away from
    // parentFragmentManager, which throws when the fragment is not attached.
    fun removeSelf() {
        if (isAdded) {
            parentFragmentManager.beginTransaction()
                .remove(/* fragment = */ this)
                .commitAllowingStateLoss()
        }
    }

    // The first block sets up the binder: failures go to OrderCreateFailureHandler, and each
    // OrderInfo observed with this fragment as owner goes to OrderIdCallbackHandler together with
    // success.
    fun createOrder(success: (OrderInfo) -> Unit) {
        val model = checkoutViewModel
        // The plan is read here, before the binder runs, so calling this before showIn fails at
        // this line.
        val detail = getPlan()
        ModelBinder<OrderInfo>(
            {
                onResult = handler(OrderCreateFailureHandler(this@BasePurchase))
                observe(this@BasePurchase, handler(OrderIdCallbackHandler(this@BasePurchase, success)))
            },
            // The initializer: the order is created in the model's scope once the binder is observed.
            { model.newBinder(this, true) { binder ->
                CreateOrderLambda(method
                    , isSubscription
                    , model
                    , detail
                )(binder)
            } }
        )
    }

    // Falls back to the orderId argument when no id is passed. With no id, a subscription is
    // confirmed by reloading it, and a one-off purchase finishes as PAID straight away. With an
    // id, the checkout model checks that order and its PaymentRecord goes to the status handlers.
    fun checkOrder(orderId: String?) {
        val oid = orderId ?: arguments?.getString("orderId")
        if (oid.isNullOrEmpty()) {
            if (isSubscription) {
                ModelBinder<OrderInfo>(
                    {
                        onResult = handler(PurchaseResultHandler(this@BasePurchase))
                        observe(this@BasePurchase, handler(OrderInfoStatusHandler(this@BasePurchase)))
                    },
                    { loadViewModel.newBinder(this, true) { binder ->
                        loadViewModel.loadSubscription(binder)
                    } }
                )
            } else {
                finishPayment(PaymentRecord.PaymentState.PAID)
            }
        } else {
            ModelBinder<PaymentRecord>(
                {
                    onResult = handler(PurchaseSuccessHandler(this@BasePurchase))
                    observe(this@BasePurchase, handler(PaymentRecordStatusHandler(this@BasePurchase)))
                },
                { checkoutViewModel.newBinder(this, true) { binder ->
                    checkoutViewModel.checkOrder(
                        oid,
                        binder
                    )
                } }
            )
        }
    }

    fun getPlan(): PlanDetail {
        return plan
    }

    // Reports and removes the fragment the same way finishPayment does, but passes the error
    // through onPurchaseAction instead of a payment state.
    fun finishWithError(error: PurchaseError) {
        with(activity) {
            if (this is PurchaseCallback) {
                onPurchaseAction(error)
            }
        }
        removeSelf()
    }
}

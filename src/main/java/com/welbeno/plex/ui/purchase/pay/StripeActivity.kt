/*
 * Turns card details into a Stripe card token for buying or subscribing to a plan, and shows the
 * outcome in dialogs. onCreate reads the plan, payment method and optional order id from the
 * intent. It then wires the pay button and asks the view model for the Stripe keys, passing
 * loading, result and key callbacks to handler objects that receive this activity. The pay button
 * reads stripeKey, a lateinit field that must be assigned before the first tap.
 * handlePaymentResult is the single place where a result code becomes an alert, a specific dialog
 * or a logout.
 */
package com.welbeno.plex.ui.purchase.pay

import android.os.Bundle
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.ui.base.BaseActivity
import com.welbeno.plex.ui.dialog.CommonDialog.Companion.setMessage
import com.evnozo.core.repository.entity.PaymentMethod
import com.evnozo.core.repository.entity.PlanDetail
import com.evnozo.core.repository.entity.StripeKey
import com.welbeno.plex.R
import com.welbeno.plex.databinding.ActivityStripeBinding
import com.welbeno.plex.ui.dialog.CommonDialog
import com.stripe.android.Stripe
import app.webpay.check.StripeTokenCallback
import com.evnozo.core.repository.common.Resource
import util.DialogUtils
import app.model.coroutine.PlanJsonContext
import app.model.coroutine.getStripeKey
import app.plans.ui.handler

class StripeActivity : BaseActivity<ActivityStripeBinding>(ActivityStripeBinding::inflate) {
    /**
     * Resolved through Koin on first use; LazyThreadSafetyMode.NONE skips locking, so two threads
     * touching it first at once could each resolve it.
     */
    val viewModel: PlanJsonContext by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<PlanJsonContext>()
    }
    lateinit var plan: PlanDetail
    lateinit var paymentMethod: PaymentMethod
    /**
     * An empty string means there is no order, and it also selects the subscription key when
     * paying.
     */
    @JvmField var orderId = ""
    lateinit var stripeKey: StripeKey

    /** The loading dialog, as the handlers call it. */
    val loader get() = progressDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val toolbar = bind.includeToolbar.toolbar
        setToolbar(toolbar)
        // Set first, so any early finish or back press reports RESULT_CANCELED to the caller.
        setResult(RESULT_CANCELED)
        val extraPlan = intent.getParcelableExtra<PlanDetail>("param-plan")
        val extraMethod = intent.getParcelableExtra<PaymentMethod>("param-method")
        orderId = intent.getStringExtra("param-order-id") ?: ""
        // Finishing before the assignments leaves plan and paymentMethod unset, so nothing after
        // this may touch them on that path.
        if (extraPlan == null || extraMethod == null) {
            finish()
            return
        }
        plan = extraPlan
        paymentMethod = extraMethod
        bind.btnPay.setDebouncedClickListener {
            // Null when the card widget does not hold valid card data; the user sees an alert and
            // no token request is made.
            val cardParams = bind.input.cardParams
            if (cardParams == null) {
                DialogUtils.showAlert(R.string.invalid_credit_card_info, this@StripeActivity)
                return@setDebouncedClickListener
            }
            loader.setLoading(true)
            // Without an order id the subscription key is used
            val key = if (orderId.isEmpty()) stripeKey.subscription else stripeKey.payment
            // The !! throws if the chosen key is null; the token result is delivered to
            // StripeTokenCallback, not returned here.
            Stripe(this@StripeActivity, key!!).createCardToken(
                cardParams,
                callback = StripeTokenCallback(this@StripeActivity)
            )
        }

        viewModel.getStripeKey {
            onLoading = handler(StripeLoadingHandler(this@StripeActivity))
            onResult = handler(StripeResultHandler(this@StripeActivity))
            observe(this@StripeActivity, handler(StripeKeyHandler(this@StripeActivity)))
        }
    }

    companion object {
        const val REQUEST_CODE = 0

        @JvmStatic
        fun handlePaymentResult(activity: StripeActivity, result: Resource<*>) {
            // Codes -3 and 140 map to their own alert text, and any unlisted code gets the generic
            // payment error. Code -2 logs out and 141 to 143 show their own dialogs; these return
            // early, so showAlert at the end runs only for the alert cases.
            val info = when (result.code) {
                -3 -> R.string.alert_unknown_net
                -2 -> {
                    activity.logout()
                    return
                }

                140 -> R.string.subscription_failed
                141 -> {
                    CommonDialog(activity).apply {
                        setTitleText(R.string.repeat_subscription)
                        setMessage(R.string.repeat_subscription_info)
                        setFirstButton(R.string.ensure, CommonDialog.emptyAction)
                        show()
                    }
                    return
                }

                142 -> {
                    CommonDialog(activity).apply {
                        setTitleText(R.string.unable_to_subscribe)
                        setMessage(
                            message = activity.getString(
                                R.string.unable_to_subscribe_info,
                                activity.plan.deviceCount.toString()
                            )
                        )
                        setFirstButton(R.string.ensure, CommonDialog.emptyAction)
                        show()
                    }
                    return
                }

                143 -> {
                    CommonDialog(activity).apply {
                        setTitleText(R.string.unable_to_purchase)
                        setMessage(R.string.unable_to_purchase_info)
                        setFirstButton(R.string.ensure, CommonDialog.emptyAction)
                        show()
                    }
                    return
                }

                else -> R.string.payment_unknown_error
            }
            DialogUtils.showAlert(info, activity)
        }
    }
}

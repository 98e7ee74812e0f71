/*
 * Runs the checkout screen for one plan. It reads the plan from the launching intent and builds a
 * payment-method list with a price header as its first row. The subscription option and prices are
 * recomputed whenever a method is picked or the subscription box changes. The purchase button
 * hands the plan to a handler chosen by method id, and results return through the PurchaseCallback
 * methods, which hide progress, show a toast or dialog and remove the fragment tagged with
 * className. The plan must be set before any selection or price update runs, so onCreate assigns
 * it before creating the adapter.
 */
package com.welbeno.plex.ui.purchase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.fragment.app.commit
import analytics.PurchaseInfo
import app.logging.Logger2 as Logger
import app.model.async.UserViewModel
import app.model.async.load
import app.plans.ui.PaymentMethodAdapter
import app.plans.ui.PurchaseAction
import app.plans.ui.PurchaseCallback
import app.plans.ui.handler
import app.ui.base.BaseActivity
import com.evnozo.core.repository.entity.PaymentMethod
import com.evnozo.core.repository.entity.PaymentRecord
import com.evnozo.core.repository.entity.PlanDetail
import com.welbeno.plex.R
import com.welbeno.plex.ui.dialog.CommonDialog
import com.welbeno.plex.ui.dialog.CommonDialog.Companion.setMessage
import com.welbeno.plex.ui.purchase.method.AlipayPurchase
import com.welbeno.plex.ui.purchase.method.GooglePurchase
import com.welbeno.plex.ui.purchase.method.StripePurchase
import com.welbeno.plex.ui.purchase.method.WebPurchase
import com.welbeno.plex.databinding.ActivityCheckoutBinding
import com.welbeno.plex.databinding.LayoutCheckoutHeaderBinding
import app.model.coroutine.RepoContext
import util.DialogUtils

class CheckoutActivity : BaseActivity<ActivityCheckoutBinding>(ActivityCheckoutBinding::inflate),
    PurchaseCallback {

    /**
     * Does nothing when no fragment carries the className tag, so it is harmless to call from both
     * onDismiss and onDestroy.
     */
    private fun removeFragment() {
        supportFragmentManager.findFragmentByTag(className)?.let {
            supportFragmentManager.commit {
                remove(it)
            }
        }
    }

    private val purchaseViewModel: UserViewModel by viewModel()
    val userViewModel: RepoContext by viewModel()

    lateinit var plan: PlanDetail

    lateinit var headerBinding: LayoutCheckoutHeaderBinding

    lateinit var paymentAdapter: PaymentMethodAdapter

    /**
     * The subscription section shows only when the method's flag equals 1, the plan allows
     * subscribing and the plan lists this method id. The checkbox itself is visible only for
     * stripe, paypal and paymentwall. For google_play with flag 1 and listed, the section shows,
     * the box is GONE but still checked, so the purchase counts as a subscription.
     */
    private fun selectedPayMethod(method: PaymentMethod) {
        Logger.withTag(className).info("选中支付方式 $method")
        // 是否需要显示订阅选项
        // 先判断这个支付方式能否订阅
        val shoudShowSubscription: Boolean

        if (method.canSubscription == 1) {
            shoudShowSubscription =
                plan.canSubscribe && plan.canSubscribeMethod.contains(method.id)
        } else {
            shoudShowSubscription = false
        }

        // 订阅选项
        binding.linearSubscription.visibility =
            if (shoudShowSubscription) View.VISIBLE
            else View.GONE
        binding.cbSubscription.visibility =
            if (shoudShowSubscription && when (method.id) {
                    "stripe",
                    "paypal",
                    "paymentwall" -> true

                    else -> false
                }
            ) View.VISIBLE
            else View.GONE
        // Changing isChecked also triggers the listener set in onCreate. The explicit call below
        // covers the case where the state is unchanged and no listener fires.
        binding.cbSubscription.isChecked = shoudShowSubscription

        updatePriceDisplay()
    }

    private fun updatePriceDisplay() {
        // The upgrade price applies only to an update bought without subscribing. With price 9.99,
        // priceForUpgrade 4.50 and the box unchecked, finalPrice becomes 4.50, the total and
        // button show 4.50, and the plan-price row still shows 9.99.
        val isUpgrading = plan.isUpdate && !binding.cbSubscription.isChecked
        val price =
            if (isUpgrading) plan.priceForUpgrade
            else plan.price
        plan.finalPrice = price
        // 是否显示升级价格区域
        headerBinding.constraintUpgrade.visibility = if (isUpgrading) {
            View.VISIBLE
        } else {
            View.GONE
        }

        val symbol = plan.currencySymbol
        // With an empty symbol no text is rewritten, though finalPrice has already been updated
        // above.
        if (symbol.isNotEmpty()) {
            // Rounds to two decimals in the default locale, so "$" and 4.5 give "$4.50".
            headerBinding.tvCheckoutPlanPrice.text = "%s%.2f".format(
                symbol, plan.price)
            headerBinding.tvCheckoutUpgradePrice.text = "%s%.2f".format(
                symbol, plan.priceForUpgrade)
            headerBinding.tvCheckoutTotalPrices.text = "%s%.2f".format(
                symbol, price)
            binding.btnPurchase.text = (getString(R.string.pay_now) + " %s%.2f").format(
                symbol, price)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // [start] 初始化toolbar
        val toolbar = binding.includeToolbar.toolbar
        setToolbar(toolbar)
        // [end] 初始化toolbar
        val pPlan = intent.getParcelableExtra<PlanDetail>("extra-plan")
        if (pPlan == null) {
            Logger.withTag(className).error("入参异常 plan==null")
            DialogUtils.showToast(R.string.unknown_error, this)
            finish()
            return
        }
        this.plan = pPlan
        Logger.withTag(className).info("套餐包id=${pPlan.planId}")

        // The recycler is passed only for layout params and the view is not attached to it. The
        // adapter places it as row zero.
        this.headerBinding = LayoutCheckoutHeaderBinding.bind(
            LayoutInflater.from(this@CheckoutActivity)
                .inflate(R.layout.layout_checkout_header, binding.recycler, false)
        )
        paymentAdapter = PaymentMethodAdapter(
            headerBinding.root,
            onMethodSelected = ::selectedPayMethod
        )
        binding.recycler.adapter = paymentAdapter

        purchaseViewModel.load {
            onLoading = handler(CheckoutLoadingObserver(this@CheckoutActivity))
            observe(this@CheckoutActivity, handler(CheckoutUserInfoHandler(this@CheckoutActivity)))
        }

        binding.cbSubscription.setOnCheckedChangeListener { _, _ -> updatePriceDisplay() }

        binding.btnPurchase.setDebouncedClickListener {
            // 列表第一项是头部，减一得到支付方式下标
            val method = paymentAdapter.methods.getOrNull(paymentAdapter.selectedPosition - 1)
            // A header selection (selectedPosition 0) gives index -1 and an out-of-range position
            // gives null, so the click only logs.
            if (method == null) {
                Logger.withTag(className).error("支付方式异常 ${paymentAdapter.itemCount} ${paymentAdapter.selectedPosition - 1}")
                return@setDebouncedClickListener
            }
            binding.progressPurchase.visibility = View.VISIBLE
            val isSubscription = binding.cbSubscription.isChecked
            Logger.withTag(className).info("支付， 套餐=${plan.planId} 支付方式=${method.id} 订阅=$isSubscription")
            // Maps the method id to a purchase flow, with paypal, payssion and paymentwall sharing
            // the web flow. Unknown ids are logged and the click stops here.
            val payment = when (method.id) {
                "alipay_global" -> AlipayPurchase()
                "google_play" -> GooglePurchase()
                "paypal",
                "payssion",
                "paymentwall" -> WebPurchase()

                "stripe" -> StripePurchase()

                else -> {
                    Logger.withTag(className).error("不支持的支付方式 id=${method.id}")
                    return@setDebouncedClickListener
                }
            }
            // Logged with the plan as it stands, including the finalPrice chosen by
            // updatePriceDisplay.
            eventTracker.logBeginCheckout(applicationContext, PurchaseInfo(plan, method, isSubscription))
            payment.showIn(this@CheckoutActivity, plan, method, isSubscription)
        }
    }

    /**
     * Shared cleanup for every purchase outcome reported through the callbacks.
     */
    override fun onDismiss() {
        binding.progressPurchase.visibility = View.GONE
        removeFragment()
    }

    /**
     * Each action only picks a toast message, and every path then runs the same cleanup.
     */
    override fun onPurchaseAction(action: PurchaseAction) {
        when (action) {
            PurchaseAction.GOOGLE_USER_CANCEL -> DialogUtils.showToast(R.string.payment_canceled, this)
            PurchaseAction.GOOGLE_NO_FOUND_SKU -> DialogUtils.showToast(R.string.unknown_error, this)
            // Google支付 订单状态未知
            PurchaseAction.GOOGLE_PAYMENT_UNKNOWN -> DialogUtils.showToast(R.string.payment_unknown_error, this)
            PurchaseAction.WEBPAY_FINISH_AND_SUCCESS -> DialogUtils.showToast(R.string.payment_canceled, this)
            else -> DialogUtils.showToast(R.string.unknown_error, this)
        }
        onDismiss()
    }

    /**
     * 展示支付结果
     */
    override fun onPaymentResult(
        state: PaymentRecord.PaymentState,
        plan: PlanDetail,
        method: PaymentMethod,
        isSubscription: Boolean
    ) {
        binding.progressPurchase.visibility = View.GONE
        // Yields a pair of string resources. Any state other than PAID or PENDING is shown as
        // failure.
        val (title, message) = when (state) {
            PaymentRecord.PaymentState.PAID -> {
                val titleRes = if (isSubscription) R.string.subscription_succeed
                else R.string.payment_success_title
                titleRes to R.string.payment_success_message
            }

            PaymentRecord.PaymentState.PENDING -> R.string.payment_pending_title to R.string.payment_pending_message

            else -> R.string.payment_failed_title to R.string.payment_failed_message
        }
        CommonDialog(this).let { fmt ->
            fmt.setTitleText(title)
            fmt.setMessage(message)
            // Confirming closes the checkout screen whatever the outcome.
            fmt.setFirstButton(R.string.ensure) {
                finish()
            }
            fmt.show()
        }

        // Runs right after the dialog is shown, without waiting for it. Only a PAID state records
        // a purchase event.
        onDismiss()
        if (state == PaymentRecord.PaymentState.PAID) {
            eventTracker.logPurchase(applicationContext, PurchaseInfo(plan, method, isSubscription))
        }
    }

    /** The name the Java payment-method handler calls [selectedPayMethod] by. */
    fun selectPaymentMethod(method: PaymentMethod) = selectedPayMethod(method)

    /**
     * Also drops the tagged fragment when the activity goes away without a callback having
     * dismissed it.
     */
    override fun onDestroy() {
        super.onDestroy()
        removeFragment()
    }
}

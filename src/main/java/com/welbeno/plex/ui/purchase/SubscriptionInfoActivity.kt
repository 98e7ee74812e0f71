/*
 * Shows the current subscription order and lets an active one be changed. Loading goes through the
 * injected RepoSession, whose load block attaches loading, result and observed-order handlers
 * built around this activity. bindOrder fills the plan, price, payment logo and state views, and
 * switches between the subscription panel and the empty placeholder. Tapping the change area opens
 * SubscriptionManagerActivity with the remembered subscription id, waits for its result, and
 * rebinds from the returned order.
 */
package com.welbeno.plex.ui.purchase

import android.app.Activity
import android.os.Bundle
import android.view.View
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.ui.base.BaseActivity
import app.result.startActivityForResultAwait as startForResult
import com.bumptech.glide.Glide
import com.evnozo.core.repository.entity.OrderInfo
import com.welbeno.plex.R
import com.welbeno.plex.databinding.ActivitySubscriptionInfoBinding
import intents.IntentFactory
import app.model.coroutine.RepoSession
import app.model.coroutine.load
import app.plans.ui.handler

class SubscriptionInfoActivity :
    BaseActivity<ActivitySubscriptionInfoBinding>(
        ActivitySubscriptionInfoBinding::inflate
    ) {

    /**
     * Created on first access without synchronization; that first access happens in onCreate, on
     * the main thread.
     */
    private val viewModel: RepoSession by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<RepoSession>()
    }

    /**
     * Id sent to the manager screen. Only bindOrder updates it, and only for an order with a
     * package detail, so a tap before such an order is bound sends 0.
     */
    private var subscriptionId: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbar(binding.includeToolbar.toolbar)

        binding.constrainChange.setDebouncedClickListener {
            // Launches the manager screen and awaits its outcome; run then reads resultCode and
            // data from the returned result.
            startForResult(
                IntentFactory.createIntent(
                    this@SubscriptionInfoActivity,
                    SubscriptionManagerActivity::class.java,
                    arrayOf("extra-id" to subscriptionId)
                )
            ).run {
                if (resultCode == Activity.RESULT_OK) {
                    // Without result data the current state is kept; a result without an order closes the screen
                    data?.let {
                        bindOrder(it.getParcelableExtra<OrderInfo>("extra-order") ?: run {
                            finish()
                            return@setDebouncedClickListener
                        })
                    }
                }
            }
        }

        viewModel.load {
            onLoading = handler(SubscriptionInfoLoadingObserver(this@SubscriptionInfoActivity))
            onResult = handler(SubscriptionInfoResultHandler(this@SubscriptionInfoActivity))
            observe(this@SubscriptionInfoActivity, handler(SubscriptionInfoOrderHandler(this@SubscriptionInfoActivity)))
        }

    }

    fun bindOrder(orderInfo: OrderInfo) {
        val packageDetail = orderInfo.packageDetail
        // An order counts as empty only when its order id is blank and its subscription id is
        // negative; for example, orderId "" with subscriptionId 3 still shows the panel.
        val isEmptyOrder = orderInfo.orderId.isEmpty() && orderInfo.subscriptionId < 0
        if (packageDetail != null) {
            subscriptionId = orderInfo.subscriptionId
            val deviceCount = packageDetail.deviceCount
            binding.tvPlanName.text = "${packageDetail.name} / ${resources.getQuantityString(R.plurals.device_count, deviceCount, deviceCount)}"
            // Currency code followed by the price to two decimals, e.g. code USD with price 9.5
            // gives "USD 9.50".
            val price = "%s %.2f".format(packageDetail.currencyCode, packageDetail.price);
            binding.tvPrice.text = getString(R.string.subscription_price, price)
            Glide.with(this).load(orderInfo.paymentLogo).into(binding.ivLogo)
            // Only a status of exactly "active" makes the change area tappable and selects the
            // active label.
            binding.constrainChange.isClickable = orderInfo.status == "active"
            binding.tvState.setText(if (orderInfo.status == "active") R.string.subscription_state_active else R.string.subscription_state_inactive)
        }
        // Visibility is set even when packageDetail is null, so the empty or panel state is
        // refreshed while the panel keeps its previous texts.
        binding.tvNothing.visibility = if (isEmptyOrder) View.VISIBLE else View.GONE
        binding.ivNothing.visibility = if (isEmptyOrder) View.VISIBLE else View.GONE
        binding.linearSubscription.visibility = if (isEmptyOrder) View.GONE else View.VISIBLE
    }
}

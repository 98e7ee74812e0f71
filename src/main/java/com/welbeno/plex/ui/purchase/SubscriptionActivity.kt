/*
 * Shows Play subscription plans grouped by device count, lets the user step through those counts
 * with minus and plus buttons, and runs either a purchase or an order recovery through
 * PlayPurchase, turning each UiState result into a dialog. packageData and currentIndex are fields
 * exposed to Java callers, and this class never assigns packageData itself; refreshPlans reads
 * both to choose a device count and filter the list that PlanAdapter shows. The purchase button
 * takes the adapter's selected plan, checks it with canPurchase against the user info and the
 * latest order, and then starts billing. Initial loading starts inside mustLogin, with the
 * progress bar shown first.
 */
package com.welbeno.plex.ui.purchase

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseActivity
import com.evnozo.core.repository.entity.PlanDetail
import com.evnozo.core.repository.entity.PlayPackageData
import com.evnozo.core.repository.entity.UserInfo
import com.welbeno.plex.R
import com.welbeno.plex.databinding.ActivitySubscriptionBinding
import com.welbeno.plex.ui.dialog.CommonDialog
import util.DialogUtils
import kotlin.jvm.internal.Ref.LongRef
import app.logging.Logger2 as Logger
import app.plans.ui.PlanAdapter
import app.plans.ui.SubscriptionBackHandler
import app.plans.ui.UiState
import com.evnozo.core.repository.common.Resource
import app.model.coroutine.RepoSession
import app.util.dp
import app.model.async.GoogleModel
import app.model.async.UserViewModel
import app.plans.ui.handler
import app.plans.ui.action
import com.welbeno.plex.ui.dialog.CommonDialog.Companion.setMessage
import org.koin.androidx.viewmodel.ext.android.getViewModel

class SubscriptionActivity : BaseActivity<ActivitySubscriptionBinding>(ActivitySubscriptionBinding::inflate) {
    /**
     * Holds the device-count list (nums) and every package; refreshPlans filters the packages by
     * the count that currentIndex selects.
     */
    @JvmField var packageData: PlayPackageData? = null

    /**
     * An index into packageData.nums; the minus and plus handlers keep it within 0 until
     * nums.size, and null disables both buttons.
     */
    @JvmField var currentIndex: Int? = null

    private val googleModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel<GoogleModel>() }
    /** The Play packages' view model as the Java user-info handler reads it (Koin gives the same instance). */
    @JvmField val subscriptionModel = lazy(LazyThreadSafetyMode.NONE) { getViewModel<GoogleModel>() }
    private val repoSession by lazy(LazyThreadSafetyMode.NONE) { getViewModel<RepoSession>() }
    private val userViewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel<UserViewModel>() }

    private val planAdapter = PlanAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.ivBack.setDebouncedClickListener { onBackPressed() }

        binding.recycler.adapter = planAdapter
        binding.recycler.itemAnimator?.changeDuration = 0 // 禁用变更动画
        binding.recycler.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // Only the left offset is set, so every item, the first included, gets a 12dp gap
                // on its left side.
                outRect.left = 12.dp(this@SubscriptionActivity)
            }
        })
        binding.btnPurchase.setDebouncedClickListener {
            val s = planAdapter.selectedPosition
            // A negative selectedPosition means no plan is chosen, so the click does nothing.
            val plan = if (s >= 0) planAdapter.currentList[s] else null
            plan ?: return@setDebouncedClickListener
            purchasePlan(plan)
        }
        binding.btnRecovery.setDebouncedClickListener { resumeOrder() }

        binding.tvTutorial?.also { tv ->
            val lastClick = LongRef()
            tv.setOnClickListener {
                val current = System.currentTimeMillis()
                if (current - lastClick.element < 300) return@setOnClickListener
                lastClick.element = current

                val intent = Intent(this, SubscriptionTutorialActivity::class.java)
                startActivity(intent)
            }
        }

        val lastMinus = LongRef()
        binding.minusButton.setOnClickListener {
            val current = System.currentTimeMillis()
            if (current - lastMinus.element < 300) return@setOnClickListener
            lastMinus.element = current
            val data = packageData ?: return@setOnClickListener
            val index = currentIndex ?: return@setOnClickListener
            // At index 0 the index stays the same, but refreshPlans still runs and redraws the
            // same list.
            if (index - 1 >= 0) currentIndex = index - 1
            refreshPlans()
        }
        val lastPlus = LongRef()
        binding.plusButton.setOnClickListener {
            val current = System.currentTimeMillis()
            if (current - lastPlus.element < 300) return@setOnClickListener
            lastPlus.element = current
            val data = packageData ?: return@setOnClickListener
            val index = currentIndex ?: return@setOnClickListener
            // The upper bound is nums.size - 1. With three counts and index 2, the index does not
            // move.
            if (index + 1 < data.nums.size) currentIndex = index + 1
            refreshPlans()
        }

        mustLogin {
            binding.progress.isVisible = true
            // The progress bar is shown before this starts loading the user and package data.
            userViewModel.bindWith(handler(SubscriptionLoadInitializer(this@SubscriptionActivity)), 2)
        }
    }

    private suspend fun purchasePlan(plan: PlanDetail) {
        // The user info must already be loaded here, since the value is force-unwrapped.
        val userInfo = userViewModel.userInfo!!
        if (!canPurchase(userInfo, plan)) return

        binding.progress.isVisible = true
        // The numeric user id is passed as a string to go with the purchase.
        val result = PlayPurchase(this).purchase(plan, component.routeRules.userId.toString())
        binding.progress.isVisible = false

        // Idle is the result this code treats as a successful payment, and Loading is treated as a
        // cancellation; the success title depends on whether the plan is a subscription.
        when (result) {
            is UiState.Loading -> showResultDialog(R.string.payment_canceled)
            is UiState.Idle -> {
                val title = if (plan.canSubscribe) R.string.subscription_succeed
                else R.string.payment_success_title
                CommonDialog(this).apply {
                    setTitleText(title)
                    setMessage(R.string.payment_success_message)
                    setFirstButton(R.string.ensure, action(SubscriptionBackHandler(this@SubscriptionActivity)))
                    show()
                }
            }
            is UiState.Success -> showBillingError(result)
            is UiState.Failure -> showResultDialog(result.code)
            is UiState.Empty -> showResultDialog(R.string.google_play_not_install)
            is UiState.Done -> showResultDialog(R.string.unknown_error)
            is UiState.ErrorState -> showError(result.resource)
        }
    }

    private suspend fun resumeOrder() {
        binding.progress.isVisible = true

        // autoRecovered = true is passed, and the progress bar stays up until the matching dialog
        // has been requested.
        when (val result = PlayPurchase(this).resumeOrder(autoRecovered = true)) {
            is UiState.Loading -> showResultDialog(R.string.payment_canceled)
            is UiState.Idle -> showResultDialog(R.string.play_resume_order_success)
            is UiState.Success -> showBillingError(result)
            is UiState.Failure -> showResultDialog(result.code)
            is UiState.Empty -> showResultDialog(R.string.google_play_not_install)
            is UiState.Done -> showResultDialog(R.string.unknown_error)
            is UiState.ErrorState -> showError(result.resource)
        }

        binding.progress.isVisible = false
    }

    /**
     * 检查是否可购买
     *
     * @return true 表示可购买，false 表示不可购买
     */
    private suspend fun canPurchase(userInfo: UserInfo, plan: PlanDetail): Boolean {
        // expireAt is compared with the current epoch milliseconds. An expired membership, or the
        // role "trier", skips every later check and allows the purchase.
        if (System.currentTimeMillis() > userInfo.expireAt || userInfo.role == "trier") return true

        if (!plan.canSubscribe) {
            Logger.of(tag).warn("订阅不可用")
            DialogUtils.showTextDialog(this, plan.disabledReason)
            return false
        }

        binding.progress.isVisible = true
        // The latest order is fetched only for an active, non-trial user, so that a second
        // subscription can be detected.
        val resource = repoSession.repo.fetchLatestOrder()
        binding.progress.isVisible = false

        // A non-zero code is sent to showError, which maps 140 to 143 to dialogs and passes any
        // other code to handleError.
        if (resource.code != 0) {
            showError(resource)
            return false
        }

        resource.message?.also {
            Logger.of(tag).warn("重复订阅")
            showResultDialog(R.string.unable_to_purchase_info)
        }
        // A non-null message marks an existing order; in that case the warning dialog above is
        // shown and false is returned.
        return resource.message == null
    }

    private fun showBillingError(state: UiState.Success) {
        // Codes that have no entry here, such as 0 and 1, return without showing any dialog.
        val message = when (state.code) {
            -3 -> R.string.play_billing_error_service_timeout
            -2 -> R.string.play_billing_error_feature_not_supported
            -1 -> R.string.play_billing_error_service_disconnected
            2 -> R.string.play_billing_error_service_unavailable
            3 -> R.string.play_billing_error_billing_unavailable
            4 -> R.string.play_billing_error_item_unavailable
            5 -> R.string.play_billing_error_developer_error
            6 -> R.string.play_billing_error_error
            7 -> R.string.play_billing_error_item_already_owned
            8 -> R.string.play_billing_error_item_not_owned
            else -> return
        }.let { getString(it) }
        CommonDialog(this).apply {
            setTitleText(R.string.alert_tips)
            setMessage(message = message)
            setFirstButton(R.string.ensure, CommonDialog.DEFAULT_ACTION)
        }.show()
    }

    private fun refreshPlans() {
        val data = this.packageData
        val index = this.currentIndex

        if (data != null && index != null) {
            Logger.of(tag).info("nums = ${data.nums}, currentIndex = $index")
            // The buttons are enabled only away from the ends. For example, index 0 of three
            // counts disables minus and leaves plus enabled.
            binding.minusButton.isEnabled = index != 0
            binding.plusButton.isEnabled = index != data.nums.size - 1
            // For example, nums of [1, 3, 5] with index 1 gives a deviceCount of 3, so only
            // packages with a deviceCount of 3 are listed.
            val deviceCount = data.nums[index].toInt()
            binding.countLabel.text = deviceCount.toString()
            val packages = data.packages.filter { it.deviceCount == deviceCount }
            planAdapter.submitList(packages)
        } else {
            binding.minusButton.isEnabled = false
            binding.plusButton.isEnabled = false
            binding.countLabel.text = ""
            // If either field is null, the list is cleared and the counter is left blank.
            planAdapter.submitList(emptyList<PlanDetail>())
        }
    }

    fun showError(resource: Resource<*>) {
        val resId = when (resource.code) {
            140 -> R.string.subscription_failed
            141 -> R.string.repeat_subscription_info
            142 -> R.string.unable_to_subscribe
            143 -> R.string.unable_to_purchase_info

            else -> {
                // Any code outside 140 to 143 is handed to handleError, and no result dialog is
                // shown here.
                handleError(resource)
                return
            }
        }

        showResultDialog(resId)
    }

    private fun showResultDialog(resId: Int) {
        DialogUtils.showResultDialog(resId, this)
    }

    /** The name the Java package observer calls [refreshPlans] by. */
    fun updateView() = refreshPlans()

    companion object
}

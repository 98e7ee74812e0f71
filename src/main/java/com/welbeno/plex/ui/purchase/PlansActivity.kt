/*
 * Shows purchase plans as a row of device-count cells above a list of plans, and starts checkout
 * for a tapped plan once the user's account allows it. onCreate attaches both adapters, shows the
 * progress bar and starts loading the user through userModel with loading, result and user-info
 * handlers, while "update" events rebind the header through bindUserInfo. The count adapter is
 * built with updateSelectedPlans, which copies matching entries from planModel.plans into the plan
 * adapter. The plan adapter is built with checkOut, which reads userModel.userInfo, so both models
 * must hold data before taps give useful results.
 */
package com.welbeno.plex.ui.purchase

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseActivity
import com.evnozo.core.repository.entity.PlanDetail
import com.evnozo.core.repository.entity.UserInfo
import com.welbeno.plex.R
import com.welbeno.plex.databinding.ActivityPlansBinding
import com.welbeno.plex.databinding.ItemDeviceCountBinding
import com.welbeno.plex.databinding.ItemPlanBinding
import util.DialogUtils
import app.util.DimensionUtils
import kotlin.jvm.internal.Ref
import app.plans.ui.PlanDetailClickListener
import app.plans.ui.PlanItemClickListener
import app.plans.ui.handler
import intents.IntentFactory
import app.model.coroutine.PlanListHolder
import app.ui.display.ViewBindingHolder
import app.model.async.UserViewModel
import app.model.async.load
import java.text.SimpleDateFormat
import java.util.Locale

class PlansActivity : BaseActivity<ActivityPlansBinding>(ActivityPlansBinding::inflate) {
    internal val userModel by viewModel<UserViewModel>()
    val planModel by viewModel<PlanListHolder>()

    internal val deviceCountAdapter = DeviceCountAdapter(::updateSelectedPlans)
    private val planAdapter = PlanAdapter(::checkOut)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setToolbar(bind.includeToolbar.toolbar)
        bind.recyclerCount.adapter = deviceCountAdapter
        bind.recyclerCount.addItemDecoration(TopSpacingDecoration())
        bind.recyclerPlan.adapter = planAdapter
        bind.progress.visibility = View.VISIBLE

        // Each "update" event rebinds the header from the event's user, so later changes show
        // without reloading.
        userModel.observeEvent(this, "update") { bindUserInfo(it.user) }
        userModel.load({
            onLoading = handler(PlansLoadingObserver(this@PlansActivity))
            onResult = handler(PlansResultHandler(this@PlansActivity))
            observe(this@PlansActivity, handler(PlansUserInfoHandler(this@PlansActivity)))
        }, 4)
    }

    private fun bindUserInfo(info: UserInfo) {
        // Any value other than "NEVER", null included, gets the danger color.
        val color = when (info.expireRemindType) {
            "NEVER" -> ContextCompat.getColor(this, R.color.textSoft)
            else -> ContextCompat.getColor(this, R.color.danger)
        }
        bind.tvDeviceCount.setTextColor(color)
        // expireAt is compared with epoch milliseconds, so an expiry exactly equal to now still
        // reads as "expire at" and not "expired at".
        val text = if (System.currentTimeMillis() > info.expireAt) {
            R.string.package_expired_at
        } else {
            R.string.package_expire_at
        }
        bind.tvExpireDate.text = resources.getString(
            text, SimpleDateFormat(
                "yyyy-MM-dd", Locale.getDefault()
            ).format(info.expireAt)
        )
        // maxDeviceCount both picks the plural form and fills the number, e.g. 1 gives the
        // singular string.
        bind.tvDeviceCount.text = resources.getQuantityString(
            R.plurals.device_count, info.maxDeviceCount, info.maxDeviceCount
        )
    }

    /**
     * planType is matched against deviceCount, and the whole list is replaced, which is why the
     * full data set is redrawn; a count with no matching plans leaves the list empty.
     */
    internal fun updateSelectedPlans(planType: Int) {
        val filtered = planModel.plans.filter { it.deviceCount == planType }
        planAdapter.plans.clear()
        planAdapter.plans.addAll(filtered)
        planAdapter.notifyDataSetChanged()
    }

    /**
     * The checks run in order and the first match wins, e.g. a user with maxDeviceCount 3 tapping
     * a plan for 2 devices gets the device-count error before the plan's subscribe or top-up flags
     * are looked at.
     */
    private fun checkOut(detail: PlanDetail) {
        eventTracker.eventLogger.logEvent(null, "click_package")
        userModel.userInfo.let { info ->
            when {
                info == null -> DialogUtils.showError(R.string.unknown_error, this)

                info.role == "svip" && detail.type != "svip" -> DialogUtils.showError(R.string.plan_svip_plan_vip, this)

                info.maxDeviceCount > detail.deviceCount -> DialogUtils.showError(R.string.plan_device_count_less, this)

                detail.canSubscribe || detail.canTopUp -> startActivity(
                    IntentFactory.create(
                        this,
                        CheckoutActivity::class.java,
                        "extra-plan" to detail
                    )
                )

                else -> DialogUtils.showDisabledReason(this, detail.disabledReason)
            }
        }
    }

    internal class DeviceCountAdapter(
        val onCountSelected: (Int) -> Unit
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Starts at 0, so the first count is highlighted before any tap; changing it needs a
         * rebind to move the highlight.
         */
        @JvmField var selectedPosition = 0
        val counts = arrayListOf<Int>()
        @JvmField val onItemClick = onCountSelected
        /**
         * Refers to the same list instance as counts, so items added through either name show up
         * in getItemCount.
         */
        @JvmField val list = counts
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val horizontalSpacing = DimensionUtils.dpToPx(25, parent.context)

            // Six cells share the row width; each cell keeps a 7:5 aspect ratio
            val cellWidth = (parent.measuredWidth - horizontalSpacing) / 6

            // Continuing the example, 167 * 5 / 7 gives a height of 119 px; the multiplication
            // runs first, which keeps more precision than dividing first.
            val cellHeight = cellWidth * 5 / 7

            val itemView = LayoutInflater
                .from(parent.context)
                .inflate(R.layout.item_device_count, parent, false)

            return ViewBindingHolder(ItemDeviceCountBinding.bind(itemView).apply {
                // Only the height is forced on the root; its width stays as the layout defines it.
                root.layoutParams.height = cellHeight

                tvDeviceCountSelection.layoutParams.let {
                    it.width = cellWidth
                    it.height = cellHeight
                }
            })
        }

        override fun getItemCount(): Int = counts.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as ViewBindingHolder<ItemDeviceCountBinding>).binding.apply {
                tvDeviceCountSelection.text = "${counts[position]}"
                root.isSelected = position == selectedPosition
                // A fresh LongRef is created on each bind, so that state is not shared between
                // rows.
                tvDeviceCountSelection.setOnClickListener(
                    PlanItemClickListener(Ref.LongRef(), this@DeviceCountAdapter, position)
                )
            }
        }
    }

    internal class PlanAdapter(
        val onPlanClick: (PlanDetail) -> Unit
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        val plans = arrayListOf<PlanDetail>()
        @JvmField val onSelect = onPlanClick
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val itemView = LayoutInflater
                .from(parent.context)
                .inflate(R.layout.item_plan, parent, false)

            return ViewBindingHolder(ItemPlanBinding.bind(itemView))
        }

        override fun getItemCount(): Int = plans.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val detail = plans[position]
            (holder as ViewBindingHolder<ItemPlanBinding>).binding.apply {
                tvPlanName.text = detail.name
                // The average price goes through %s and prints as its string form, while the total
                // is rounded to two decimals, e.g. 9.9 becomes "9.90"; both use the default
                // locale.
                tvAveragePrice.text = String
                    .format(
                        "%s %s",
                        detail.currencySymbol,
                        detail.deviceAveragePrice
                    )
                tvTotalPrices.text = "%s %.2f".format(detail.currencySymbol, detail.price)
                root.setOnClickListener(PlanDetailClickListener(Ref.LongRef(), this@PlanAdapter, detail))
            }
        }

    }

    /**
     * The first six adapter positions, one full row of six cells, get no top gap and every later
     * cell gets 5 dp; a view with no adapter position (-1) also gets 0.
     */
    internal class TopSpacingDecoration : RecyclerView.ItemDecoration() {

        val columnCount = 6
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val position = parent.getChildAdapterPosition(view)

            outRect.top =
                if (position < columnCount) 0 else DimensionUtils.dpToPx(5, parent.context)
        }

    }

    /**
     * Each row of the table adds up to 60 spans, and a cell's width is 60 / spanCount, e.g. with
     * spanCount 4, position 5 reads column 5 % 4 = 1 and gets 15. spanCount must be between 1 and
     * 6, since any other value indexes outside the table.
     */
    internal class PlanSpanSizeLookup(val spanCount: Int) : GridLayoutManager.SpanSizeLookup() {

        // One row per column count from 1 to 6
        val spanSizes = arrayOf(
            arrayOf(60, 0, 0, 0, 0, 0),
            arrayOf(30, 30, 0, 0, 0, 0),
            arrayOf(20, 20, 20, 0, 0, 0),
            arrayOf(15, 15, 15, 15, 0, 0),
            arrayOf(12, 12, 12, 12, 12, 0),
            arrayOf(10, 10, 10, 10, 10, 10),
        )

        override fun getSpanSize(position: Int): Int = spanSizes[spanCount - 1][position % spanCount]
    }

    companion object {
        /** The Java user-info handler's call of [bindUserInfo]. */
        @JvmStatic fun bindUser(activity: PlansActivity, info: UserInfo) = activity.bindUserInfo(info)
    }
}

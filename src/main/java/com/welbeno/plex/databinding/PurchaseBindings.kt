/*
 * Binds the purchase flow: plan choice, checkout, payment-method rows, subscription purchase, info
 * and cancellation, and card payment. Activity bindings inflate their layout with no parent. Row
 * bindings either wrap an already inflated view through bind or inflate one into a parent. Every
 * constructor finds its views in field order and throws on the first absent id, naming it. A few
 * fields are second names for views already found, so both names point at one object.
 */
package com.welbeno.plex.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui.binding.ToolbarBinding
import com.stripe.android.view.CardInputWidget
import com.welbeno.plex.R

// Bindings of the purchase screens' layouts (what view binding would generate): each inflates its
// layout and finds the views its screen and handlers use. The Java handlers name some views
// otherwise; those names are the same views.

class ActivityPlansBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * The type of includeToolbar is inferred from ToolbarBinding.bind, which wraps the root of the
     * included toolbar layout.
     */
    @JvmField val includeToolbar = ToolbarBinding.bind(rootView.need(R.id.includeToolbar))
    @JvmField val recyclerCount: RecyclerView = rootView.need(R.id.recycler_count)
    @JvmField val recyclerPlan: RecyclerView = rootView.need(R.id.recycler_plan)
    @JvmField val progress: ProgressBar = rootView.need(R.id.progress)
    @JvmField val constrainPlans: View = rootView.need(R.id.constrain_plans)
    @JvmField val tvDeviceCount: TextView = rootView.need(R.id.tv_device_count)
    @JvmField val tvExpireDate: TextView = rootView.need(R.id.tv_expire_date)
    /**
     * rvPlans is the same RecyclerView as recyclerCount, not recyclerPlan, so setting an adapter
     * through rvPlans replaces the adapter of recycler_count.
     */
    @JvmField val rvPlans: RecyclerView = recyclerCount
    override fun getRoot(): View = rootView
    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater) = ActivityPlansBinding(inflater.inflate(R.layout.activity_plans, null, false))
    }
}

/**
 * bind takes a view that already exists, such as a RecyclerView holder's item view, and inflates
 * nothing.
 */
class ItemDeviceCountBinding private constructor(private val rootView: View) : ViewBinding {
    @JvmField val tvDeviceCountSelection: TextView = rootView.need(R.id.tv_device_count_selection)
    override fun getRoot(): View = rootView
    companion object {
        /**
         * The view passed must hold tv_device_count_selection itself or among its descendants, or
         * the constructor throws.
         */
        @JvmStatic fun bind(view: View) = ItemDeviceCountBinding(view)
    }
}

/**
 * A plan row's name, average price and total price texts, found the same way as the device-count
 * row, through bind on an existing view.
 */
class ItemPlanBinding private constructor(private val rootView: View) : ViewBinding {
    @JvmField val tvPlanName: TextView = rootView.need(R.id.tv_plan_name)
    @JvmField val tvAveragePrice: TextView = rootView.need(R.id.tv_average_price)
    @JvmField val tvTotalPrices: TextView = rootView.need(R.id.tv_total_prices)
    override fun getRoot(): View = rootView
    companion object {
        @JvmStatic fun bind(view: View) = ItemPlanBinding(view)
    }
}

/**
 * progressPurchase and progress are different views with different ids, so showing or hiding one
 * leaves the other as it was.
 */
class ActivityCheckoutBinding private constructor(private val rootView: View) : ViewBinding {
    @JvmField val includeToolbar = ToolbarBinding.bind(rootView.need(R.id.includeToolbar))
    @JvmField val recycler: RecyclerView = rootView.need(R.id.recycler)
    @JvmField val linearSubscription: View = rootView.need(R.id.linear_subscription)
    @JvmField val cbSubscription: CheckBox = rootView.need(R.id.cb_subscription)
    @JvmField val btnPurchase: Button = rootView.need(R.id.btn_purchase)
    @JvmField val progressPurchase: ProgressBar = rootView.need(R.id.progress_purchase)
    @JvmField val progress: ProgressBar = rootView.need(R.id.progress)
    @JvmField val linearBottom: View = rootView.need(R.id.linear_bottom)
    override fun getRoot(): View = rootView
    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater) = ActivityCheckoutBinding(inflater.inflate(R.layout.activity_checkout, null, false))
    }
}

/**
 * Its ids are searched under the view passed to bind only, so the header must already be inflated,
 * and contain all six ids, when bind is called.
 */
class LayoutCheckoutHeaderBinding private constructor(private val rootView: View) : ViewBinding {
    @JvmField val constraintUpgrade: View = rootView.need(R.id.constraint_upgrade)
    @JvmField val tvCheckoutPlanPrice: TextView = rootView.need(R.id.tv_checkout_plan_price)
    @JvmField val tvCheckoutUpgradePrice: TextView = rootView.need(R.id.tv_checkout_upgrade_price)
    @JvmField val tvCheckoutTotalPrices: TextView = rootView.need(R.id.tv_checkout_total_prices)
    /**
     * Here the field names do not follow the ids: planInfo is tv_plan_info and upgradeInfo is
     * tv_upgrade_info.
     */
    @JvmField val planInfo: TextView = rootView.need(R.id.tv_plan_info)
    @JvmField val upgradeInfo: TextView = rootView.need(R.id.tv_upgrade_info)
    override fun getRoot(): View = rootView
    companion object {
        @JvmStatic fun bind(view: View) = LayoutCheckoutHeaderBinding(view)
    }
}

/**
 * With attach true, inflate returns parent, which then becomes this binding's root and the scope
 * its three lookups search.
 */
class ItemPaymentMethodBinding private constructor(private val rootView: View) : ViewBinding {
    @JvmField val tvName: TextView = rootView.need(R.id.tv_name)
    @JvmField val ivSelected: ImageView = rootView.need(R.id.iv_selected)
    @JvmField val ivIcon: ImageView = rootView.need(R.id.iv_icon)
    override fun getRoot(): View = rootView
    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            ItemPaymentMethodBinding(inflater.inflate(R.layout.item_payment_method, parent, attach))
    }
}

class ActivitySubscriptionBinding private constructor(private val rootView: View) : ViewBinding {
    @JvmField val ivBack: View = rootView.need(R.id.iv_back)
    @JvmField val btnPurchase: Button = rootView.need(R.id.btn_purchase)
    @JvmField val btnRecovery: Button = rootView.need(R.id.btn_recovery)
    /**
     * minusButton and plusButton are typed View, so only View members such as click listeners are
     * reachable through them without a cast.
     */
    @JvmField val minusButton: View = rootView.need(R.id.minus_button)
    @JvmField val plusButton: View = rootView.need(R.id.plus_button)
    @JvmField val progress: ProgressBar = rootView.need(R.id.progress)
    @JvmField val scrollView: View = rootView.need(R.id.scroll_view)
    @JvmField val recycler: RecyclerView = rootView.need(R.id.recycler)
    /**
     * The only optional view in this file: findViewById returns null when the layout has no
     * tv_tutorial, construction carries on, and every use must check for null.
     */
    @JvmField val tvTutorial: TextView? = rootView.findViewById(R.id.tv_tutorial)
    @JvmField val countLabel: TextView = rootView.need(R.id.count_label)
    /**
     * count is a second name for countLabel, one TextView, so text set through either name shows
     * on the same label.
     */
    @JvmField val count: TextView = countLabel
    override fun getRoot(): View = rootView
    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater) = ActivitySubscriptionBinding(inflater.inflate(R.layout.activity_subscription, null, false))
    }
}

/**
 * The empty-state views tvNothing and ivNothing are found alongside the plan's name, price, state
 * and logo, so the binding always holds both sets together.
 */
class ActivitySubscriptionInfoBinding private constructor(private val rootView: View) : ViewBinding {
    @JvmField val includeToolbar = ToolbarBinding.bind(rootView.need(R.id.includeToolbar))
    @JvmField val constrainChange: View = rootView.need(R.id.constrain_change)
    @JvmField val tvPlanName: TextView = rootView.need(R.id.tv_plan_name)
    @JvmField val tvPrice: TextView = rootView.need(R.id.tv_price)
    @JvmField val tvState: TextView = rootView.need(R.id.tv_state)
    @JvmField val tvNothing: TextView = rootView.need(R.id.tv_nothing)
    @JvmField val ivLogo: ImageView = rootView.need(R.id.iv_logo)
    @JvmField val ivNothing: ImageView = rootView.need(R.id.iv_nothing)
    @JvmField val linearSubscription: View = rootView.need(R.id.linear_subscription)
    @JvmField val progress: ProgressBar = rootView.need(R.id.progress)
    override fun getRoot(): View = rootView
    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater) = ActivitySubscriptionInfoBinding(inflater.inflate(R.layout.activity_subscription_info, null, false))
    }
}

class ActivitySubscriptionManagerBinding private constructor(private val rootView: View) : ViewBinding {
    @JvmField val includeToolbar = ToolbarBinding.bind(rootView.need(R.id.includeToolbar))
    @JvmField val btnKeep: View = rootView.need(R.id.btn_keep)
    @JvmField val btnContinue: View = rootView.need(R.id.btn_continue)
    /**
     * The five radio buttons are found by their own ids as well as through radioGroup, so a
     * handler can check a button directly or compare the group's checkedRadioButtonId with a
     * button's id.
     */
    @JvmField val radioGroup: RadioGroup = rootView.need(R.id.radio_group)
    @JvmField val rbUseless: RadioButton = rootView.need(R.id.rb_useless)
    @JvmField val rbExpensive: RadioButton = rootView.need(R.id.rb_expensive)
    @JvmField val rbProblems: RadioButton = rootView.need(R.id.rb_problems)
    @JvmField val rbChangePayment: RadioButton = rootView.need(R.id.rb_change_payment)
    @JvmField val rbOther: RadioButton = rootView.need(R.id.rb_other)
    @JvmField val tvContent: TextView = rootView.need(R.id.tv_content)
    @JvmField val tvTips: TextView = rootView.need(R.id.tv_tips)
    @JvmField val tvContinue: TextView = rootView.need(R.id.tv_continue)
    @JvmField val linearMessage: View = rootView.need(R.id.linear_message)
    @JvmField val editText: EditText = rootView.need(R.id.edit_text)
    override fun getRoot(): View = rootView
    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater) = ActivitySubscriptionManagerBinding(inflater.inflate(R.layout.activity_subscription_manager, null, false))
    }
}

/**
 * input is the Stripe Android SDK's CardInputWidget; a view of another type under id input makes
 * construction throw at that field.
 */
class ActivityStripeBinding private constructor(private val rootView: View) : ViewBinding {
    @JvmField val includeToolbar = ToolbarBinding.bind(rootView.need(R.id.includeToolbar))
    @JvmField val btnPay: Button = rootView.need(R.id.btn_pay)
    @JvmField val input: CardInputWidget = rootView.need(R.id.input)
    override fun getRoot(): View = rootView
    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater) = ActivityStripeBinding(inflater.inflate(R.layout.activity_stripe, null, false))
    }
}

/**
 * T is taken from the field's declared type and is not checked inside findViewById; storing a view
 * of the wrong type into the field throws a ClassCastException.
 */
private fun <T : View> View.need(id: Int): T =
    findViewById(id) ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

/*
 * Two plan row bindings hold views the adapter hands in, and a tutorial binding inflates its
 * layout and finds every label at once. The selected and unselected rows expose the same six
 * fields with the same types, though they share no common type.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.welbeno.plex.R

// Bindings the purchase screens' Java helpers build by hand (the Play plan rows) and the tutorial's.

/** Row of item_play_plan (the selected Play plan); PlanAdapter finds the views. */
class ItemPlanBinding(
    @JvmField val root: View, @JvmField val logo: ImageView, @JvmField val averagePrice: TextView,
    @JvmField val name: TextView, @JvmField val price: TextView, @JvmField val sale: TextView
) : ViewBinding {
    override fun getRoot(): View = root
}

/** Row of item_play_plan_unselected; the same views as ItemPlanBinding. */
class ItemPlanUnselectedBinding(
    @JvmField val root: View, @JvmField val logo: ImageView, @JvmField val averagePrice: TextView,
    @JvmField val name: TextView, @JvmField val price: TextView, @JvmField val sale: TextView
) : ViewBinding {
    override fun getRoot(): View = root
}

class SubscriptionTutorialBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * includeToolbar keeps the ToolbarBinding of the included toolbar layout, found by the
     * include's id.
     */
    @JvmField val includeToolbar = app.ui.binding.ToolbarBinding.bind(rootView.need(R.id.includeToolbar))
    /**
     * All info and step labels are found up front; a layout without any one of them throws
     * NullPointerException at inflate.
     */
    @JvmField val info1Label: TextView = rootView.need(R.id.info1_label)
    @JvmField val info2Label: TextView = rootView.need(R.id.info2_label)
    @JvmField val step1Label: TextView = rootView.need(R.id.step1_label)
    @JvmField val step2Label: TextView = rootView.need(R.id.step2_label)
    @JvmField val step3Label: TextView = rootView.need(R.id.step3_label)
    @JvmField val step4Label: TextView = rootView.need(R.id.step4_label)
    @JvmField val step5Label: TextView = rootView.need(R.id.step5_label)
    @JvmField val step6Label: TextView = rootView.need(R.id.step6_label)
    override fun getRoot(): View = rootView
    companion object {
        /**
         * Inflated unattached, with no parent.
         */
        @JvmStatic fun inflate(inflater: LayoutInflater) = SubscriptionTutorialBinding(inflater.inflate(R.layout.activity_subscription_tutorial, null, false))
    }
}

/**
 * A missing id throws NullPointerException with the resource name.
 */
private fun <T : View> View.need(id: Int): T =
    findViewById(id) ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

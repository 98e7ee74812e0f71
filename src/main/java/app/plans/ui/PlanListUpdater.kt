/*
 * Builds the device-count picker on the plans screen from a list of plans and preselects a count.
 * The distinct counts are sorted ascending and placed into the activity's device-count adapter.
 * The preselected count is then used to update the activity's selected plans.
 */
package app.plans.ui

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.model.async.UserViewModel
import com.evnozo.core.repository.entity.PlanDetail
import com.welbeno.plex.ui.purchase.PlansActivity
import kotlin.math.min

internal class PlanListUpdater(private val activity: PlansActivity) : Function1<List<PlanDetail>, Unit> {
    override fun invoke(plans: List<PlanDetail>) {
        val constraintLayout = activity.bind.constrainPlans
        constraintLayout.visibility = View.VISIBLE
        val deviceCounts: MutableList<Int> = mutableListOf()
        for (item in plans) {
            deviceCounts.add(item.deviceCount)
        }
        // Removes duplicates and sorts, so plans [3,1,3] give [1,3].
        val toList: List<Int> = deviceCounts.distinct().sorted()
        var lastDeviceCount: Int? = null
        val maxDeviceCount = activity.userModel.userInfo?.maxDeviceCount
        if (maxDeviceCount != null) {
            lastDeviceCount = maxDeviceCount.toInt()
        }
        var defValue: Int? = lastDeviceCount
        // The user's maxDeviceCount is used first, then the smallest available count, then 1.
        if (defValue == null) {
            defValue = toList.firstOrNull()
        }
        if (defValue == null) {
            defValue = 1
        }
        // Preselect the first device count that reaches the user's limit, else the first one.
        val orDefault = toList.firstOrNull { it >= defValue }
            ?:
            toList.get(0)
        val indexOf = toList.indexOf(orDefault)
        val binding = activity.bind
        val layoutManager = binding.rvPlans.getLayoutManager()
        (layoutManager as GridLayoutManager).spanSizeLookup = PlansActivity.PlanSpanSizeLookup(min(6, toList.size))
        activity.deviceCountAdapter.selectedPosition = indexOf
        activity.deviceCountAdapter.counts.clear()
        activity.deviceCountAdapter.counts.addAll(toList)
        activity.deviceCountAdapter.notifyDataSetChanged()
        activity.updateSelectedPlans(orDefault)
    }
}

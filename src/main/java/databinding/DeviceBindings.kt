/*
 * Holds the devices screen's views, found eagerly when the activity layout is inflated, and the
 * device row's views, which the adapter passes in already found. swipe, refresh and swipeRefresh
 * are three fields for one SwipeRefreshLayout, so the refreshing state set through any of them is
 * the state of all three.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import app.ui.binding.ToolbarBinding
import com.welbeno.plex.R

// Bindings of the devices screen's layouts (what view binding would generate), with the views
// DevicesActivity, its handlers and DeviceAdapter use. The handlers call the swipe view
// swipe, refresh and swipeRefresh: one view.

class ActivityDevicesBinding private constructor(private val rootView: View) : ViewBinding {

    /**
     * includeToolbar keeps the whole ToolbarBinding of the included layout, not just its toolbar.
     */
    @JvmField val includeToolbar = ToolbarBinding.bind(rootView.need(R.id.includeToolbar))
    @JvmField val recycler: RecyclerView = rootView.need(R.id.recycler)
    @JvmField val btnPurchase: View = rootView.need(R.id.btnPurchase)
    @JvmField val progress: View = rootView.need(R.id.progress)
    @JvmField val swipe: SwipeRefreshLayout = rootView.need(R.id.swipe)
    @JvmField val refresh: SwipeRefreshLayout = swipe
    @JvmField val swipeRefresh: SwipeRefreshLayout = swipe
    @JvmField val tvEmpty: View = rootView.need(R.id.tvEmpty)
    @JvmField val linearHeader: View = rootView.need(R.id.linearHeader)
    @JvmField val tvPlan: TextView = rootView.need(R.id.tvPlan)

    override fun getRoot(): View = rootView

    companion object {
        /**
         * The root is returned unattached with no parent, so its XML layout_ attributes are
         * ignored.
         */
        @JvmStatic fun inflate(inflater: LayoutInflater) =
            ActivityDevicesBinding(inflater.inflate(R.layout.activity_devices, null, false))
    }
}

/** item_device; DeviceAdapter finds the views itself. */
class ItemDeviceBinding(
    private val rootView: View,
    @JvmField val ivDisconnect: ImageView,
    @JvmField val ivIcon: ImageView,
    @JvmField val ivRemark: ImageView,
    @JvmField val tvDeviceNumber: TextView,
    @JvmField val tvName: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView
}

/**
 * Throws NullPointerException naming the missing resource, so a layout without one of these ids
 * fails at inflate time.
 */
private fun <T : View> View.need(id: Int): T =
    findViewById(id) ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

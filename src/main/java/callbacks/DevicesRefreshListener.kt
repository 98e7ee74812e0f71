/*
 * Connects a swipe-to-refresh gesture to the devices screen's list reload.
 */
package callbacks

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.welbeno.plex.ui.device.DevicesActivity

/** Pull to refresh on the devices screen: reloads the list. [id] is the lambda's number in the original build. */
class DevicesRefreshListener(private val activity: DevicesActivity, private val id: Int) :
    SwipeRefreshLayout.OnRefreshListener {
    /**
     * Every pull calls loadDevices; the refresh indicator is not stopped here.
     */
    override fun onRefresh() = activity.loadDevices()
}

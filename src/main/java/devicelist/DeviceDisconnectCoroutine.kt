/*
 * A suspend function object that waits out the user's disconnect interval, then reloads the
 * activity's device list.
 */
package devicelist

import com.welbeno.plex.ui.device.DevicesActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

/**
 * Started when another device was told to disconnect: the server drops it within the user's
 * deviceDisconnectMinutes, so the list is reloaded after that time.
 */
class DeviceDisconnectCoroutine(
    private val activity: DevicesActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Without user info the wait is 0 and the reload is immediate; 5 minutes waits 300,000 ms,
        // and the Long literal keeps the product from overflowing Int.
        val minutes = activity.billingViewModel.userInfo?.deviceDisconnectMinutes ?: 0
        delay(minutes * 60_000L)
        activity.loadDevices()
    }
}

/*
 * Runs the device-management screen. It loads the user's plan to show the device limit, lists the
 * account's devices in a RecyclerView, and lets each row be disconnected or remarked through
 * action objects handed to the adapter. Loading, results and errors come back through small
 * observer classes bound to this activity and cast to the expected Kotlin function types by fn.
 * The adapter is created in onCreate before any load starts, and removeDevice edits the adapter's
 * list directly. A login event reloads the list, and the purchase button opens either the
 * subscription or the plans screen depending on a certificate flag.
 */
package com.welbeno.plex.ui.device

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.model.async.ConnectionRepoHolder
import app.model.async.UserViewModel
import app.model.async.disconnect
import app.model.async.load
import app.model.async.loadDevices
import app.ui.base.BaseActivity
import callbacks.DevicesRefreshListener
import com.evnozo.core.repository.entity.DeviceInfo
import com.evnozo.core.repository.entity.UserInfo
import com.welbeno.plex.R
import com.welbeno.plex.ui.purchase.PlansActivity
import com.welbeno.plex.ui.purchase.SubscriptionActivity
import databinding.ActivityDevicesBinding
import devicelist.DeviceAdapter
import devicelist.DeviceItemDecoration
import devicelist.DisconnectDeviceAction
import devicelist.RemarkDeviceAction
import event.UserEvent
import kotlinx.coroutines.Job
import org.koin.androidx.viewmodel.ext.android.getViewModel

class DevicesActivity : BaseActivity<ActivityDevicesBinding>(inflater = ActivityDevicesBinding::inflate) {
    /**
     * Both view models are resolved through Koin on first access. Mode NONE adds no locking, so
     * the first access must not race between threads.
     */
    val billingViewModel: UserViewModel by lazy(LazyThreadSafetyMode.NONE, BillingViewModelProvider(this))
    val deviceViewModel: ConnectionRepoHolder by lazy(LazyThreadSafetyMode.NONE, DeviceViewModelProvider(this))
    /**
     * The adapter is assigned in onCreate. Calling removeDevice before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: DeviceAdapter

    @JvmField var scope: Job? = null

    /** The progress dialog shown while a disconnect (toggleController) or a rename (settings) runs. */
    inner class ToggleController {
        /**
         * setEnabled is only an alias, so both methods just switch the progress dialog's loading
         * state.
         */
        fun setToggled(on: Boolean) = progressDialog.setLoading(on)
        fun setEnabled(on: Boolean) = setToggled(on)
    }

    val toggleController = ToggleController()

    /** The Java lambda classes (raw Function types) as the Kotlin function type expected. */
    @Suppress("UNCHECKED_CAST")
    private fun <F> fn(javaLambda: Any): F = javaLambda as F
    /**
     * settings returns the same ToggleController instance, so the rename flow and the disconnect
     * flow drive one shared progress dialog.
     */
    val settings get() = toggleController

    private class BillingViewModelProvider(
        private val owner: ViewModelStoreOwner
    ) : () -> UserViewModel {
        /**
         * The owner must actually be a ComponentActivity, or this cast throws when the lazy value
         * is first read.
         */
        override operator fun invoke(): UserViewModel = (owner as ComponentActivity).getViewModel()
    }

    private class DeviceViewModelProvider(
        private val owner: ViewModelStoreOwner
    ) : () -> ConnectionRepoHolder {
        override operator fun invoke(): ConnectionRepoHolder = (owner as ComponentActivity).getViewModel()
    }

    companion object {
        @JvmStatic
        fun openPurchaseScreen(activity: DevicesActivity) {
            activity.startActivity(
                when {
                    // When useSubscription is true the subscription screen opens. Otherwise the
                    // plans screen opens.
                    activity.component.certificate.useSubscription -> Intent(activity, SubscriptionActivity::class.java)
                    else -> Intent(activity, PlansActivity::class.java)
                }
            )
        }

        @JvmStatic
        fun showDeviceCount(activity: DevicesActivity, user: UserInfo) {
            activity.binding.run {
                linearHeader.visibility = View.VISIBLE
                val max = user.maxDeviceCount
                // max both selects the plural form and fills the format argument. For example, 1
                // picks the singular string and shows "1".
                tvPlan.text = activity.resources.getQuantityString(R.plurals.device_max_count_label, max, max)
            }
        }

        const val INITIAL_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setSupportActionBar(binding.includeToolbar.toolbar)

        // The adapter must exist and be attached before the first loadDevices call, because the
        // list observer fills it.
        adapter = DeviceAdapter().apply {
            settings = component.routeRules
            onDisconnect = fn(DisconnectDeviceAction(this@DevicesActivity))
            onRemark = fn(RemarkDeviceAction(this@DevicesActivity))
        }
        binding.recycler.addItemDecoration(DeviceItemDecoration())
        binding.recycler.adapter = adapter

        // purchase button
        binding.btnPurchase.setDebouncedClickListener {
            openPurchaseScreen(this@DevicesActivity)
        }

        // At start the spinner is visible and pull-to-refresh is switched off.
        binding.progress.visibility = View.VISIBLE
        binding.swipe.isEnabled = false
        binding.swipe.setColorSchemeResources(R.color.accent)
        binding.swipe.setOnRefreshListener(DevicesRefreshListener(this, 10))

        billingViewModel.load({
            onLoading = fn(DeviceProgressObserver(this@DevicesActivity))
            observe(this@DevicesActivity, fn(DeviceUserInfoObserver(this@DevicesActivity)))
        }, 4)

        // Every event except logout refreshes the header from event.user. Only login also reloads
        // the device list, and logout changes nothing here.
        billingViewModel.observeEvent(this, null) { event: UserEvent ->
            if (event.type != "logout") {
                showDeviceCount(this@DevicesActivity, event.user)
            }

            // reload on login
            if (event.type == "login")
                loadDevices()
        }

        loadDevices()
    }

    /**
     * isMe goes both to the view model call and to the dialog handler that reacts to the result.
     */
    fun disconnectDevice(device: DeviceInfo, isMe: Boolean) {
        deviceViewModel.disconnect(device.id, isMe) {
            onLoading = fn(DeviceToggleObserver(this@DevicesActivity))
            onResult = fn(DeviceErrorHandler(this@DevicesActivity))
            observe(this@DevicesActivity, fn(DeviceDisconnectDialogHandler(device, this@DevicesActivity, isMe)))
        }
    }

    fun removeDevice(deviceInfo: DeviceInfo) {
        // The device is looked up by id, not by reference, and a missing id makes this a no-op.
        // Notifying only the removed position leaves the other rows in place.
        adapter.devices.indexOfFirst { it.id == deviceInfo.id }.takeIf { it >= 0 }?.let<Int, Unit> { pos ->
            adapter.devices.removeAt(pos)
            adapter.notifyItemRemoved(pos)
        }
    }

    /**
     * This is called once from onCreate and again after every login event.
     */
    fun loadDevices() {
        deviceViewModel.loadDevices {
            onResult = fn(DeviceErrorReference(this@DevicesActivity))
            onCleared = fn(DeviceRefreshReset(this@DevicesActivity))
            observe(this@DevicesActivity, fn(DeviceListObserver(this@DevicesActivity)))
        }
    }
}

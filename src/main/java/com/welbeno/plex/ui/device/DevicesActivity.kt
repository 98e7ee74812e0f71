package com.welbeno.plex.ui.device

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.model.async.ConnectionRepoHolder
import app.model.async.UserViewModel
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

class DevicesActivity : BaseActivity<ActivityDevicesBinding>(inflater = ActivityDevicesBinding::inflate) {
    /**
     * NONE skips locking, which is enough because these are only read on the main thread.
     */
    private val billingViewModel: UserViewModel by lazy(LazyThreadSafetyMode.NONE, BillingViewModelProvider(this))
    private val deviceViewModel: ConnectionRepoHolder by lazy(LazyThreadSafetyMode.NONE, DeviceViewModelProvider(this))
    private lateinit var adapter: DeviceAdapter

    /**
     * Never assigned in this class.
     */
    private var scope: Job? = null

    private class BillingViewModelProvider(
        private val owner: ViewModelStoreOwner
    ) : () -> UserViewModel {
        override operator fun invoke(): UserViewModel = ViewModelProvider(owner).get(UserViewModel::class.java)
    }

    private class DeviceViewModelProvider(
        private val owner: ViewModelStoreOwner
    ) : () -> ConnectionRepoHolder {
        override operator fun invoke(): ConnectionRepoHolder = ViewModelProvider(owner).get(ConnectionRepoHolder::class.java)
    }

    companion object {
        fun openPurchaseScreen(activity: DevicesActivity) {
            activity.startActivity(
                when {
                    activity.service.isSubscribed -> Intent(activity, SubscriptionActivity::class.java)
                    else -> Intent(activity, PlansActivity::class.java)
                }
            )
        }

        fun showDeviceCount(activity: DevicesActivity, user: UserInfo) {
            activity.binding.run {
                linearHeader.visibility = View.VISIBLE
                val max = user.maxDeviceCount
                // max is passed twice: once to pick the plural form and once as the format
                // argument.
                tvPlan.text = activity.resources.getQuantityString(R.plurals.device_max_count_label, max, max)
            }
        }

        const val INITIAL_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setSupportActionBar(binding.includeToolbar.toolbar)

        adapter = DeviceAdapter().apply {
            settings = component.settings
            onDisconnect = DisconnectDeviceAction(this@DevicesActivity)
            onRemark = RemarkDeviceAction(this@DevicesActivity)
        }
        binding.recycler.addItemDecoration(DeviceItemDecoration())
        binding.recycler.adapter = adapter

        // purchase button
        binding.btnPurchase act {
            openPurchaseScreen(this@DevicesActivity)
        }

        // The progress bar is shown and pull-to-refresh is off until the first load finishes;
        // DeviceRefreshReset is presumably what turns refresh back on.
        binding.progress.visibility = View.VISIBLE
        binding.swipe.isEnabled = false
        binding.swipe.setColorSchemeResources(R.color.accent)
        binding.swipe.setOnRefreshListener(DevicesRefreshListener(this, 10))

        billingViewModel.load({
            onLoading = DeviceProgressObserver(this@DevicesActivity)
            observe(this@DevicesActivity, DeviceUserInfoObserver(this@DevicesActivity))
        }, 4)

        // Every event except logout carries a user whose device limit should be shown. Only a
        // login also reloads the devices, since the list belongs to the account.
        billingViewModel.observeEvent(this, null) { event: UserEvent ->
            if (event.type != "logout") {
                showDeviceCount(this@DevicesActivity, event.user)
            }

            // reload on login
            if (event.type == "login")
                loadDevices()
        }

        // The first load runs without waiting for any user event.
        loadDevices()
    }

    fun disconnectDevice(device: DeviceInfo, isMe: Boolean) {
        // isMe is passed on to the dialog handler, which decides what follows when the current
        // device is disconnected.
        deviceViewModel.disconnect(device.id, isMe) {
            onLoading = DeviceToggleObserver(this@DevicesActivity)
            onResult = DeviceErrorHandler(this@DevicesActivity)
            observe(this@DevicesActivity, DeviceDisconnectDialogHandler(device, this@DevicesActivity, isMe))
        }
    }

    fun removeDevice(deviceInfo: DeviceInfo) {
        // Matching is by id, so an instance that is not the same object still removes the right
        // row. An unknown id does nothing.
        adapter.devices.indexOfFirst { it.id == deviceInfo.id }.takeIf { it >= 0 }?.let<Int, Unit> { pos ->
            adapter.devices.removeAt(pos)
            adapter.notifyItemRemoved(pos)
        }
    }

    fun loadDevices() {
        deviceViewModel.loadDevices {
            onResult = DeviceErrorReference(this@DevicesActivity)
            onCleared = DeviceRefreshReset(this@DevicesActivity)
            observe(this@DevicesActivity, DeviceListObserver(this@DevicesActivity))
        }
    }
}

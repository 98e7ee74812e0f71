/*
 * Keeps the current user in userInfo, updated by the mask-driven syncUser, by bindUser, and by
 * UserEvents received in onUserEvent. A successful fetch posts an "update" UserEvent on the
 * publisher's bus. onUserEvent stores the event's user and forwards the event to LiveData
 * observers, which can be filtered by type.
 */
package app.model.async

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.config.ConfigProvider
import viewmodel.BaseViewModel
import com.evnozo.core.app.model.base.ModelBinder
import app.settings.SettingsStore
import event.EventPublisherHolder
import event.UserEvent
import com.evnozo.core.repository.common.Resource
import com.evnozo.core.repository.UserRepository
import com.evnozo.core.repository.entity.UserInfo
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UserViewModel(
    val setting: SettingsStore,
    val app: ConfigProvider,
    val repo: UserRepository
) : BaseViewModel() {

    var userInfo: UserInfo? = null

    private val userEvents = MutableLiveData<UserEvent>()

    /**
     * Events of another type are dropped, and a null type lets every event through.
     */
    fun observeEvent(owner: LifecycleOwner, type: String? = null, observer: (UserEvent) -> Unit) {
        userEvents.observe(owner) { e ->
            if (type == null || e.type == type) observer(e)
        }
    }

    fun bindWith(observer: (Any) -> Unit, mask: Int) {
        // The block given to newBinder calls syncUser with this mask and the binder it receives.
        newBinder(observer) { syncUser(mask, it) }
    }

    // Bit 1 of the mask reads the user via refreshUser, bit 2 via fetchUser;
    // the loading state is shown only when the first read did not succeed.
    suspend fun syncUser(mask: Int, binder: ModelBinder<Any?>) {
        var loaded = false
        if ((mask and 1) == 1) {
            val res = repo.refreshUser()
            // A failed refresh is not reported, and loaded stays false, so a later fetch shows
            // loading.
            if (res.code == 0) {
                val data = res.data
                userInfo = data
                binder.notifySuccess(data)
                loaded = true
            }
        }
        // Example: mask 1 stops here after the refresh, while mask 3 goes on to fetch.
        if ((mask and 2) != 2) return
        if (!loaded) {
            binder.notifyLoading(true)
            loading = true
            try {
                handleSync(binder, repo.fetchUser())
            } finally {
                binder.notifyLoading(false)
                loading = false
            }
        } else {
            val res = repo.fetchUser()
            handleSync(binder, res)
        }
    }
    
    /**
     * A failure goes to notifyResult with the whole resource. On success, a null payload still
     * clears userInfo but posts no event.
     */
    private fun handleSync(binder: ModelBinder<Any?>, res: Resource<*>) {
        if (res.code == 0) {
            val data = res.data
            val dto = data as UserInfo?
            userInfo = dto
            binder.notifySuccess(data)
            if (dto != null) {
                EventPublisherHolder.getPublisher().bus.post(UserEvent("update", dto))
            }
        } else {
            binder.notifyResult(res)
        }
    }

    suspend fun bindUser(binder: ModelBinder<Any?>) {
        // Unlike syncUser, this path judges success by non-null data rather than by code 0.
        val data = repo.refreshUser().data
        if (data != null) {
            userInfo = data
            binder.notifySuccess(data)
            return
        }
        binder.notifyLoading(true)
        loading = true
        try {
            handleSync(binder, repo.fetchUser())
        } finally {
            binder.notifyLoading(false)
            loading = false
        }
    }

    /**
     * Overwrites userInfo with the event's user, then forwards the event to observeEvent
     * listeners.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserEvent(event: UserEvent) {
        userInfo = event.user
        userEvents.postValue(event)
    }
}

package com.evnozo.core.app.model.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.evnozo.core.repository.common.Resource
import java.lang.ref.WeakReference

class ModelBinder<R>(
    binder: ModelBinder<R>.() -> Unit,
    private val initializer: ModelBinder<R>.() -> Unit
) : LifecycleObserver {

    var onSuccess: ((R) -> Unit)? = null

    @JvmField var onResult: ((Resource<R>) -> Unit)? = null

    @JvmField var onLoading: ((Boolean) -> Unit)? = null

    var onCleared: (() -> Unit)? = null

    private var ownerRef: WeakReference<LifecycleOwner>

    init {
        binder()
        ownerRef = WeakReference(null)
    }

    fun observe(owner: LifecycleOwner, block: (R) -> Unit) {
        val state = owner.lifecycle.currentState
        // INITIALIZED is the lowest state above DESTROYED, so only a destroyed owner is rejected.
        if (!state.isAtLeast(Lifecycle.State.INITIALIZED)) return
        ownerRef = WeakReference(owner)
        owner.lifecycle.addObserver(this)
        onSuccess = block
        // The initializer runs on every observe call, after onSuccess is set, so it may deliver
        // data at once.
        initializer.invoke(this)
    }

    fun notifySuccess(data: R?) {
        // Null data is dropped silently, so a success without data reaches no callback.
        if (data != null) {
            onSuccess?.invoke(data)
        }
    }

    fun notifyLoading(loading: Boolean) {
        onLoading?.invoke(loading)
    }

    fun notifyResult(resource: Resource<R>?) {
        if (resource != null) {
            onResult?.invoke(resource)
        }
    }

    // A status of 0 delivers the data, anything else the whole resource.
    fun dispatch(resource: Resource<R>) {
        if (resource.status == 0) notifySuccess(resource.data)
        else notifyResult(resource)
    }

    fun detach() {
        // onCleared fires before the observer is removed; it is skipped if clear already ran on
        // destroy.
        onCleared?.invoke()
        // The owner is held weakly, so if it is already collected the observer is simply not
        // removed.
        ownerRef.get()?.lifecycle?.removeObserver(this)
    }

    /**
     * On destroy every callback is dropped so nothing keeps the owner's views alive.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun clear() {
        onSuccess = null
        onResult = null
        onLoading = null
        onCleared = null
    }
}

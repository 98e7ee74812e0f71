/*
 * Gives every view model one coroutine scope, the one viewModelScope owns, so jobs from launch or
 * launchBinder end when the model is cleared, and cancel can stop them early while the scope lives
 * on. One volatile flag sits behind four property names. EventBus registration happens only for
 * classes that declare @Subscribe methods, and onCleared undoes it with the same test.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * The base of every view model: a coroutine scope tied to the model's life, the loading flag that
 * the binder runs set (also read as busy/isBusy/inProgress/closed), and EventBus registration for
 * subclasses with `@Subscribe` methods. `newBinder` (app/model/async/NewBinderContinuation5.kt and
 * NewBinderContinuationAlt.kt) launches through [launchBinder].
 */
abstract class BaseViewModel : ViewModel(), CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = viewModelScope.coroutineContext

    @Volatile
    var loading: Boolean = false

    var busy: Boolean
        get() = loading
        set(value) { loading = value }

    var isBusy: Boolean
        get() = loading
        /**
         * Kotlin would name this setter setBusy, which clashes with busy's setter on the JVM, so
         * it is renamed.
         */
        @JvmName("setIsBusy") set(value) { loading = value }

    var inProgress: Boolean
        get() = loading
        set(value) { loading = value }

    /** Set once the model is cleared: nothing more is launched on it. */
    @JvmField
    var closed: Boolean = false

    private val subscriber = javaClass.methods.any { it.isAnnotationPresent(Subscribe::class.java) }

    init {
        if (subscriber) EventBus.getDefault().register(this)
    }

    fun launch(context: CoroutineContext = EmptyCoroutineContext, block: suspend CoroutineScope.() -> Unit): Job =
        viewModelScope.launch(context, block = block)

    fun launchBinder(impl: suspend CoroutineScope.() -> Unit): Job = launch(block = impl)

    /** Cancels the running jobs; the model stays usable for new ones. */
    open fun cancel() {
        // cancelChildren cancels the jobs but not the scope's own Job, which is why later launches
        // still run.
        coroutineContext.cancelChildren()
        loading = false
    }

    open fun reset() = cancel()

    fun prepare() = cancel()

    fun close() = cancel()

    fun invalidate() = cancel()

    override fun onCleared() {
        closed = true
        if (subscriber) EventBus.getDefault().unregister(this)
        super.onCleared()
    }
}

/*
 * Runs a suspending block on a binder in the caller's scope, with the same loading and busy
 * bracketing as binderLockCoroutine.
 */
package app.model.async

import com.evnozo.core.app.model.base.ModelBinder
import kotlinx.coroutines.CoroutineScope
import viewmodel.BaseViewModel

/**
 * 在协程作用域内以 [binder] 执行异步工作：
 * [lockBinder] 为真时在 [block] 前后通知加载并更新忙标志。
 */
internal suspend inline fun CoroutineScope.newBinderCoroutine(
    busyFlag: BaseViewModel,
    binder: ModelBinder<Any?>,
    lockBinder: Boolean,
    crossinline block: suspend CoroutineScope.(ModelBinder<Any?>) -> Unit,
) {
    if (!lockBinder) {
        block(binder)
    } else {
        binder.notifyLoading(true)
        busyFlag.busy = true
        // The try starts after busy is set, so a throw from block still reaches the reset below.
        try {
            block(binder)
        } finally {
            binder.notifyLoading(false)
            busyFlag.busy = false
        }
    }
}

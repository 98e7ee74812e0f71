/*
 * Runs a suspending block on a binder in the caller's scope, optionally bracketing it with loading
 * notices and the view model's busy flag.
 */
package app.model.async

import com.evnozo.core.app.model.base.ModelBinder
import kotlinx.coroutines.CoroutineScope
import viewmodel.BaseViewModel

/**
 * 协程作用域内执行异步工作，并可选在执行期间通知加载态、同步忙标志：
 * [lockBinder] 为真时在 [block] 前后各通知/更新一次，finally中还原。
 */
internal suspend inline fun CoroutineScope.binderLockCoroutine(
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
        try {
            block(binder)
        } finally {
            binder.notifyLoading(false)
            busyFlag.busy = false
        }
    }
}

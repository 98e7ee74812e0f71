package app.model.async

import viewmodel.BaseViewModel
import com.evnozo.core.app.model.base.ModelBinder
import kotlinx.coroutines.CoroutineScope

/**
 * 在一个事务中处理异步操作并管理 loading 状态。
 *
 * 该函数会根据 `inTransaction` 参数控制 loading 状态的变化：
 *
 * - 如果 `inTransaction` 为 `true`，则在执行给定的 lambda 之前，自动调用 `binder.notifyLoading(true)`
 *   并将 `vm.inProgress` 设置为 `true`，表示事务正在进行中。在 lambda 执行完成后（或者
 *   异常发生时），无论操作是成功还是失败，都会在 `finally` 块中自动调用 `binder.notifyLoading(false)`
 *   并将 `vm.inProgress` 设置为 `false`。
 * - 如果 `inTransaction` 为 `false`，则只执行给定的 lambda，不会对 loading 状态进行任何管理。
 *
 * @param vm The [BaseViewModel] instance associated with this transaction.
 * @param binder The [ModelBinder] instance used to report the loading state.
 * @param inTransaction Whether to manage the loading state automatically.
 * @param block The lambda expression to execute as a transaction. This lambda receives the [CoroutineScope]
 *              and the [ModelBinder] as arguments.
 */
internal suspend fun CoroutineScope.binderTransactionAlt(
    vm: BaseViewModel,
    binder: ModelBinder<Any?>,
    inTransaction: Boolean,
    block: suspend CoroutineScope.(binder: ModelBinder<Any?>) -> Unit
) {
    // Without a transaction the block runs directly and loading state is left untouched.
    if (!inTransaction) {
        block(binder)
        return
    }

    // Loading is announced before inProgress is set, and both happen before the block starts.
    binder.notifyLoading(true)
    vm.inProgress = true
    try {
        block(binder)
    } finally {
        binder.notifyLoading(false)
        vm.inProgress = false
    }
}

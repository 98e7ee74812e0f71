/*
 * Runs the block in a coroutine through launchBinder and closes the binder with
 * BinderCloseOnCreate when the job completes, whatever the outcome. With waiting set, the loading
 * state is raised on both the binder and the model around the block.
 */
package app.model.async

import viewmodel.BaseViewModel as CoroutineModel
import com.evnozo.core.app.model.base.ModelBinder
import kotlinx.coroutines.CoroutineScope

/**
 * 启动一个协程执行 block，并在执行过程回调 ModelBinder
 * @param binder ModelBinder
 * @param waiting 是否标记等待状态
 * @param block 协程代码块
 */
fun <T> CoroutineModel.newBinder(
    binder: ModelBinder<T>,
    waiting: Boolean = false,
    block: suspend CoroutineScope.(ModelBinder<T>) -> Unit
) = launchBinder(
    impl = {
        if (waiting) {
            binder.notifyLoading(true)
            this@newBinder.loading = true
            try {
                block(binder)
            } finally {
                // The finally block clears loading even if the block throws or is cancelled.
                binder.notifyLoading(false)
                this@newBinder.loading = false
            }
        } else {
            block(binder)
        }
    }
).invokeOnCompletion(
    handler = BinderCloseOnCreate(binder) as (Throwable?) -> Unit
)

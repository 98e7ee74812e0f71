/*
 * Wraps exceptions as kotlin.Result failure values and rethrows them, cancels and inspects
 * coroutine scopes, builds scopes, and turns the activity-result callback into a suspend call. The
 * Suppress annotation lets the file reach Result.Failure, which Kotlin keeps internal. A value
 * from createFailure goes back into throwIfFailed to surface the exception.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util

import android.content.Intent

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import app.result.ActivityResult

import java.util.concurrent.atomic.AtomicInteger

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.suspendCancellableCoroutine

// Utility grab-bag for small cross-feature helpers.
class CoroutineUtils {

    companion object {
        /**
         * Shared counter that gives every registration a unique key, such as "CoroutineUtils#3" on
         * the third call, so concurrent requests never share a registry slot.
         */
        private val resultKeys = AtomicInteger()

        @JvmStatic
        fun createFailure(exception: Throwable): Any {
            // Returned as Any because kotlin.Result holds a failure in the slot where a success
            // value would go.
            return Result.Failure(exception)
        }

        @JvmStatic
        fun toFailure(exception: Throwable): Any = createFailure(exception)

        @JvmStatic
        fun cancel(scope: CoroutineScope) {
            // Cancels with no cause; a scope without a Job throws IllegalStateException.
            val job = scope.coroutineContext[Job]
            if (job != null) {
                job.cancel(null)
                return
            }
            throw IllegalStateException(("Scope cannot be cancelled because it does not have a job: " + scope).toString())
        }

        /**
         * Pairs with createFailure: a Result.Failure rethrows the exception it holds, and any other
         * value passes through.
         */
        @JvmStatic
        fun throwIfFailed(value: Any?) {
            if (value is Result.Failure) {
                throw value.exception
            }
        }

        @JvmStatic
        fun throwOnFailure(value: Any?) = throwIfFailed(value)

        /**
         * A detached fragment or a finishing host yields ActivityResult.EMPTY instead of
         * launching. The result comes back through the host's ActivityResultRegistry.
         */
        @JvmStatic
        suspend fun startActivityForResult(fragment: Fragment, intent: Intent): ActivityResult {
            val activity = fragment.activity
            // Checked first so that requireActivity below cannot throw.
            if (!(fragment.isAdded && activity != null && !activity.isFinishing)) {
                return ActivityResult.EMPTY
            }
            val hostActivity: FragmentActivity = fragment.requireActivity()
            return suspendCancellableCoroutine { cont ->
                var launcher: ActivityResultLauncher<Intent>? = null
                // The callback unregisters before resuming, so each key is released once its
                // result arrives.
                launcher = hostActivity.activityResultRegistry.register(
                    "CoroutineUtils#" + resultKeys.incrementAndGet(), ActivityResultContracts.StartActivityForResult()
                ) { result ->
                    launcher?.unregister()
                    cont.resume(ActivityResult(result.resultCode, result.data))
                }
                // A cancelled caller also releases the key, leaving no callback behind.
                cont.invokeOnCancellation { launcher.unregister() }
                launcher.launch(intent)
            }
        }

        // Adds a fresh job when the context has none.
        @JvmStatic
        @JvmOverloads
        fun createScope(context: CoroutineContext = SupervisorJob() + Dispatchers.Main): CoroutineScope {
            // Dispatchers.IO alone gains a plain Job; the default already holds a SupervisorJob
            // and is kept as is.
            return CoroutineScope(if (context[Job] == null) context.plus(Job()) else context)
        }

        @JvmStatic
        fun createMainScope(): CoroutineScope {
            // A SupervisorJob keeps one failed child from cancelling its siblings.
            val job: CompletableJob = SupervisorJob()
            val context = job.plus(Dispatchers.Main)
            return CoroutineScope(context)
        }

        @JvmStatic
        fun isScopeActive(scope: CoroutineScope): Boolean {
            val job = scope.coroutineContext[Job]
            // A scope with no Job counts as active.
            return job?.isActive ?: true
        }
    }
}

/*
 * Bridges startActivityForResult to suspension: each call gets a new request code and a deferred
 * stored under a key made from it, and the activity's result callback completes that deferred to
 * resume the caller.
 */
package app.result

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import app.activity.BaseActivity
import kotlinx.coroutines.CompletableDeferred
import java.util.concurrent.atomic.AtomicInteger

/**
 * Starts an activity for its result and suspends until BaseActivity.onActivityResult completes the
 * deferred kept under "activity_rq_" plus the request code.
 */
class ActivityResultHelper {

    @JvmField
    val deferreds = lazy { HashMap<String, CompletableDeferred<ActivityResult>>() }

    private val codes = AtomicInteger()

    suspend fun awaitResult(activity: Activity, intent: Intent): ActivityResult {
        // FragmentActivity only accepts request codes in the lower 16 bits.
        val code = codes.incrementAndGet() and 0xffff
        // Codes run 1, 2, up to 65535, then 0, 1 again, because the 65536th call masks to 0, so a
        // key only repeats after that many calls.
        val key = "activity_rq_$code"
        val deferred = CompletableDeferred<ActivityResult>()
        deferreds.value[key] = deferred
        try {
            activity.startActivityForResult(intent, code)
            return deferred.await()
        } finally {
            // Removing the entry in finally drops it whether the wait ends with a result, an
            // exception or cancellation, so the map holds only requests still waiting.
            deferreds.value.remove(key)
        }
    }
}

suspend fun BaseActivity.startActivityForResultAwait(intent: Intent): ActivityResult =
    (activityResultHelperLazy.value as ActivityResultHelper).awaitResult(this, intent)

/** The host activity starts it and receives the result; a host that is no BaseActivity gives NONE. */
suspend fun Fragment.launchForResult(intent: Intent): ActivityResult =
    (activity as? BaseActivity)?.startActivityForResultAwait(intent) ?: ActivityResult.NONE

/*
 * Adapts the countdown to a raw two-argument coroutine body.
 */
package password

import callback.countDown
import com.welbeno.plex.ui.password.VerifyAuthCodeFragment
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** After a resent code: the resend link's 60 s countdown again, as the coroutine body (scope, continuation) it is launched as. */
class VerifyAuthCodeBlock(private val fragment: VerifyAuthCodeFragment, completion: Continuation<*>?) : (Any?, Any?) -> Any? {
    /**
     * The continuation must be a Continuation<Unit>. The countdown starts on the calling thread,
     * and the call returns COROUTINE_SUSPENDED while the countdown waits, or its result once it is
     * done.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? =
        suspend { countDown(fragment.binding.tvRetry) }.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
}

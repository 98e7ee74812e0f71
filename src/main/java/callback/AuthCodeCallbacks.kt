/*
 * Collects the code screen's helpers: two aliases, the resend countdown, and a function object
 * that starts that countdown on a given continuation.
 */
package callback

import android.widget.TextView
import com.welbeno.plex.R
import com.welbeno.plex.ui.password.VerifyAuthCodeFragment
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

// The reset code screen's callbacks under the names it imports.

/** Checks the code typed: success opens the new-password step. */
typealias PasswordVerifyBinderAction = password.VerifyAuthCodeBinderActionAlt

/** Resends the phone code once the captcha is typed. */
typealias PhoneAuthCodeRequest = password.VerifyAuthCodeAction

/** The resend link waits 60 s: it counts down and can't be tapped until then. */
suspend fun countDown(retry: TextView) {
    retry.isClickable = false
    retry.alpha = 0.5f
    // Sixty one-second waits: the label reads 60 first and 1 during the last second, and Resend
    // returns about 60 s after the start.
    for (left in 60 downTo 1) {
        retry.text = retry.context.getString(R.string.phone_auth_code_count_down, left)
        delay(1000L)
    }
    retry.alpha = 1f
    retry.isClickable = true
    retry.text = retry.context.getString(R.string.resend)
}

/** The countdown on the code screen's resend link, as the coroutine body (scope, continuation) it is launched as. */
class ObserveAuthCodeAction(private val fragment: VerifyAuthCodeFragment, completion: Continuation<*>?) : (Any?, Any?) -> Any? {
    /**
     * scope is ignored. countDown runs on the calling thread until its first delay suspends, which
     * returns the suspended marker. It then resumes through continuation, whose context must be
     * the main thread because it writes views.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? =
        suspend { countDown(fragment.binding.tvRetry) }.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
}

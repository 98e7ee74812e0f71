/*
 * Runs the same 60-second countdown on the resend button of the modification verify screen. It
 * blocks and dims the button, relabels it once a second with the remaining seconds, and then
 * re-enables it with the resend label. Calls through invoke (as a coroutine body with a
 * continuation), through run or through start all reach start, which suspends for the whole
 * minute.
 */
package account.callbacks

import com.welbeno.plex.R
import com.welbeno.plex.ui.account.ModificationVerifyAuthCodeFragment
import com.welbeno.plex.databinding.FragmentModificationVerifyAuthCodeBinding
import kotlinx.coroutines.delay
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

class ModificationAuthCodeCountdown(
    private val fragment: ModificationVerifyAuthCodeFragment,
) : (Any?, Any?) -> Any? {

    /** The Java callers build it as a coroutine body: (fragment, continuation). */
    constructor(fragment: ModificationVerifyAuthCodeFragment, continuation: kotlin.coroutines.Continuation<*>?) : this(fragment)

    /** As a coroutine body (scope, continuation), the way launchWithContext runs it: [start]. */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? =
        this::start.startCoroutineUninterceptedOrReturn(continuation as kotlin.coroutines.Continuation<Unit>)

    suspend fun run() = start()

    // 每次访问都从 fragment 重新读取绑定
    private val binding: FragmentModificationVerifyAuthCodeBinding
        get() = fragment.binding

    suspend fun start() {
        val sec = 60

        // The button is disabled before the first delay, so a tap during the countdown can't
        // request another code.
        binding.resendButton.isClickable = false
        binding.resendButton.alpha = 0.5f

        repeat(sec) {
            // For example, at it = 59 this gives 1, the last value shown before the loop ends.
            val montage = sec - it
            binding.resendButton.text = fragment.getString(R.string.phone_auth_code_count_down, montage)
            delay(1000)
        }

        binding.resendButton.alpha = 1f
        binding.resendButton.isClickable = true
        binding.resendButton.text = fragment.getString(R.string.resend)
    }
}

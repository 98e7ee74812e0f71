/*
 * Runs a 60-second resend countdown on the bind screen's resend button. It disables and dims the
 * button, rewrites its label once a second with the seconds left, then restores it and shows the
 * resend text. The countdown can be launched through invoke as a two-argument coroutine body, or
 * by calling run or start directly, and each of these paths ends in start.
 */
package account.callbacks

import com.welbeno.plex.R
import com.welbeno.plex.ui.account.BindVerifyAuthCodeFragment
import com.welbeno.plex.databinding.FragmentBindAccountBinding as BindVerifyAuthCodeBinding
import kotlinx.coroutines.delay
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

class BindAuthCodeCountdown(
    private val fragment: BindVerifyAuthCodeFragment,
) : (Any?, Any?) -> Any? {

    /** The Java callers build it as a coroutine body: (fragment, continuation). */
    constructor(fragment: BindVerifyAuthCodeFragment, continuation: kotlin.coroutines.Continuation<*>?) : this(fragment)

    /** As a coroutine body (scope, continuation), the way launchWithContext runs it: [start]. */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? =
        this::start.startCoroutineUninterceptedOrReturn(continuation as kotlin.coroutines.Continuation<Unit>)

    suspend fun run() = start()

    // 每次访问都从 fragment 重新读取绑定
    private val binding: BindVerifyAuthCodeBinding
        get() = fragment.binding

    suspend fun start() {
        // The countdown length in seconds, which is also the number of one-second steps.
        val sec = 60

        binding.resendButton.isClickable = false
        binding.resendButton.alpha = 0.5f

        repeat(sec) {
            // The index runs from 0 to 59, so montage shows 60 down to 1. The label never shows 0,
            // because the resend text replaces it.
            val montage = sec - it
            binding.resendButton.text = fragment.getString(R.string.phone_auth_code_count_down, montage)
            delay(1000)
        }

        binding.resendButton.alpha = 1f
        binding.resendButton.isClickable = true
        binding.resendButton.text = fragment.getString(R.string.resend)
    }
}

package app.login

import com.welbeno.plex.R
import com.welbeno.plex.ui.login.PhoneRegisterActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

// Disables the retry button and counts down one second at a time before enabling it again.
suspend fun startCount(activity: PhoneRegisterActivity) {
    val view = activity.binding.tvRetry
    // The button stays unclickable and dimmed until all 60 iterations finish.
    view.isClickable = false
    view.alpha = 0.5f
    val totalSecond = 60
    repeat(totalSecond) {
        // Counts 60 down to 1, never showing 0: it runs 0..59, so the first label reads 60 and the
        // last reads 1.
        val current = totalSecond - it
        view.text = activity.getString(R.string.phone_auth_code_count_down, current)
        delay(1000L)
    }
    view.alpha = 1.0f
    view.isClickable = true
    view.text = activity.getString(R.string.resend)
}

/** The countdown as the coroutine body its callers launch (`launch(context, StartCountCoroutine(activity, null))`). */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
class StartCountCoroutine(activity: PhoneRegisterActivity, completion: Continuation<*>?) :
    Function2<CoroutineScope, Continuation<Unit>, Any?> by
    (countdown(activity) as Function2<CoroutineScope, Continuation<Unit>, Any?>)

private fun countdown(activity: PhoneRegisterActivity): suspend (CoroutineScope) -> Unit = { startCount(activity) }

/*
 * Polls the payment page: each run waits 500 ms, injects JavaScript that hands a result element's
 * href or text to the page's java_obj bridge, then launches a new copy of itself, so checks
 * repeat.
 */
package app.webpay.check

import com.welbeno.plex.ui.purchase.pay.WebPayActivity
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.delay
import app.purchase.LaunchBlock
import kotlin.coroutines.Continuation

class PaymentCheckCoroutine(val activity: WebPayActivity, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null) : LaunchBlock() {

    // Reads the payment result from the page, then schedules the next check.
    override suspend fun run() {
        delay(500)

        // Only "paymentwall" and "paypal" inject a script; other method ids just wait and
        // reschedule.
        when (activity.method.id) {
            "paymentwall" -> {
                val javascriptCode = "javascript:window.java_obj.getResult(document.querySelector('a[id=\"thankyou_payment_success_link\"]').getAttribute('href'));"
                activity.webView.loadUrl(javascriptCode)
            }
            "paypal" -> {
                // PayPal subscriptions skip the read yet still reschedule below.
                if (!activity.isSubscription) {
                    val javascriptCode = "javascript:window.java_obj.getResult(document.querySelector('a[id=\"result\"]').innerText);"
                    activity.webView.loadUrl(javascriptCode)
                }
            }
        }

        activity.launchCoroutine(EmptyCoroutineContext, PaymentCheckCoroutine(activity))
    }
}

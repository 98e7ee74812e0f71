// Stand-in for the Stripe SDK's client (com.stripe.android.Stripe). It sends nothing to Stripe: a card token is
// "tok_" and the card number, handed to the callback on the main thread. The token pays nothing by itself: the
// stand-in server takes it only after a test marked it paid (server.BackendServer.markPaid).
package com.stripe.android

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.stripe.android.model.CardParams
import com.stripe.android.model.Token

class Stripe(context: Context, val publishableKey: String) {
    fun createCardToken(
        cardParams: CardParams,
        idempotencyKey: String? = null,
        stripeAccountId: String? = null,
        callback: ApiResultCallback<Token>
    ) {
        Handler(Looper.getMainLooper()).post {
            // An empty key fails here on each call, while Stripe's constructor throws on a blank
            // key at once.
            if (publishableKey.isEmpty()) callback.onError(IllegalArgumentException("no publishable key"))
            else callback.onSuccess(Token("tok_" + cardParams.number))
        }
    }
}

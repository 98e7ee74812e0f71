package app.model.coroutine

import app.model.async.newBinder
import com.evnozo.core.app.model.base.ModelBinder
import com.evnozo.core.repository.entity.StripeKey

/** The Stripe keys (payment, subscription) from the server. */
fun PlanJsonContext.getStripeKey(callback: ModelBinder<StripeKey>.() -> Unit) =
    newBinder(callback, true) { binder -> StripeKeyLambda(this@getStripeKey)(binder) }

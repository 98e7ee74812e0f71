// Stand-in for the Stripe SDK (com.stripe.android.ApiResultCallback): the answer of an asynchronous Stripe call.
package com.stripe.android;

import com.stripe.android.core.model.StripeModel;

public interface ApiResultCallback<ResultType extends StripeModel> {
    void onSuccess(ResultType result);

    void onError(Exception e);
}

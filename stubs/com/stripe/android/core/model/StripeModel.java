// Stand-in for the Stripe SDK (com.stripe.android.core.model.StripeModel): what Stripe's calls answer with.
package com.stripe.android.core.model;

public interface StripeModel {}

// Stand-in for the Stripe SDK (com.stripe.android.model.Token): a card token, "tok_" and the card number.
package com.stripe.android.model;

import com.stripe.android.core.model.StripeModel;

public final class Token implements StripeModel {
    private final String id;

    public Token(String id) { this.id = id; }

    public String getId() { return id; }
}

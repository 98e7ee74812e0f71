// Stand-in for the Stripe SDK (com.stripe.android.model.CardParams): the card the user typed.
package com.stripe.android.model;

public final class CardParams {
    public final String number;

    public CardParams(String number) { this.number = number; }
}

/*
 * Copies a loading flag onto the Stripe activity's progress dialog, passing true or false straight
 * to setLoading.
 */
package com.welbeno.plex.ui.purchase.pay;

import app.ui.base.BaseActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class StripeLoadingHandler extends Lambda implements Function1 {
	public final StripeActivity activity;

	public StripeLoadingHandler(StripeActivity stripeActivity) {
		super(1);
		this.activity = stripeActivity;
	}

	@Override
	public final Object invoke(Object obj) {
		// Unboxing throws NullPointerException if a null value is delivered.
		boolean booleanValue = (Boolean) obj;
		BaseActivity stripeActivity = this.activity;
		stripeActivity.getProgressDialog().setLoading(booleanValue);
		return Unit.INSTANCE;
	}
}

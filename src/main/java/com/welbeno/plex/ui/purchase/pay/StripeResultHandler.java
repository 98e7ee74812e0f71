/*
 * Passes a Resource delivered to the Stripe activity to PlexWrapper's default error handling, with
 * the activity as the wrapper. It changes no view or field itself.
 */
package com.welbeno.plex.ui.purchase.pay;

import app.ui.base.PlexWrapper;

import com.evnozo.core.repository.common.Resource;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StripeResultHandler extends Lambda implements Function1 {
	public final StripeActivity activity;

	public StripeResultHandler(StripeActivity stripeActivity) {
		super(1);
		this.activity = stripeActivity;
	}

	@Override
	public final Object invoke(Object obj) {
		Resource resource = (Resource) obj;
		// A null resource fails this check before any handling runs.
		Intrinsics.checkNotNullParameter(resource, "it");
		PlexWrapper.DefaultImpls.handleError(this.activity, resource);
		return Unit.INSTANCE;
	}
}

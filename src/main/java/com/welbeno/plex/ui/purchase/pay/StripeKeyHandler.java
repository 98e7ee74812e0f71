/*
 * Receives a StripeKey, makes the Stripe activity's pay button visible and stores the key in the
 * activity's stripeKey field.
 */
package com.welbeno.plex.ui.purchase.pay;

import android.view.View;

import com.evnozo.core.repository.entity.StripeKey;

import com.welbeno.plex.databinding.ActivityStripeBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StripeKeyHandler extends Lambda implements Function1 {
	public final StripeActivity activity;

	public StripeKeyHandler(StripeActivity stripeActivity) {
		super(1);
		this.activity = stripeActivity;
	}

	@Override
	public final Object invoke(Object obj) {
		StripeKey stripeKey = (StripeKey) obj;
		Intrinsics.checkNotNullParameter(stripeKey, "it");
		// getBinding() is cast to ActivityStripeBinding, so this callback only works with an
		// activity whose binding has that type.
		View btnPay = ((ActivityStripeBinding) this.activity.getBinding()).btnPay;
		Intrinsics.checkNotNullExpressionValue(btnPay, "bind.btnPay");
		btnPay.setVisibility(View.VISIBLE);
		// Each new key replaces any key stored before.
		this.activity.stripeKey = stripeKey;
		return Unit.INSTANCE;
	}
}

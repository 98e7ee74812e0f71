/*
 * Receives a purchase Resource, passes it to PlexWrapper's default error handling with the
 * purchase as the wrapper, then calls onDismiss on the host activity if that activity is a
 * PurchaseCallback. Step for step, the body matches the purchase-result callback.
 */
package com.welbeno.plex.ui.purchase.method;

import androidx.fragment.app.FragmentActivity;

import app.ui.base.PlexWrapper;

import app.plans.ui.PurchaseCallback;

import com.evnozo.core.repository.common.Resource;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PurchaseSuccessHandler extends Lambda implements Function1 {
	public final BasePurchase purchase;

	public PurchaseSuccessHandler(BasePurchase basePurchase) {
		super(1);
		this.purchase = basePurchase;
	}

	@Override
	public final Object invoke(Object obj) {
		Resource resource = (Resource) obj;
		Intrinsics.checkNotNullParameter(resource, "it");
		BasePurchase basePurchase = this.purchase;
		PlexWrapper.DefaultImpls.handleError(basePurchase, resource);
		// The activity is read only after handleError returns. If the fragment is detached during
		// that call, the result is null and onDismiss is skipped.
		FragmentActivity lifecycleOwner = basePurchase.getActivity();
		PurchaseCallback purchaseCallback = null;
		if (lifecycleOwner instanceof PurchaseCallback) {
			purchaseCallback = (PurchaseCallback) lifecycleOwner;
		}
		if (purchaseCallback != null) {
			purchaseCallback.onDismiss();
		}
		return Unit.INSTANCE;
	}
}

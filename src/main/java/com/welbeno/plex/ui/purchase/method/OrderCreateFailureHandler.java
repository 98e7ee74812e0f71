/*
 * Runs when creating an order fails and receives the failed Resource. It logs the resource under
 * the purchase's className tag and passes it to PlexWrapper's default error handling. It then asks
 * the host activity to close the purchase flow through onDismiss, if that activity is a
 * PurchaseCallback.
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

import app.logging.Logger2;

public final class OrderCreateFailureHandler extends Lambda implements Function1 {
	public final BasePurchase purchase;

	public OrderCreateFailureHandler(BasePurchase basePurchase) {
		super(1);
		this.purchase = basePurchase;
	}

	@Override
	public final Object invoke(Object obj) {
		Resource resource = (Resource) obj;
		Intrinsics.checkNotNullParameter(resource, "it");
		Logger2.withTag(this.purchase.className).error("订单创建失败 " + resource);
		BasePurchase basePurchase = this.purchase;
		PlexWrapper.DefaultImpls.handleError(basePurchase, resource);
		FragmentActivity lifecycleOwner = this.purchase.getActivity();
		PurchaseCallback purchaseCallback = null;
		// getActivity() returns null for a detached fragment. Null and a host of another type both
		// fail this instanceof test, so in either case onDismiss is skipped and no exception is
		// thrown.
		if (lifecycleOwner instanceof PurchaseCallback) {
			purchaseCallback = (PurchaseCallback) lifecycleOwner;
		}
		if (purchaseCallback != null) {
			purchaseCallback.onDismiss();
		}
		return Unit.INSTANCE;
	}
}

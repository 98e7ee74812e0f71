/*
 * Receives an OrderInfo, writes its order id under the "orderId" key of the purchase fragment's
 * arguments, then forwards the same OrderInfo to the wrapped callback. The id is therefore already
 * stored when that callback runs.
 */
package com.welbeno.plex.ui.purchase.method;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.evnozo.core.repository.entity.OrderInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OrderIdCallbackHandler extends Lambda implements Function1 {
	public final Function1<OrderInfo, Unit> callback;
	public final BasePurchase purchase;

	public OrderIdCallbackHandler(BasePurchase basePurchase, Function1<? super OrderInfo, Unit> function1) {
		super(1);
		this.purchase = basePurchase;
		this.callback = (Function1<OrderInfo, Unit>) function1;
	}

	@Override
	public final Object invoke(Object obj) {
		OrderInfo orderInfo = (OrderInfo) obj;
		Intrinsics.checkNotNullParameter(orderInfo, "it");
		Fragment fragment = this.purchase;
		// Keep the order id in the fragment arguments
		Bundle arguments = fragment.getArguments();
		// If the fragment has no arguments yet, a new Bundle is attached first. Without that, the
		// id would go into a bundle the fragment never keeps.
		if (arguments == null) {
			arguments = new Bundle();
			fragment.setArguments(arguments);
		}
		arguments.putString("orderId", orderInfo.getOrderId());
		this.callback.invoke(orderInfo);
		return Unit.INSTANCE;
	}
}

package com.welbeno.plex.ui.purchase.method;

import com.evnozo.core.repository.entity.OrderInfo;
import com.evnozo.core.repository.entity.PaymentRecord;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Finishes the payment from an OrderInfo alone, without a PaymentRecord.
 */
public final class OrderInfoStatusHandler extends Lambda implements Function1 {
	public final BasePurchase purchase;

	public OrderInfoStatusHandler(BasePurchase basePurchase) {
		super(1);
		this.purchase = basePurchase;
	}

	@Override
	public final Object invoke(Object obj) {
		OrderInfo orderInfo = (OrderInfo) obj;
		Intrinsics.checkNotNullParameter(orderInfo, "it");
		// PAID only for an "active" subscription; another one that exists (a non-empty order id or a
		// subscriptionId of zero or more) is PENDING; CLOSED needs an empty id and a negative subscriptionId.
		this.purchase.finishPayment("active".equals(orderInfo.getStatus()) ? PaymentRecord.PaymentState.PAID : orderInfo.getOrderId().length() > 0 || orderInfo.getSubscriptionId() >= 0 ? PaymentRecord.PaymentState.PENDING : PaymentRecord.PaymentState.CLOSED);
		return Unit.INSTANCE;
	}
}

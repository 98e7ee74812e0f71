/*
 * Maps a PaymentRecord's state string to a PaymentRecord.PaymentState and passes the result to
 * finishPayment on the purchase.
 */
package com.welbeno.plex.ui.purchase.method;

import com.evnozo.core.repository.entity.PaymentRecord;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PaymentRecordStatusHandler extends Lambda implements Function1 {
	public final BasePurchase purchase;

	public PaymentRecordStatusHandler(BasePurchase basePurchase) {
		super(1);
		this.purchase = basePurchase;
	}

	@Override
	public final Object invoke(Object obj) {
		PaymentRecord paymentRecord = (PaymentRecord) obj;
		Intrinsics.checkNotNullParameter(paymentRecord, "it");
		BasePurchase basePurchase = this.purchase;
		String str = paymentRecord.getState();
		// Unknown states are treated as pending
		PaymentRecord.PaymentState paymentState = PaymentRecord.PaymentState.PAID;
		// The matches are exact and case-sensitive, and Intrinsics.areEqual accepts null. "paid"
		// gives PAID, "closed" gives CLOSED, "cancelled" gives CANCELLED and "paying" gives
		// PAYING. For example, "Paid" or a null state matches none of them and ends as PENDING.
		if (!Intrinsics.areEqual(str, "paid")) {
			paymentState = PaymentRecord.PaymentState.CLOSED;
			if (!Intrinsics.areEqual(str, "closed")) {
				paymentState = PaymentRecord.PaymentState.CANCELLED;
				if (!Intrinsics.areEqual(str, "cancelled")) {
					paymentState = PaymentRecord.PaymentState.PAYING;
					if (!Intrinsics.areEqual(str, "paying")) {
						paymentState = PaymentRecord.PaymentState.PENDING;
					}
				}
			}
		}
		// Every state, known or not, reaches finishPayment exactly once per call.
		basePurchase.finishPayment(paymentState);
		return Unit.INSTANCE;
	}
}

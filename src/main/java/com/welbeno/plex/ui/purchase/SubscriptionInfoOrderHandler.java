/*
 * Callback that passes each loaded OrderInfo straight to the subscription info activity, which
 * binds it to the screen.
 */
package com.welbeno.plex.ui.purchase;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import com.evnozo.core.repository.entity.OrderInfo;

import kotlin.Unit;

public final class SubscriptionInfoOrderHandler extends Lambda implements Function1 {
    public final SubscriptionInfoActivity activity;

    public SubscriptionInfoOrderHandler(SubscriptionInfoActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object object) {
        OrderInfo it = (OrderInfo) object;
        activity.bindOrder(it);
        return Unit.INSTANCE;
    }
}

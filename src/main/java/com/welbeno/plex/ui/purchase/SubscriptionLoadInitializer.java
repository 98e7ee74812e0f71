/*
 * First step of the subscription screen's load chain. It sends user info failures to the error
 * handler and hands loaded user info to the user info handler, which starts the package load.
 */
package com.welbeno.plex.ui.purchase;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import com.evnozo.core.app.model.base.ModelBinder;

import kotlin.Unit;

public final class SubscriptionLoadInitializer extends Lambda implements Function1 {
    public final SubscriptionActivity activity;

    public SubscriptionLoadInitializer(SubscriptionActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object object) {
        ModelBinder binder = (ModelBinder) object;
        // The result callback is set before observe is called, so it is in place when the first
        // result arrives.
        binder.onResult = new SubscriptionErrorHandler(activity);
        binder.observe(activity, new SubscriptionUserInfoHandler(activity));
        return Unit.INSTANCE;
    }
}

package com.welbeno.plex.ui.purchase;

import cg.Lambda;

import bg.Function1;

import com.evnozo.core.app.model.base.ModelBinder;

import of.Unit;

/**
 * Wires the user-info binder: errors go to the error handler, data starts the package load.
 */
public final class SubscriptionLoadInitializer extends Lambda implements Function1 {
    public final SubscriptionActivity activity;

    public SubscriptionLoadInitializer(SubscriptionActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object object) {
        ModelBinder binder = (ModelBinder) object;
        binder.onResult = new SubscriptionErrorHandler(activity);
        binder.subscribe(activity, new SubscriptionUserInfoHandler(activity));
        return Unit.INSTANCE;
    }
}

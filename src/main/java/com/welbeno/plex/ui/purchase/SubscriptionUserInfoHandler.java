package com.welbeno.plex.ui.purchase;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import com.evnozo.core.app.model.base.ModelBinder;

import kotlin.Unit;

import app.model.async.GoogleModel;
import app.model.async.LoadPackageDataContinuation;
import app.model.async.LoadPackageDataContinuationKt;

/**
 * Second step of the subscription screen's load chain, run once user info arrives. It ignores the
 * value it receives and uses it only as the signal to load package data through the activity's
 * subscription model.
 */
public final class SubscriptionUserInfoHandler extends Lambda implements Function1 {
    public final SubscriptionActivity activity;

    public SubscriptionUserInfoHandler(SubscriptionActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object object) {
        // The model is read from the activity's holder on each call, not kept in this object.
        GoogleModel model = (GoogleModel) activity.subscriptionModel.getValue();
        SubscriptionBinderInitializer initializer = new SubscriptionBinderInitializer(activity);
        // The load's binder is set up by SubscriptionBinderInitializer, which attaches the
        // loading, failure and package observers.
        LoadPackageDataContinuationKt.loadPackageData(model, initializer);
        return Unit.INSTANCE;
    }
}

package com.welbeno.plex.ui.purchase;

import cg.Lambda;

import bg.Function1;

import com.evnozo.core.app.model.base.ModelBinder;

import of.Unit;

import app.model.async.BindLaunchChannelB;
import app.model.async.GoogleModel;
import app.model.async.LoadPackageDataContinuation;

/**
 * Starts the package-data load once user info is available; the user-info value itself is not
 * read.
 */
public final class SubscriptionUserInfoHandler extends Lambda implements Function1 {
    public final SubscriptionActivity activity;

    public SubscriptionUserInfoHandler(SubscriptionActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object object) {
        GoogleModel model = (GoogleModel) activity.subscriptionModel.getValue();
        SubscriptionBinderInitializer initializer = new SubscriptionBinderInitializer(activity);
        LoadPackageDataContinuation continuation = new LoadPackageDataContinuation(model, null);
        // The binder starts on construction, so the instance is not kept.
        new ModelBinder<>(initializer, new BindLaunchChannelB(model, continuation));
        return Unit.INSTANCE;
    }
}

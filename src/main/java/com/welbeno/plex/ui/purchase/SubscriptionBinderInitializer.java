/*
 * Callback that sets up the binder for the subscription package load. It hides the progress view
 * and scroll view while loading, shows errors through the activity, and hands the loaded package
 * data to the package observer.
 */
package com.welbeno.plex.ui.purchase;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import com.evnozo.core.app.model.base.ModelBinder;

import kotlin.Unit;

public final class SubscriptionBinderInitializer extends Lambda implements Function1 {
    public final SubscriptionActivity activity;

    public SubscriptionBinderInitializer(SubscriptionActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object object) {
        ModelBinder binder = (ModelBinder) object;
        // The loading and result callbacks are set before observe is called, so they are in place
        // for the first update.
        binder.onLoading = new SubscriptionLoadingObserver(activity);
        binder.onResult = new SubscriptionFailureHandler(activity);
        binder.observe(activity, new SubscriptionPackageObserver(activity));
        return Unit.INSTANCE;
    }
}

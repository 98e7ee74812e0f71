/*
 * Callback for a failed package data load on the subscription screen. It only shows the error
 * through the activity; hiding the progress view is left to the loading observer.
 */
package com.welbeno.plex.ui.purchase;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import com.evnozo.core.repository.common.Resource;

import kotlin.Unit;

public final class SubscriptionFailureHandler extends Lambda implements Function1 {
    public final SubscriptionActivity activity;

    public SubscriptionFailureHandler(SubscriptionActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object object) {
        Resource resource = (Resource) object;
        activity.showError(resource);
        return Unit.INSTANCE;
    }
}

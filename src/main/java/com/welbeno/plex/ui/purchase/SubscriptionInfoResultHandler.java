/*
 * Callback that receives a Resource result for the subscription info screen and passes it, with
 * the activity, to the shared PlexWrapper error handling. The plans screen uses the same handling.
 */
package com.welbeno.plex.ui.purchase;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import app.ui.base.PlexWrapper;

import com.evnozo.core.repository.common.Resource;

import kotlin.Unit;

public final class SubscriptionInfoResultHandler extends Lambda implements Function1 {
    public final SubscriptionInfoActivity activity;

    public SubscriptionInfoResultHandler(SubscriptionInfoActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object object) {
        Resource status = (Resource) object;
        PlexWrapper.DefaultImpls.handleError(activity, status);
        return Unit.INSTANCE;
    }
}

/*
 * Callback that receives a Resource result for the plans screen and passes it, with the activity,
 * to the shared PlexWrapper error handling. The subscription info screen reports its results the
 * same way.
 */
package com.welbeno.plex.ui.purchase;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import app.ui.base.PlexWrapper;

import com.evnozo.core.repository.common.Resource;

import kotlin.Unit;

public final class PlansResultHandler extends Lambda implements Function1 {
    public final PlansActivity activity;

    public PlansResultHandler(PlansActivity activity) {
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

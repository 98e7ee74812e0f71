package com.welbeno.plex.ui.purchase;

import cg.Lambda;

import bg.Function1;

import com.evnozo.core.repository.common.Resource;

import of.Unit;

/**
 * Shows any package-load result through the activity's error display.
 */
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

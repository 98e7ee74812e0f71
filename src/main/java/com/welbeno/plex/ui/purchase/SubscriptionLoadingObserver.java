package com.welbeno.plex.ui.purchase;

import android.view.View;

import cg.Lambda;

import bg.Function1;

import of.Unit;

import vd.SubscriptionBinding;

/**
 * Shows the progress view while loading and hides the package list during a load.
 */
public final class SubscriptionLoadingObserver extends Lambda implements Function1 {
    public final SubscriptionActivity activity;

    public SubscriptionLoadingObserver(SubscriptionActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object object) {
        boolean loading = (Boolean) object;
        View progress = ((SubscriptionBinding) activity.getBinding()).progress;
        progress.setVisibility(loading ? 0 : 8);
        // The scroll view is only hidden here; the package observer shows it again when data is
        // present.
        if (loading) {
            View scrollView = ((SubscriptionBinding) activity.getBinding()).scrollView;
            scrollView.setVisibility(8);
        }
        return Unit.INSTANCE;
    }
}

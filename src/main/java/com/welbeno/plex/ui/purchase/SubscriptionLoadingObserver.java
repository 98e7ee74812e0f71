/*
 * Callback that takes a loading flag for the subscription package load and shows the progress view
 * while loading. While loading it also hides the scroll view; the package observer later decides
 * whether to show it again.
 */
package com.welbeno.plex.ui.purchase;

import android.view.View;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import com.welbeno.plex.databinding.ActivitySubscriptionBinding;

public final class SubscriptionLoadingObserver extends Lambda implements Function1 {
    public final SubscriptionActivity activity;

    public SubscriptionLoadingObserver(SubscriptionActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object object) {
        boolean loading = (Boolean) object;
        View progress = ((ActivitySubscriptionBinding) activity.getBinding()).progress;
        progress.setVisibility(loading ? 0 : 8);
        // The scroll view is only hidden here and never shown, because when loading ends the
        // package observer alone sets its visibility from the data.
        if (loading) {
            View scrollView = ((ActivitySubscriptionBinding) activity.getBinding()).scrollView;
            scrollView.setVisibility(View.GONE);
        }
        return Unit.INSTANCE;
    }
}

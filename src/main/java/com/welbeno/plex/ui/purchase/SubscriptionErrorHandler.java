/*
 * Callback for a failed user info load on the subscription screen. It shows the error through the
 * activity and hides the progress view, since no package load follows to clear it.
 */
package com.welbeno.plex.ui.purchase;

import android.view.View;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import com.evnozo.core.repository.common.Resource;

import kotlin.Unit;

import com.welbeno.plex.databinding.ActivitySubscriptionBinding;

public final class SubscriptionErrorHandler extends Lambda implements Function1 {
    public final SubscriptionActivity activity;

    public SubscriptionErrorHandler(SubscriptionActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object object) {
        Resource resource = (Resource) object;
        activity.showError(resource);
        View progress = ((ActivitySubscriptionBinding) activity.getBinding()).progress;
        // The view is hidden here because this path bypasses the loading observer that would
        // otherwise switch it off.
        progress.setVisibility(View.GONE);
        return Unit.INSTANCE;
    }
}

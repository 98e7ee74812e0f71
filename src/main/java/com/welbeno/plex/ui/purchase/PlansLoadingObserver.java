/*
 * Callback that takes a loading flag and shows or hides the plans screen's progress view, reading
 * it from the activity's binding on each call.
 */
package com.welbeno.plex.ui.purchase;

import android.view.View;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import com.welbeno.plex.databinding.ActivityPlansBinding;

public final class PlansLoadingObserver extends Lambda implements Function1 {
    public final PlansActivity activity;

    public PlansLoadingObserver(PlansActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object object) {
        boolean loading = (Boolean) object;
        View progress = ((ActivityPlansBinding) activity.getBinding()).progress;
        // 0 is View.VISIBLE and 8 is View.GONE, so the hidden view leaves no gap.
        progress.setVisibility(loading ? 0 : 8);
        return Unit.INSTANCE;
    }
}

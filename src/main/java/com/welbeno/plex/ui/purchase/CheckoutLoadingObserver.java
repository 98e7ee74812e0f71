/*
 * Callback that takes a loading flag and shows or hides the checkout screen's progress view to
 * match, reaching that view through the activity's binding on each call.
 */
package com.welbeno.plex.ui.purchase;

import android.view.View;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import com.welbeno.plex.databinding.ActivityCheckoutBinding;

public final class CheckoutLoadingObserver extends Lambda implements Function1 {
    public final CheckoutActivity activity;

    public CheckoutLoadingObserver(CheckoutActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object object) {
        boolean loading = (Boolean) object;
        View progress = ((ActivityCheckoutBinding) activity.getBinding()).progress;
        // 0 is View.VISIBLE and 8 is View.GONE, so while idle the progress view takes no layout
        // space.
        progress.setVisibility(loading ? 0 : 8);
        return Unit.INSTANCE;
    }
}

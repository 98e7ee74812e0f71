package com.welbeno.plex.ui.purchase;

import android.view.View;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import com.evnozo.core.repository.entity.PlayPackageData;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import com.welbeno.plex.databinding.ActivitySubscriptionBinding;

/**
 * Callback that receives the loaded package data for the subscription screen. It stores the data
 * on the activity, resets the selection and shows the packages, or clears everything when the data
 * is incomplete. Either way it finishes by calling updateView, which redraws from the activity's
 * shared packageData and currentIndex fields.
 */
public final class SubscriptionPackageObserver extends Lambda implements Function1 {
    public final SubscriptionActivity activity;

    public SubscriptionPackageObserver(SubscriptionActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object object) {
        PlayPackageData packageData = (PlayPackageData) object;
        // The packages are shown only when types, nums and packages are all present
        boolean visible = true;
        // If any of the three lists is empty, for example the types are present but the nums list
        // is empty, the whole set is treated as absent and hidden.
        if (packageData.getTypes().isEmpty() || packageData.getNums().isEmpty() || packageData.getPackages().isEmpty()) {
            visible = false;
        }

        View scrollView = ((ActivitySubscriptionBinding) activity.getBinding()).scrollView;
        // 0 is View.VISIBLE and 8 is View.GONE.
        scrollView.setVisibility(visible ? 0 : 8);
        if (visible) {
            activity.packageData = packageData;
            // The first num is safe to read here because the check above has ruled out an empty
            // list.
            Object first = CollectionsKt.first(packageData.getNums());
            int num = ((Number) first).intValue();
            // The index is reset to 0 before the count text is set, so the count shown matches the
            // selection at index 0.
            activity.currentIndex = 0;
            ((ActivitySubscriptionBinding) activity.getBinding()).count.setText(String.valueOf(num));
            activity.updateView();
        } else {
            activity.packageData = null;
            // Both fields are cleared together, so updateView sees no data and no selection.
            activity.currentIndex = null;
            activity.updateView();
        }
        return Unit.INSTANCE;
    }
}

/*
 * Callback run with the user's info on the checkout screen. It writes the plan's device count and
 * name into the header, and for update plans with an expiry unit set it adds an upgrade line. It
 * then starts loading payment methods. It reads the activity's plan and headerBinding fields, so
 * both must be set before it runs; otherwise it throws an uninitialized-property exception naming
 * the missing one.
 */
package com.welbeno.plex.ui.purchase;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import com.evnozo.core.app.model.base.ModelBinder;
import com.evnozo.core.repository.entity.PlanDetail;
import com.evnozo.core.repository.entity.UserInfo;

import app.model.coroutine.PaymentMethodLoadContinuation;
import app.model.coroutine.PaymentMethodLoadContinuationKt;

import app.plans.ui.CheckoutBinder;

import kotlin.Unit;


import com.welbeno.plex.databinding.LayoutCheckoutHeaderBinding;

public final class CheckoutUserInfoHandler extends Lambda implements Function1 {
    public final CheckoutActivity activity;

    public CheckoutUserInfoHandler(CheckoutActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object object) {
        UserInfo userInfo = (UserInfo) object;

        PlanDetail plan = activity.plan;
        if (plan == null) {
            // The helper always throws, so the throw null after it never runs; it only marks this
            // branch as ending for the compiler.
            Intrinsics.throwUninitializedPropertyAccessException("plan");
            throw null;
        }

        int deviceCount = plan.getDeviceCount();
        // The device count both picks the plural form and fills its placeholder, so a count of 1
        // selects the singular form formatted with 1.
        String deviceText = activity.getResources()
                .getQuantityString(com.welbeno.plex.R.plurals.device_count, deviceCount, Integer.valueOf(deviceCount));
        plan = activity.plan;
        if (plan == null) {
            Intrinsics.throwUninitializedPropertyAccessException("plan");
            throw null;
        }

        // For example, if the plural yields "3 devices" and the plan name is "Premium", the header
        // shows "3 devices Premium".
        String planText = deviceText + " " + plan.getName();
        LayoutCheckoutHeaderBinding header = activity.headerBinding;
        if (header == null) {
            Intrinsics.throwUninitializedPropertyAccessException("header");
            throw null;
        }

        header.planInfo.setText(planText);
        // An empty expiry unit means no upgrade line is written, and any earlier upgrade text
        // stays as it was.
        if (userInfo.getUnitOfExpireIn().length() > 0) {
            plan = activity.plan;
            if (plan == null) {
                Intrinsics.throwUninitializedPropertyAccessException("plan");
                throw null;
            }

            if (plan.isUpdate()) {
                // Only an expiry counted in days gives a remaining day count
                int day;
                if (Intrinsics.areEqual(userInfo.getUnitOfExpireIn(), "D")) {
                    day = userInfo.getValueOfExpireIn();
                } else {
                    // Any unit other than "D" falls back to 0, which still selects a plural form
                    // and is formatted into the upgrade text.
                    day = 0;
                }

                String upgradeText = activity.getResources()
                        .getQuantityString(com.welbeno.plex.R.plurals.upgrade_cost_and_remaining_time, day,
                        Integer.valueOf(day));
                header = activity.headerBinding;
                if (header == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("header");
                    throw null;
                }

                header.upgradeInfo.setText(upgradeText);
            }
        }

        // Payment methods are loaded only after the header text is set, and again on every call,
        // so each new user info starts a fresh load.
        CheckoutBinder binder = new CheckoutBinder(activity);
        PaymentMethodLoadContinuationKt.load(activity.getUserViewModel(), binder);
        return Unit.INSTANCE;
    }
}

/*
 * A one-argument callback that unboxes its Boolean argument and sets it as the loading state of
 * the held SubscriptionManagerActivity's progress dialog, then returns Unit.
 */
package app.plans.ui;

import app.ui.base.BaseActivity;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import com.welbeno.plex.ui.purchase.SubscriptionManagerActivity;

import kotlin.Unit;

public final class AutoRenewToggleHandler extends Lambda implements Function1 {
    public final SubscriptionManagerActivity activity;

    @Override
    public final Object invoke(Object isAutoRenew) {
        // The cast unboxes the argument, so a null or non-Boolean value throws here before the
        // dialog is touched.
        boolean autoRenew = (Boolean) isAutoRenew;

        BaseActivity activity = this.activity;
        int id = SubscriptionManagerActivity.DEFAULT_ID;
        activity.getProgressDialog().setLoading(autoRenew);

        return Unit.INSTANCE;
    }

    public AutoRenewToggleHandler(SubscriptionManagerActivity activity) {
        super(1);
        this.activity = activity;
    }
}

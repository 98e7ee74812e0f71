package app.plans.ui;

import base.AppWrapper;

import cg.n_2;
import cg.p_2;

import bg.l_2;

import com.welbeno.plex.ui.purchase.SubscriptionManagerActivity;

import com.evnozo.core.repository.common.Resource;

import of.s_2;

/**
 * A one-argument callback that passes each Resource it receives to the app-wide error handling for
 * this activity.
 */
public final class PaymentRequestHandler extends p_2 implements l_2 {
    public final SubscriptionManagerActivity activity;

    @Override
    public final Object invoke(Object it) {
        Resource resource = (Resource) it;
        // Throws if the Resource is null, before any error handling runs.
        n_2.f(resource, "it");
        AppWrapper.AppWrapperDefaults.handleError(activity, resource);
        return s_2.a;
    }

    public PaymentRequestHandler(SubscriptionManagerActivity activity) {
        super(1);
        this.activity = activity;
    }
}

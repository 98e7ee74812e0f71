package app.plans.ui;

import app.ui.base.BaseActivity;

import cg.p_2;

import bg.l_2;

import com.welbeno.plex.ui.purchase.SubscriptionManagerActivity;

import of.s_2;

/**
 * A one-argument callback that receives a Boolean and copies it into the activity UI state's
 * enabled flag.
 */
public final class AutoRenewToggleHandler extends p_2 implements l_2 {
    public final SubscriptionManagerActivity activity;

    @Override
    public final Object invoke(Object isAutoRenew) {
        boolean autoRenew = (Boolean) isAutoRenew;

        BaseActivity activity = this.activity;
        int id = SubscriptionManagerActivity.DEFAULT_ID;
        activity.getUiState().setEnabled(autoRenew);

        return s_2.a;
    }

    public AutoRenewToggleHandler(SubscriptionManagerActivity activity) {
        super(1);
        this.activity = activity;
    }
}

/*
 * Callback run with the user's info on the plans screen. It binds the user to the activity first
 * and then starts loading the plan list through the activity's plan model.
 */
package com.welbeno.plex.ui.purchase;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import com.evnozo.core.app.model.base.ModelBinder;
import com.evnozo.core.repository.entity.UserInfo;

import app.plans.ui.PlansBinder;

import kotlin.Unit;

import app.model.coroutine.PlanListHolder;
import app.model.coroutine.PlanLoadContinuation;
import app.model.coroutine.PlanLoadContinuationKt;

public final class PlansUserInfoHandler extends Lambda implements Function1 {
    public final PlansActivity activity;

    public PlansUserInfoHandler(PlansActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object object) {
        UserInfo userInfo = (UserInfo) object;
        // The user is bound before the plan load starts, so the user data is on screen while plans
        // load.
        PlansActivity.bindUser(activity, userInfo);
        PlanListHolder model = activity.getPlanModel();
        PlansBinder binder = new PlansBinder(activity);
        // Each call starts a new load with a fresh binder that holds the activity.
        PlanLoadContinuationKt.load(model, binder);
        return Unit.INSTANCE;
    }
}

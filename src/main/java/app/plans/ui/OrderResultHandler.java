/*
 * A one-argument callback that receives an OrderInfo and turns off the held
 * SubscriptionManagerActivity's progress dialog. It then ends that activity with RESULT_OK and an
 * Intent carrying the order under the "extra-order" key.
 */
package app.plans.ui;

import android.app.Activity;
import android.content.Intent;

import app.ui.base.BaseActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import com.evnozo.core.repository.entity.OrderInfo;
import com.welbeno.plex.ui.purchase.SubscriptionManagerActivity;

import kotlin.Unit;

public final class OrderResultHandler extends Lambda implements Function1 {
    public final SubscriptionManagerActivity activity;

    @Override
    public final Object invoke(Object order) {
        OrderInfo orderInfo = (OrderInfo) order;
        // A null argument fails here with Kotlin's null-check exception naming the parameter "it",
        // before any UI change.
        Intrinsics.checkNotNullParameter(orderInfo, "it");

        BaseActivity activity = this.activity;
        int id = SubscriptionManagerActivity.DEFAULT_ID;
        activity.getProgressDialog().setLoading(false);

        Intent intent = new Intent();
        intent.putExtra("extra-order", orderInfo);
        // The result is set before finish() so that the closing activity delivers the order back
        // to whoever started it.
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();

        return Unit.INSTANCE;
    }

    public OrderResultHandler(SubscriptionManagerActivity activity) {
        super(1);
        this.activity = activity;
    }
}

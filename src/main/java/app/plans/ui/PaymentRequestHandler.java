/*
 * A one-argument callback that casts its argument to Resource, rejects null through Kotlin's
 * parameter check, and passes the resource to PlexWrapper's default error handler. It returns
 * Unit.
 */
package app.plans.ui;

import app.ui.base.PlexWrapper;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import com.welbeno.plex.ui.purchase.SubscriptionManagerActivity;

import com.evnozo.core.repository.common.Resource;

import kotlin.Unit;

public final class PaymentRequestHandler extends Lambda implements Function1 {
    public final SubscriptionManagerActivity activity;

    @Override
    public final Object invoke(Object it) {
        Resource resource = (Resource) it;
        Intrinsics.checkNotNullParameter(resource, "it");
        // The activity is passed as the receiver of the interface's default method, so that
        // default handling runs against this activity.
        PlexWrapper.DefaultImpls.handleError(activity, resource);
        return Unit.INSTANCE;
    }

    public PaymentRequestHandler(SubscriptionManagerActivity activity) {
        super(1);
        this.activity = activity;
    }
}

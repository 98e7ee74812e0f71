/*
 * Installed as ModelBinder.onResult by GooglePlayPaymentBinder. It hands the received Resource to
 * PlexWrapper's default error handling with the purchase as the host. If the activity implements
 * PurchaseCallback, it calls onDismiss on it. It then removes the purchase view.
 */
package app.purchase;

import androidx.fragment.app.FragmentActivity;

import app.plans.ui.PurchaseCallback;

import com.welbeno.plex.ui.purchase.method.GooglePurchase;

import kotlin.Unit;

import com.evnozo.core.repository.common.Resource;

import app.ui.base.PlexWrapper;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

/**
 * Reports a failed Google Play payment, dismisses the host and closes the purchase view.
 */
public final class GooglePurchaseSuccessHandler extends Lambda implements Function1 {
    public final GooglePurchase purchase;

    @Override
    public final Object invoke(Object p1) {
        Resource error = (Resource) p1;
        PlexWrapper.DefaultImpls.handleError(this.purchase, error);
        FragmentActivity activity = this.purchase.getActivity();
        PurchaseCallback callback;
        // instanceof is false for a null activity, so a null activity or one without the callback
        // skips onDismiss.
        if (activity instanceof PurchaseCallback) {
            callback = (PurchaseCallback) activity;
        } else {
            callback = null;
        }

        if (callback != null) {
            callback.onDismiss();
        }

        // Runs whether or not a callback was found, so the view is removed in every case.
        this.purchase.removeSelf();
        return Unit.INSTANCE;
    }

    public GooglePurchaseSuccessHandler(GooglePurchase purchase) {
        super(1);
        this.purchase = purchase;
    }
}

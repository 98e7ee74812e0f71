/*
 * Shows the checkout screen's progress view while the model reports loading and hides it
 * otherwise, mapping the boxed Boolean it receives straight onto the view's visibility.
 */
package app.plans.ui;

import android.view.View;

import com.welbeno.plex.ui.purchase.CheckoutActivity;

import com.welbeno.plex.databinding.ActivityCheckoutBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CheckoutProgressObserver extends Lambda implements Function1 {
    public final CheckoutActivity activity;

    @Override
    public final Object invoke(Object obj) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        View view = ((ActivityCheckoutBinding) this.activity.getBind()).progress;
        Intrinsics.checkNotNullExpressionValue(view, "bind.progress");
        // 0 is View.VISIBLE and 8 is View.GONE, so a hidden progress view takes no layout space.
        view.setVisibility(booleanValue ? 0 : 8);
        return Unit.INSTANCE;
    }

    public CheckoutProgressObserver(CheckoutActivity checkoutActivity) {
        super(1);
        this.activity = checkoutActivity;
    }
}

/*
 * Toggles the plans screen's progress view from the model's loading flag: true shows it and false
 * removes it from layout.
 */
package app.plans.ui;

import android.view.View;

import com.welbeno.plex.ui.purchase.PlansActivity;

import com.welbeno.plex.databinding.ActivityPlansBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PlansProgressObserver extends Lambda implements Function1 {
    public final PlansActivity activity;

    @Override
    public final Object invoke(Object obj) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        View view = ((ActivityPlansBinding) this.activity.getBind()).progress;
        Intrinsics.checkNotNullExpressionValue(view, "bind.progress");
        // 0 is View.VISIBLE and 8 is View.GONE, so content below reclaims the space while hidden.
        view.setVisibility(booleanValue ? 0 : 8);
        return Unit.INSTANCE;
    }

    public PlansProgressObserver(PlansActivity plansActivity) {
        super(1);
        this.activity = plansActivity;
    }
}

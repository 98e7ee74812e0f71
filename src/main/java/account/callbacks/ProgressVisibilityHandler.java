/*
 * Loading callback for the account screen that shows the progress view when passed true and hides
 * it when passed false.
 */
package account.callbacks;

import android.view.View;

import com.welbeno.plex.databinding.ActivityAccountBinding;
import com.welbeno.plex.ui.account.AccountActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ProgressVisibilityHandler extends Lambda implements Function1 {
    public final AccountActivity $activity;

    @Override
    public final Object invoke(Object obj) {
        // A null flag throws on unboxing.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        View view = ((ActivityAccountBinding) this.$activity.getBinding()).progress;
        Intrinsics.checkNotNullExpressionValue(view, "bind.progress");
        // 0 is View.VISIBLE and 8 is View.GONE, so false removes the view from layout rather than
        // just making it invisible.
        view.setVisibility(booleanValue ? 0 : 8);
        return Unit.INSTANCE;
    }

    public ProgressVisibilityHandler(AccountActivity accountActivity) {
        super(1);
        this.$activity = accountActivity;
    }
}

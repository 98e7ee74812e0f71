/*
 * Shows the third-party progress indicator when the loading flag is true and hides it with GONE
 * when the flag is false; LoadBinderInit installs it as the onLoading callback.
 */
package app.login;

import android.view.View;

import com.welbeno.plex.ui.login.LoginActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final
class ThirdProgressToggle extends Lambda implements Function1 {
    public final LoginActivity activity;

    public ThirdProgressToggle(final LoginActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(final Object p1) {
        View progressThird = (this.activity.getBinding()).progressThird;
        Intrinsics.checkNotNullExpressionValue(progressThird, "bind.progressThird");
        // 0 and 8 are the values of View.VISIBLE and View.GONE.
        progressThird.setVisibility((Boolean) p1 ? 0: 8);
        return Unit.INSTANCE;
    }
}

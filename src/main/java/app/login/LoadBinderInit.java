/*
 * Sets up the ModelBinder used to load the sign-in methods: the loading flag drives the
 * third-party progress indicator through ThirdProgressToggle, and observed results go to
 * ThirdMethodsUpdater, which rebuilds the icon row.
 */
package app.login;

import com.evnozo.core.app.model.base.ModelBinder;
import com.welbeno.plex.ui.login.LoginActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final
class LoadBinderInit extends Lambda implements Function1 {
    public final LoginActivity activity;

    public LoadBinderInit(final LoginActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(final Object p1) {
        final ModelBinder modelBinder = (ModelBinder) p1;
        Intrinsics.checkNotNullParameter(modelBinder, "$this$load");
        modelBinder.onLoading = (Function1)(new ThirdProgressToggle(activity));
        modelBinder.observe(activity, new ThirdMethodsUpdater(activity));
        return Unit.INSTANCE;
    }
}

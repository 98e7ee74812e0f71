/*
 * Configures the model binder for the IP check so that each string the check emits reaches an
 * IpCheckErrorHandler, which is observed with the login activity as owner.
 */
package app.login;

import com.evnozo.core.app.model.base.ModelBinder;
import com.welbeno.plex.ui.login.LoginActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IpCheckBinderConfig extends Lambda implements Function1 {
    public final LoginActivity activity;

    public IpCheckBinderConfig(LoginActivity loginActivity) {
        super(1);
        this.activity = loginActivity;
    }

    @Override
    public final Object invoke(Object p1) {
        ModelBinder binder = (ModelBinder) p1;
        Intrinsics.checkNotNullParameter(binder, "$this$checkIp");
        LoginActivity loginActivity = this.activity;
        // The same activity acts as the observer owner and as the host of the handler's dialog.
        binder.observe(loginActivity, new IpCheckErrorHandler(loginActivity));
        return Unit.INSTANCE;
    }
}

/*
 * Function reference to LoginActivity.consumeError, serving as the phone auth binder's result
 * callback. Each Resource is passed to PlexWrapper's default handleError with the activity as
 * receiver.
 */
package app.login;

import app.ui.base.PlexWrapper;

import com.evnozo.core.repository.common.Resource;
import com.welbeno.plex.ui.login.LoginActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class PhoneAuthErrorRef extends FunctionReferenceImpl implements Function1 {
    public PhoneAuthErrorRef(LoginActivity loginActivity) {
        super(1, loginActivity, LoginActivity.class, "consumeError", "consumeError(Lcom/evnozo/core/repository/common/Resource;)V", 0);
    }

    @Override
    public final Object invoke(Object p1) {
        Resource resource = (Resource) p1;
        // A null resource throws here, before error handling.
        Intrinsics.checkNotNullParameter(resource, "p0");
        LoginActivity activity = (LoginActivity) this.receiver;
        // This only dereferences the receiver, so a null activity throws before handleError.
        activity.getClass();
        PlexWrapper.DefaultImpls.handleError(activity, resource);
        return Unit.INSTANCE;
    }
}

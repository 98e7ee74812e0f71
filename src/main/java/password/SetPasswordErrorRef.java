/*
 * Function reference to the set-password activity's consumeError. It passes the activity and the
 * failed Resource to the shared default error handler.
 */
package password;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import app.ui.base.PlexWrapper;
import com.evnozo.core.repository.common.Resource;
import com.welbeno.plex.ui.password.SetPasswordActivity;
import kotlin.Unit;

public final class SetPasswordErrorRef extends FunctionReferenceImpl implements Function1 {
    public SetPasswordErrorRef(SetPasswordActivity setPasswordActivity) {
        // The name and signature strings only describe the target method; invoke does not read
        // them.
        super(1, setPasswordActivity, SetPasswordActivity.class, "consumeError", "consumeError(Lcom/evnozo/core/repository/common/Resource;)V", 0);
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        Resource resource = (Resource) obj;
        Intrinsics.checkNotNullParameter(resource, "p0");
        SetPasswordActivity setPasswordActivity = (SetPasswordActivity) this.receiver;
        // getClass() only null-checks the receiver, so a null activity throws here.
        setPasswordActivity.getClass();
        PlexWrapper.PlexWrapperDefaults.consumeError(setPasswordActivity, resource);
        return Unit.INSTANCE;
    }
}

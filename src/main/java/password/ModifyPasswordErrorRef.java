/*
 * Function reference to the activity's consumeError. When it is invoked with a failed Resource, it
 * passes the activity and that resource to the shared default error handler.
 */
package password;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import app.ui.base.PlexWrapper;
import com.evnozo.core.repository.common.Resource;
import com.welbeno.plex.ui.password.ModifyPasswordActivity;
import kotlin.Unit;

public final class ModifyPasswordErrorRef extends FunctionReferenceImpl implements Function1 {
    public ModifyPasswordErrorRef(ModifyPasswordActivity activity) {
        // The name and JVM signature strings only describe the referenced method for equality and
        // reflection; invoke does not use them.
        super(1, activity, ModifyPasswordActivity.class, "consumeError", "consumeError(Lcom/evnozo/core/repository/common/Resource;)V", 0);
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        Resource resource = (Resource) obj;
        Intrinsics.checkNotNullParameter(resource, "p0");
        ModifyPasswordActivity modifyPasswordActivity = (ModifyPasswordActivity) this.receiver;
        // Calling getClass() only forces a null check on the receiver; a null activity throws
        // here.
        modifyPasswordActivity.getClass();
        PlexWrapper.PlexWrapperDefaults.consumeError(modifyPasswordActivity, resource);
        return Unit.INSTANCE;
    }
}

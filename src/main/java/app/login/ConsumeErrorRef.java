/*
 * Bound reference that casts each value it receives to Resource, passes it to consumeError on the
 * registration activity given at construction, and returns Unit.
 */
package app.login;

import com.evnozo.core.repository.common.Resource;
import com.welbeno.plex.ui.login.PhoneRegisterActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final
class ConsumeErrorRef extends FunctionReferenceImpl implements Function1 {
    public ConsumeErrorRef(final PhoneRegisterActivity activity) {
        // The name and signature strings only describe the target; invoke calls consumeError
        // directly on the receiver.
        super(1, (Object) activity, PhoneRegisterActivity.class, "consumeError",
                "consumeError(Lcom/evnozo/core/repository/common/Resource;)V", 0);
    }


    @Override
    public final Object invoke(final Object p1) {
        ((PhoneRegisterActivity) this.receiver).consumeError((Resource) p1);
        return Unit.INSTANCE;
    }
}

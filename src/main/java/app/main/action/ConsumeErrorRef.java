/*
 * Works as a one-argument function bound to a MainFragment: each Resource it receives is passed to
 * that fragment's handleError, and the function returns Unit.
 */
package app.main.action;

import com.welbeno.plex.ui.main.MainFragment;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import com.evnozo.core.repository.common.Resource;
import kotlin.Unit;

public final class ConsumeErrorRef extends FunctionReferenceImpl implements Function1 {
    public ConsumeErrorRef(MainFragment mainFragment) {
        // The fragment given here becomes this.receiver, which invoke reads back; the name and
        // signature strings describe the reference itself.
        super(1, mainFragment, MainFragment.class, "consumeError", "consumeError(Lcom/evnozo/core/repository/common/Resource;)V", 0);
    }

    @Override
    public final Object invoke(Object obj) {
        Resource resource = (Resource) obj;
        Intrinsics.checkNotNullParameter(resource, "p0");
        // The cast holds because the constructor always binds a MainFragment as receiver.
        MainFragment mainFragment = (MainFragment) this.receiver;
        mainFragment.handleError(resource);
        return Unit.INSTANCE;
    }
}

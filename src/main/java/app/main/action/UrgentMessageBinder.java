/*
 * One-argument callback that attaches an UrgentMessageHandler to a ModelBinder, with the fragment
 * as the observing owner. It passes the captured deferred through to the handler.
 */
package app.main.action;

import org.jetbrains.annotations.Nullable;

import kotlinx.coroutines.Deferred;
import kotlin.Unit;
import com.evnozo.core.app.model.base.ModelBinder;
import com.welbeno.plex.ui.main.MainFragment;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UrgentMessageBinder extends Lambda implements Function1 {
    public final Deferred<?> $messageFlow;
    public final MainFragment mainFragment;

    public UrgentMessageBinder(MainFragment arg1, Deferred<?> arg2) {
        super(1);
        mainFragment = arg1;
        $messageFlow = arg2;
    }

    @Override
    @Nullable
    public final Object invoke(Object p1) {
        ModelBinder binder = (ModelBinder) p1;
        // A null binder throws here before anything is observed.
        Intrinsics.checkNotNullParameter(binder, "binder");
        MainFragment fragment = this.mainFragment;
        // The handler receives the same fragment and deferred, and uses them for each message it
        // gets.
        binder.observe(fragment, new UrgentMessageHandler(fragment, $messageFlow));
        return Unit.INSTANCE;
    }
}

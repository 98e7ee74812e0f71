/*
 * Callback run for each UrgentMessage delivered by the binder. It launches an
 * UrgentMessageCoroutine on the fragment, passing the captured deferred, the message and the
 * fragment.
 */
package app.main.action;

import org.jetbrains.annotations.Nullable;

import app.activity.DebouncedClickHost;
import kotlinx.coroutines.Deferred;
import kotlin.Unit;
import com.evnozo.core.repository.entity.UrgentMessage;
import com.welbeno.plex.ui.main.MainFragment;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UrgentMessageHandler extends Lambda implements Function1 {
    public final Deferred<?> $messageFlow;
    public final MainFragment fragment;

    public UrgentMessageHandler(MainFragment arg1, Deferred<?> arg2) {
        super(1);
        fragment = arg1;
        $messageFlow = arg2;
    }

    @Override
    @Nullable
    public final Object invoke(Object p1) {
        UrgentMessage it = (UrgentMessage) p1;
        // A null message throws before any coroutine is launched.
        Intrinsics.checkNotNullParameter(it, "it");
        MainFragment mainFragment = this.fragment;
        // The null final argument is the continuation slot. It is left to the launcher, so each
        // message starts its own coroutine.
        DebouncedClickHost.DebouncedClickHelpers.launchWithDefaultContext(mainFragment, new UrgentMessageCoroutine($messageFlow, it, mainFragment, null));
        return Unit.INSTANCE;
    }
}

/*
 * Starts a second coroutine from the first one. Its body asks the fragment to launch an
 * OpenChannelCoroutine with an empty extra context and then returns without waiting for that work.
 * create copies the fragment into each new instance, and invoke runs it at once with Unit.
 */
package app.main.action;

import com.welbeno.plex.ui.main.MainFragment;
import kotlin.jvm.functions.Function2;
import app.util.CoroutineUtils;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.welbeno.plex.ui.main.MainFragment$initView$5", f = "MainFragment.kt", l = {}, m = "invokeSuspend")
public final class LaunchChannelsCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final MainFragment fragment;

    public LaunchChannelsCoroutine(MainFragment mainFragment, Continuation<? super LaunchChannelsCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = mainFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        MainFragment mainFragment = this.fragment;
        // EmptyCoroutineContext adds no elements beyond what launchWithContext provides. The
        // OpenChannelCoroutine is built with a null continuation and is then handed off.
        mainFragment.launchWithContext(EmptyCoroutineContext.INSTANCE, new OpenChannelCoroutine(mainFragment, null));
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Only the fragment is copied over; obj is ignored.
        return (Continuation<Unit>) (Continuation) new LaunchChannelsCoroutine(this.fragment, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        // Runs a fresh copy immediately; it finishes once the launch call returns.
        return ((LaunchChannelsCoroutine) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }
}

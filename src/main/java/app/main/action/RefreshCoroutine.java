/*
 * Opens the subscription screen as a coroutine body that completes in one call and returns Unit.
 * The captured fragment is its only state, and create copies it into a new instance for each
 * launch. invoke runs that copy at once with Unit as the resumed value, and that path ends in
 * MainFragment.openSubscription.
 */
package app.main.action;

import com.welbeno.plex.ui.main.MainFragment;
import kotlin.jvm.functions.Function2;
import app.util.CoroutineUtils;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.welbeno.plex.ui.main.MainFragment$initView$4", f = "MainFragment.kt", l = {}, m = "invokeSuspend")
public final class RefreshCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final MainFragment fragment;

    public RefreshCoroutine(MainFragment mainFragment, Continuation<? super RefreshCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = mainFragment;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // obj is ignored; the new instance shares the fragment.
        return (Continuation<Unit>) (Continuation) new RefreshCoroutine(this.fragment, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        // Builds a copy and runs its body without waiting.
        return ((RefreshCoroutine) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        // The same call that RefreshOnClick and RefreshOnStart make, reached here through a
        // coroutine.
        MainFragment.openSubscription(this.fragment);
        return Unit.INSTANCE;
    }
}

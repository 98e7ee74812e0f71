/*
 * Forwards to the fragment's onConnectionClick as a coroutine body that completes on its first
 * call and returns Unit. No state is kept except the fragment, which create copies into a new
 * instance for each launch. invoke then runs that new instance at once.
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

@DebugMetadata(c = "com.welbeno.plex.ui.main.MainFragment$initView$1", f = "MainFragment.kt", l = {}, m = "invokeSuspend")
public final class InitViewCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final MainFragment fragment;

    public InitViewCoroutine(MainFragment mainFragment, Continuation<? super InitViewCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = mainFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        MainFragment mainFragment = this.fragment;
        // Any exception thrown by onConnectionClick propagates out of the coroutine unchanged.
        mainFragment.onConnectionClick();
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The new instance shares the same fragment; obj is not used.
        return (Continuation<Unit>) (Continuation) new InitViewCoroutine(this.fragment, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        // Runs the new copy straight away with Unit, so the click handling finishes in this call.
        return ((InitViewCoroutine) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }
}

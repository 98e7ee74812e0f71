/*
 * Coroutine body that closes the main fragment's navigation drawer and does nothing else. As with
 * the other coroutine bodies, create builds a fresh instance around the captured fragment, and
 * invoke runs it once with Unit. No suspension happens, so the body finishes in a single step.
 */
package app.main.action;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import com.welbeno.plex.ui.main.MainFragment;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import app.util.CoroutineUtils;

public final class InitMenuCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainFragment mainFragment;

    public InitMenuCoroutine(MainFragment arg1, Continuation<? super InitMenuCoroutine> arg2) {
        super(2, (Continuation) arg2);
        mainFragment = arg1;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(@Nullable Object value, @NotNull Continuation<?> arg2) {
        // A fresh instance per call keeps each launch tied to its own continuation.
        InitMenuCoroutine continuation = new InitMenuCoroutine(mainFragment, (Continuation) arg2);
        return (Continuation<Unit>) (Continuation) continuation;
    }

    @Override
    @Nullable
    public final Object invoke(Object arg, Object param2) {
        return ((InitMenuCoroutine) (Object) create(arg, (Continuation) param2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object arg2) {
        CoroutineUtils.throwOnFailure(arg2);
        MainFragment fragment = this.mainFragment;
        // Closing the drawer is the only side effect. No event is logged here.
        MainFragment.closeDrawer(fragment);
        return Unit.INSTANCE;
    }
}

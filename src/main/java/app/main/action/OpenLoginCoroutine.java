/*
 * Coroutine body that opens the login screen from the main fragment. It builds the intent with
 * both flags false, unlike the no-argument login callback, which passes true first. create and
 * invoke recreate the instance around the captured fragment and run invokeSuspend once with Unit.
 */
package app.main.action;

import android.content.Context;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import com.welbeno.plex.ui.login.LoginActivity;
import com.welbeno.plex.ui.main.MainFragment;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import app.util.CoroutineUtils;

public final class OpenLoginCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainFragment mainFragment;

    public OpenLoginCoroutine(MainFragment arg1, Continuation<? super OpenLoginCoroutine> arg2) {
        super(2, (Continuation) arg2);
        mainFragment = arg1;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(@Nullable Object value, @NotNull Continuation<?> arg2) {
        // Only the fragment is captured, so rebuilding is cheap and loses no state.
        OpenLoginCoroutine continuation = new OpenLoginCoroutine(mainFragment, (Continuation) arg2);
        return (Continuation<Unit>) (Continuation) continuation;
    }

    @Override
    @Nullable
    public final Object invoke(Object arg, Object param2) {
        return ((OpenLoginCoroutine) (Object) create(arg, (Continuation) param2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object arg4) {
        CoroutineUtils.throwOnFailure(arg4);
        MainFragment fragment = this.mainFragment;
        // requireContext throws if the fragment is detached. Unlike the account coroutine, there
        // is no isAdded guard here.
        Context context = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        fragment.startActivity(LoginActivity.IntentFactory.createIntent(context, false, false));
        return Unit.INSTANCE;
    }
}

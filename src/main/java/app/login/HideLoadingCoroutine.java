/*
 * Suspend block that takes the login screen out of loading mode by calling switchLoginMode with
 * false; ShowLoadingCoroutine is its counterpart and passes true. It never suspends: invoke builds
 * a fresh instance through create and runs invokeSuspend straight away with Unit.
 */
package app.login;

import com.welbeno.plex.ui.login.LoginActivity;
import app.util.CoroutineUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
        f = "LoginActivity.kt",
        l = {},
        m = "invokeSuspend",
        c = "com.welbeno.plex.ui.login.LoginActivity$initView$1$3")
public final
class HideLoadingCoroutine extends SuspendLambda
        implements Function2<Object, Object, Object> {
    public final LoginActivity activity;

    public HideLoadingCoroutine(final LoginActivity p1, final Continuation<? super HideLoadingCoroutine> p2) {
        super(2, (Continuation) p2);
        this.activity = p1;
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        CoroutineUtils.throwOnFailure($result);
        LoginActivity.switchLoginMode(this.activity, false);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(final Object value,
                                     final Continuation<?> completion) {
        // Each call gets its own instance; the captured activity is the only state they share, and
        // the value argument is not used.
        return (Continuation) new HideLoadingCoroutine(this.activity, (Continuation) completion);
    }

    @Override
    public final Object invoke(final Object p1,
                               final Object p2) {
        // The whole block finishes inside this call, and the result is always Unit.
        return ((HideLoadingCoroutine) (Object) this.create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }
}

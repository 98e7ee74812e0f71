/*
 * Suspend block that puts the login screen into loading mode by calling switchLoginMode with true;
 * HideLoadingCoroutine is its counterpart and passes false. It never suspends: invoke builds a
 * fresh instance and runs it immediately with Unit.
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
        c = "com.welbeno.plex.ui.login.LoginActivity$initView$1$2")
public final
class ShowLoadingCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LoginActivity activity;

    public ShowLoadingCoroutine(final LoginActivity p1, final Continuation<? super ShowLoadingCoroutine> p2) {
        super(2, (Continuation) p2);
        this.activity = p1;
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        CoroutineUtils.throwOnFailure($result);
        LoginActivity.switchLoginMode(this.activity, true);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(final Object value,
                                     final Continuation<?> completion) {
        // Each call gets its own instance, and the activity reference is the only thing they
        // share.
        return (Continuation) new ShowLoadingCoroutine(this.activity, (Continuation) completion);
    }

    @Override
    public final Object invoke(final Object p1,
                               final Object p2) {
        // The scope argument goes to create and is then dropped; the result is always Unit.
        return ((ShowLoadingCoroutine) (Object) this.create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }
}

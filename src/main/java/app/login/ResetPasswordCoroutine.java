/*
 * Suspend block that opens ResetPasswordActivity from the login screen. Like the other
 * login-screen blocks, invoke makes a fresh instance through create and runs invokeSuspend at once
 * with Unit, so the activity starts synchronously within that call. The only state it holds is the
 * captured login activity.
 */
package app.login;

import com.welbeno.plex.ui.login.LoginActivity;
import com.welbeno.plex.ui.password.ResetPasswordActivity;
import app.util.CoroutineUtils;
import intents.IntentFactory;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
        f = "LoginActivity.kt",
        l = {},
        m = "invokeSuspend",
        c = "com.welbeno.plex.ui.login.LoginActivity$initView$1$1")
public final
class ResetPasswordCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LoginActivity activity;

    public ResetPasswordCoroutine(final LoginActivity p1, final Continuation<? super ResetPasswordCoroutine> p2) {
        super(2, (Continuation) p2);
        this.activity = p1;
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        CoroutineUtils.throwOnFailure($result);
        final LoginActivity activity = this.activity;
        // The empty Pair array means IntentFactory is given no key-value pairs to put on the
        // intent.
        activity.startActivity(IntentFactory.createIntent(activity,
                ResetPasswordActivity.class, new Pair[0]));
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(final Object value,
                                     final Continuation<?> completion) {
        // create copies only the captured activity; the value argument is ignored because the
        // block takes no input.
        return (Continuation) new ResetPasswordCoroutine(this.activity, (Continuation) completion);
    }

    @Override
    public final Object invoke(final Object p1,
                               final Object p2) {
        return ((ResetPasswordCoroutine) (Object) this.create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }
}

/*
 * Suspend block that switches the login form between email and phone entry: a visible email input
 * leads to showPhoneInput, and anything else leads to showEmailInput. The email input's visibility
 * is the only flag for the mode, and LoginSubmitCoroutine reads the same flag to decide which
 * fields to check. invoke builds a fresh instance and runs it at once.
 */
package app.login;

import android.view.View;

import com.welbeno.plex.ui.login.LoginActivity;
import app.util.CoroutineUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(
        f = "LoginActivity.kt",
        l = {},
        m = "invokeSuspend",
        c = "com.welbeno.plex.ui.login.LoginActivity$initView$1$4")
public final
class ToggleLoginFieldCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LoginActivity activity;

    public ToggleLoginFieldCoroutine(final LoginActivity p1, final Continuation<? super ToggleLoginFieldCoroutine> p2) {
        super(2, (Continuation) p2);
        this.activity = p1;
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        CoroutineUtils.throwOnFailure($result);
        final LoginActivity activity = this.activity;
        View inputEmail = (activity.getBinding()).inputEmail;
        Intrinsics.checkNotNullExpressionValue(inputEmail, "bind.inputEmail");
        // INVISIBLE and GONE both count as phone mode, so the toggle then moves to email.
        if ((inputEmail.getVisibility() == View.VISIBLE)) {
            this.activity.showPhoneInput();
        } else {
            this.activity.showEmailInput();
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(final Object value,
                                     final Continuation<?> completion) {
        return (Continuation) new ToggleLoginFieldCoroutine(this.activity, (Continuation) completion);
    }

    @Override
    public final Object invoke(final Object scope,
                               final Object completion) {
        // No suspension point exists, so the whole toggle finishes inside this call and returns
        // Unit.
        return ((ToggleLoginFieldCoroutine) (Object) this.create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
}

/*
 * Suspend block that switches the invite-code input on the login binding between visible and gone.
 * Hiding also clears the typed code, so a code entered earlier is not kept once the field is
 * closed, and showing it again after a hide starts it empty. It captures the binding itself rather
 * than the activity, and invoke runs it at once on a new instance.
 */
package app.login;

import android.view.View;

import databinding.ActivityLoginBinding;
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
        c = "com.welbeno.plex.ui.login.LoginActivity$initView$1$5")
public final
class ToggleInviteCodeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ActivityLoginBinding binding;

    public ToggleInviteCodeCoroutine(final ActivityLoginBinding binding, final Continuation<? super ToggleInviteCodeCoroutine> completion) {
        super(2, (Continuation) completion);
        this.binding = binding;
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        CoroutineUtils.throwOnFailure($result);
        // Only VISIBLE counts as shown; INVISIBLE or GONE both lead to the else branch, which
        // makes the input VISIBLE.
        if ((this.binding.inputInviteCode.getVisibility() == View.VISIBLE)) {
            View inputInviteCode = this.binding.inputInviteCode;
            Intrinsics.checkNotNullExpressionValue(inputInviteCode, "inputInviteCode");
            inputInviteCode.setVisibility(View.GONE);
            // Setting null text empties the field.
            this.binding.inviteCodeEdit.setText((CharSequence) null);
        } else {
            View inputInviteCode = this.binding.inputInviteCode;
            Intrinsics.checkNotNullExpressionValue(inputInviteCode, "inputInviteCode");
            inputInviteCode.setVisibility(View.VISIBLE);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(final Object value,
                                     final Continuation<?> completion) {
        // create passes the same binding along and does not use the value argument.
        return (Continuation) new ToggleInviteCodeCoroutine(this.binding, (Continuation) completion);
    }

    @Override
    public final Object invoke(final Object scope,
                               final Object completion) {
        return ((ToggleInviteCodeCoroutine) (Object) this.create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
}

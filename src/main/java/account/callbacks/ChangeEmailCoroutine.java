/*
 * Suspend lambda that logs a change-email click and then starts AccountModificationActivity with
 * the extra-type flag set to 0. It builds the intent by hand instead of through an intent factory,
 * and follows the same create and invoke pattern as the other account coroutines, running straight
 * through to Unit in one call.
 */
package account.callbacks;

import android.content.Context;
import android.content.Intent;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import app.util.CoroutineUtils;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import com.welbeno.plex.ui.account.AccountActivity;
import com.welbeno.plex.ui.account.AccountModificationActivity;

@DebugMetadata(c = "com.welbeno.plex.ui.account.AccountActivity$updateUser$4", f = "AccountActivity.kt", l = {},
        m = "invokeSuspend")
public final class ChangeEmailCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AccountActivity activity;

    public ChangeEmailCoroutine(AccountActivity activity, Continuation completion) {

        super(2, completion);
        this.activity = activity;
    }

    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);

        this.activity.getEventTracker().getEventLogger().logEvent(null,
                "click_change_email");

        Context context = this.activity;
        int type = AccountModificationActivity.DEFAULT_TYPE;

        // Throws a NullPointerException on a null activity, before any intent is created.
        Intrinsics.checkNotNullParameter(context, "context");

        Intent intent = new Intent(context, AccountModificationActivity.class);

        // The key and the value 0 must match what AccountModificationActivity reads, since no
        // factory keeps them in step here.
        intent.putExtra("extra-type", 0);

        context.startActivity(intent);

        return Unit.INSTANCE;
    }

    // Makes a new instance bound to the completion; the activity is the only captured state.
    public final Continuation create(Object value, Continuation completion) {
        // "this" is a suspend lambda, start a continuation from it
        ChangeEmailCoroutine suspend =
                new ChangeEmailCoroutine (this.activity,
                        (Continuation) completion);
        return suspend;
    }

    public final Object invoke(Object scope, Object completion) {
        return ((ChangeEmailCoroutine)create(scope, (Continuation)completion))
                .invokeSuspend(Unit.INSTANCE);
    }
}

/*
 * Suspend lambda that logs a bind-email click and opens AccountBindActivity for the captured
 * user's email, passing the verified flag along. invoke builds a fresh instance through create,
 * bound to the given completion, and runs invokeSuspend once; the body has no suspending call, so
 * it runs to the end and returns Unit in that same call.
 */
package account.callbacks;

import android.content.Intent;

import kotlin.jvm.functions.Function2;

import app.util.CoroutineUtils;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import com.evnozo.core.repository.entity.UserInfo;
import com.welbeno.plex.ui.account.AccountActivity;
import com.welbeno.plex.ui.account.AccountBindActivity;

@DebugMetadata(c = "com.welbeno.plex.ui.account.AccountActivity$updateUser$5", f = "AccountActivity.kt", l = {},
        m = "invokeSuspend")
public final class BindEmailCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Captured state; create copies these three into each new instance, so every run uses the same
    // activity, flag and user.
    public final AccountActivity activity;
    public final boolean verified;
    public final UserInfo userInfo;

    public BindEmailCoroutine(AccountActivity activity,
                              boolean verified,
                              UserInfo userInfo,
                              Continuation completion) {

        super(2, completion);
        this.activity = activity;
        this.verified = verified;
        this.userInfo = userInfo;
    }

    public final Object invokeSuspend(Object result) {
        // Checked before any side effect, so if it throws nothing is logged and no screen opens.
        CoroutineUtils.throwOnFailure(result);

        this.activity.getEventTracker().getEventLogger().logEvent(null, "click_bind_email");
        int type = AccountBindActivity.DEFAULT_TYPE;
        // the last argument is the bit mask of the defaulted parameters
        Intent intent = AccountBindActivity.IntentFactory.createIntent
                (activity, 0, verified, userInfo.getEmail());
        this.activity.startActivity(intent);

        return Unit.INSTANCE;
    }

    // The value argument is ignored because the lambda takes no input; only the completion differs
    // between copies.
    public final Continuation create(Object value, Continuation completion) {
        // "this" is a suspend lambda, start a continuation from it
        BindEmailCoroutine suspend =
                new BindEmailCoroutine (this.activity,
                        this.verified, this.userInfo,
                        (Continuation) completion);
        return suspend;
    }

    public final Object invoke(Object scope, Object completion) {
        return ((BindEmailCoroutine)create(scope, (Continuation)completion))
                .invokeSuspend(Unit.INSTANCE);
    }
}

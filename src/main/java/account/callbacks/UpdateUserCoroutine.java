/*
 * Suspend lambda that opens the bind-email flow for the captured user through
 * AccountActivity.openBindEmail, the same call UpdateUserAction makes outside a coroutine. invoke
 * creates a fresh instance bound to the given completion and runs it straight through to Unit.
 */
package account.callbacks;

import com.evnozo.core.repository.entity.UserInfo;
import com.welbeno.plex.ui.account.AccountActivity;

import kotlin.jvm.functions.Function2;

import app.util.CoroutineUtils;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.welbeno.plex.ui.account.AccountActivity$updateUser$6", f = "AccountActivity.kt", l = {},
        m = "invokeSuspend")
public final class UpdateUserCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AccountActivity activity;
    public final UserInfo userInfo;

    public UpdateUserCoroutine(AccountActivity activity,
                               UserInfo userInfo,
                               Continuation completion) {

        super(2, completion);
        this.activity = activity;

        this.userInfo = userInfo;
    }

    public final Object invokeSuspend(Object result) {
        // If this throws, openBindEmail is never reached.
        CoroutineUtils.throwOnFailure(result);
        AccountActivity.openBindEmail
                (this.activity, userInfo);
        return Unit.INSTANCE;
    }

    // Ignores value; only the activity, the user and the new completion carry over into the new
    // instance.
    public final Continuation create(Object value, Continuation completion) {
        // "this" is a suspend lambda, start a continuation from it
        UpdateUserCoroutine suspend =
                new UpdateUserCoroutine (this.activity,
                        this.userInfo, (Continuation) completion);
        return suspend;
    }

    // A new instance per call means repeated invocations share no run state.
    public final Object invoke(Object scope, Object completion) {
        return ((UpdateUserCoroutine)create(scope, (Continuation)completion))
                .invokeSuspend(Unit.INSTANCE);
    }
}

/*
 * Suspend lambda that logs a bind-phone click and opens AccountBindActivity with mode 1 for the
 * captured user. invoke makes a fresh instance through create, bound to the completion, and runs
 * it at once through to Unit.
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

@DebugMetadata(c = "com.welbeno.plex.ui.account.AccountActivity$updateUser$3", f = "AccountActivity.kt", l = {},
        m = "invokeSuspend")
public final class UpdateUserPhoneCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AccountActivity activity;
    public final UserInfo userInfo;

    public UpdateUserPhoneCoroutine(AccountActivity activity,
                                    UserInfo userInfo,
                                    Continuation completion) {

        super(2, completion);
        this.activity = activity;
        this.userInfo = userInfo;

    }

    public final Object invokeSuspend(Object result) {
        // Runs before the event log and navigation, so a thrown failure skips both.
        CoroutineUtils.throwOnFailure(result);

        this.activity.getEventTracker().getEventLogger().logEvent(null,
                "click_bind_phone");
        // Compared with BindEmailCoroutine, the call below passes 1 instead of 0, the user's own
        // email-verified flag instead of a captured flag, and null instead of an email.
        int type = AccountBindActivity.DEFAULT_TYPE;
        // the last argument is the bit mask of the defaulted parameters
        Intent intent = AccountBindActivity.IntentFactory.
                createIntent(activity, 1, userInfo.getEmailVerify(), null);
        // Started from the activity, so the bind screen opens on top of the account screen.
        this.activity.startActivity(intent);

        return Unit.INSTANCE;
    }

    // Copies the captured activity and user into an instance bound to the completion.
    public final Continuation create(Object value, Continuation completion) {
        // "this" is a suspend lambda, start a continuation from it
        UpdateUserPhoneCoroutine suspend =
                new UpdateUserPhoneCoroutine (this.activity,
                        userInfo, (Continuation) completion);
        return suspend;
    }

    public final Object invoke(Object scope, Object completion) {
        return ((UpdateUserPhoneCoroutine)create(scope, (Continuation)completion))
                .invokeSuspend(Unit.INSTANCE);
    }
}

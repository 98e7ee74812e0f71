/*
 * Coroutine body that starts the invitation-bind screen through the account activity's
 * verifyLauncher, so that screen's result comes back through that launcher's callback. invoke
 * makes a new instance via create and runs it straight away; the body never suspends.
 */
package account.callbacks;

import android.content.Context;
import android.content.Intent;

import com.welbeno.plex.ui.account.AccountActivity;
import com.welbeno.plex.ui.invite.InvitationBindActivity;
import androidx.activity.result.ActivityResultLauncher;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.util.CoroutineUtils;

@DebugMetadata(c = "com.welbeno.plex.ui.account.AccountActivity$initView$5", f = "AccountActivity.kt", l = {}, m = "invokeSuspend")
public final class InvitationBindTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AccountActivity activity;

    @Override
    public final Object invokeSuspend(Object obj) {
        // The launch below happens only when this returns without throwing.
        CoroutineUtils.throwOnFailure(obj);
        // A null verifyLauncher throws NullPointerException at launch.
        ActivityResultLauncher<Intent> activityResultLauncher = this.activity.verifyLauncher;
        AccountActivity accountActivity = this.activity;
        // The Intent names its target class explicitly and carries no extras.
        activityResultLauncher.launch(new Intent((Context) accountActivity, InvitationBindActivity.class));
        return Unit.INSTANCE;
    }

    public InvitationBindTask(AccountActivity accountActivity, Continuation<? super InvitationBindTask> continuation) {
        super(2, (Continuation) continuation);
        this.activity = accountActivity;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Only the activity is copied into the new instance; obj is ignored.
        return (Continuation<Unit>) (Continuation) new InvitationBindTask(this.activity, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((InvitationBindTask) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}

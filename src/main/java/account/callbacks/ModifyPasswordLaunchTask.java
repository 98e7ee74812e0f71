/*
 * Coroutine body that opens the modify-password screen through the activity's reloadLauncher and
 * then logs a click_modify_password event. invoke builds a fresh instance with create and runs
 * invokeSuspend on it immediately; nothing in the body suspends.
 */
package account.callbacks;

import android.content.Context;
import android.content.Intent;

import com.welbeno.plex.ui.account.AccountActivity;
import com.welbeno.plex.ui.password.ModifyPasswordActivity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.util.CoroutineUtils;

@DebugMetadata(c = "com.welbeno.plex.ui.account.AccountActivity$updateUser$8", f = "AccountActivity.kt", l = {}, m = "invokeSuspend")
public final class ModifyPasswordLaunchTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AccountActivity activity;

    @Override
    public final Object invokeSuspend(Object obj) {
        // Neither the launch nor the log runs unless this returns normally.
        CoroutineUtils.throwOnFailure(obj);
        // Going through reloadLauncher means the password screen's result is delivered to that
        // launcher's callback rather than lost as with a plain startActivity.
        this.activity.reloadLauncher.launch(new Intent((Context) this.activity, ModifyPasswordActivity.class));
        this.activity.getEventTracker().getEventLogger().logEvent(null, "click_modify_password");
        return Unit.INSTANCE;
    }

    public ModifyPasswordLaunchTask(AccountActivity accountActivity, Continuation<? super ModifyPasswordLaunchTask> continuation) {
        super(2, (Continuation) continuation);
        this.activity = accountActivity;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The copy carries only the activity; obj is ignored.
        return (Continuation<Unit>) (Continuation) new ModifyPasswordLaunchTask(this.activity, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ModifyPasswordLaunchTask) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}

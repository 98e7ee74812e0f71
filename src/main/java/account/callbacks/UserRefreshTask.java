/*
 * Coroutine body that calls the activity's openSetPassword, the same action
 * ActivityRefreshCallback performs, but run as a coroutine. invoke creates a fresh instance
 * through create and runs invokeSuspend immediately, and the body completes without suspending.
 */
package account.callbacks;

import com.welbeno.plex.ui.account.AccountActivity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.util.CoroutineUtils;

@DebugMetadata(c = "com.welbeno.plex.ui.account.AccountActivity$updateUser$7", f = "AccountActivity.kt", l = {}, m = "invokeSuspend")
public final class UserRefreshTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AccountActivity activity;

    @Override
    public final Object invokeSuspend(Object obj) {
        // openSetPassword runs only if this returns normally.
        CoroutineUtils.throwOnFailure(obj);
        this.activity.openSetPassword();
        return Unit.INSTANCE;
    }

    public UserRefreshTask(AccountActivity accountActivity, Continuation<? super UserRefreshTask> continuation) {
        super(2, (Continuation) continuation);
        this.activity = accountActivity;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The new instance keeps only the activity; the scope argument is dropped.
        return (Continuation<Unit>) (Continuation) new UserRefreshTask(this.activity, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj must be a CoroutineScope or the cast throws.
        return ((UserRefreshTask) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}

/*
 * Coroutine body that hands a new LoadWebBinder, built around the account activity, to the
 * LogViewModel held in packageViewModel through launchBinder. invoke creates a fresh instance with
 * create and runs invokeSuspend at once; the body never suspends.
 */
package account.callbacks;

import com.welbeno.plex.ui.account.AccountActivity;
import app.model.async.LogViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.util.CoroutineUtils;

@DebugMetadata(c = "com.welbeno.plex.ui.account.AccountActivity$initView$6", f = "AccountActivity.kt", l = {}, m = "invokeSuspend")
public final class StateObserverTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AccountActivity activity;

    @Override
    public final Object invokeSuspend(Object obj) {
        // launchBinder is reached only if this returns normally.
        CoroutineUtils.throwOnFailure(obj);
        ((LogViewModel) this.activity.packageViewModel.getValue()).launchBinder(new LoadWebBinder(this.activity));
        return Unit.INSTANCE;
    }

    public StateObserverTask(AccountActivity accountActivity, Continuation<? super StateObserverTask> continuation) {
        super(2, (Continuation) continuation);
        this.activity = accountActivity;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Only the activity is carried into the copy; obj is ignored.
        return (Continuation<Unit>) (Continuation) new StateObserverTask(this.activity, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((StateObserverTask) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}

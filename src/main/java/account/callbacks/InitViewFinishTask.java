/*
 * Coroutine body that closes the account activity by calling finish. invoke creates a fresh
 * instance through create and runs invokeSuspend with Unit, so the body executes immediately with
 * no suspension.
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

@DebugMetadata(c = "com.welbeno.plex.ui.account.AccountActivity$initView$1", f = "AccountActivity.kt", l = {}, m = "invokeSuspend")
public final class InitViewFinishTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AccountActivity activity;

    @Override
    public final Object invokeSuspend(Object obj) {
        // finish is reached only if this returns normally for the resumed result.
        CoroutineUtils.throwOnFailure(obj);
        this.activity.finish();
        return Unit.INSTANCE;
    }

    public InitViewFinishTask(AccountActivity accountActivity, Continuation<? super InitViewFinishTask> continuation) {
        super(2, (Continuation) continuation);
        this.activity = accountActivity;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The scope argument obj is not used; the copy keeps only the activity.
        return (Continuation<Unit>) (Continuation) new InitViewFinishTask(this.activity, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Casting obj to CoroutineScope throws ClassCastException for any other argument type.
        return ((InitViewFinishTask) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}

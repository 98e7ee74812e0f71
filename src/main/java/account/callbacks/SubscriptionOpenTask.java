/*
 * Coroutine body that starts SubscriptionInfoActivity with startActivity, so unlike the
 * launcher-based tasks it receives no result. The Intent is built by IntentFactory.createIntent
 * from the activity as Context, the target class and an empty Pair array. invoke makes a new
 * instance with create and runs invokeSuspend at once; the body never suspends.
 */
package account.callbacks;

import android.content.Context;

import com.welbeno.plex.ui.account.AccountActivity;
import com.welbeno.plex.ui.purchase.SubscriptionInfoActivity;
import kotlin.Pair;
import intents.IntentFactory;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.util.CoroutineUtils;

@DebugMetadata(c = "com.welbeno.plex.ui.account.AccountActivity$initView$2", f = "AccountActivity.kt", l = {}, m = "invokeSuspend")
public final class SubscriptionOpenTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AccountActivity activity;

    @Override
    public final Object invokeSuspend(Object obj) {
        // The screen opens only if this returns normally.
        CoroutineUtils.throwOnFailure(obj);
        AccountActivity accountActivity = this.activity;
        accountActivity.startActivity(IntentFactory.createIntent((Context) accountActivity, SubscriptionInfoActivity.class, new Pair[0]));
        return Unit.INSTANCE;
    }

    public SubscriptionOpenTask(AccountActivity accountActivity, Continuation<? super SubscriptionOpenTask> continuation) {
        super(2, (Continuation) continuation);
        this.activity = accountActivity;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Only the activity is copied; obj is not used.
        return (Continuation<Unit>) (Continuation) new SubscriptionOpenTask(this.activity, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // On normal completion the result is the Unit.INSTANCE returned by invokeSuspend.
        return ((SubscriptionOpenTask) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}

/*
 * Coroutine body that opens SubscriptionInfoActivity with a plain startActivity, so no result
 * comes back to the account screen. The Intent comes from IntentFactory.createIntent with the
 * activity as Context and an empty Pair array. invoke makes a fresh instance through create and
 * runs it immediately; nothing suspends.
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

@DebugMetadata(c = "com.welbeno.plex.ui.account.AccountActivity$initView$4", f = "AccountActivity.kt", l = {}, m = "invokeSuspend")
public final class SubscriptionOpenLegacyTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AccountActivity activity;

    @Override
    public final Object invokeSuspend(Object obj) {
        // startActivity runs only when this returns normally.
        CoroutineUtils.throwOnFailure(obj);
        AccountActivity accountActivity = this.activity;
        // The body matches SubscriptionOpenTask's; both start the same screen the same way.
        accountActivity.startActivity(IntentFactory.createIntent((Context) accountActivity, SubscriptionInfoActivity.class, new Pair[0]));
        return Unit.INSTANCE;
    }

    public SubscriptionOpenLegacyTask(AccountActivity accountActivity, Continuation<? super SubscriptionOpenLegacyTask> continuation) {
        super(2, (Continuation) continuation);
        this.activity = accountActivity;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Copies just the activity; obj is ignored.
        return (Continuation<Unit>) (Continuation) new SubscriptionOpenLegacyTask(this.activity, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Casting obj to CoroutineScope throws for any other type.
        return ((SubscriptionOpenLegacyTask) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}

/*
 * A coroutine body that logs a change-phone click and opens AccountModificationActivity with
 * extra-type 1. The caller invokes it with a scope and a continuation. invoke builds a fresh
 * instance through create and runs invokeSuspend on it, which does all the work in one pass with
 * no suspension points.
 */
package account.callbacks;

import android.content.Context;
import android.content.Intent;

import com.welbeno.plex.ui.account.AccountActivity;
import com.welbeno.plex.ui.account.AccountModificationActivity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.welbeno.plex.ui.account.AccountActivity$updateUser$2", f = "AccountActivity.kt", l = {}, m = "invokeSuspend")
public final class OpenPhoneChangeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AccountActivity activity;

    public OpenPhoneChangeCoroutine(AccountActivity accountActivity, Continuation<? super OpenPhoneChangeCoroutine> continuation) {
        super(2, (Continuation) continuation);
        activity = accountActivity;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each run gets its own instance, bound to the same activity and the new continuation. The
        // scope argument is not kept.
        return (Continuation<Unit>) (Continuation) new OpenPhoneChangeCoroutine(activity, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The Unit passed to invokeSuspend is the initial resume value and is never read.
        return ((OpenPhoneChangeCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The event is logged before navigation, so the click is recorded even if starting the
        // activity fails.
        activity.getEventTracker().getEventLogger().logEvent(null, "click_change_phone");
        Context context = activity;
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = new Intent(context, AccountModificationActivity.class);
        // The int 1 under "extra-type" is the only extra this path puts on the intent.
        intent.putExtra("extra-type", 1);
        context.startActivity(intent);
        return Unit.INSTANCE;
    }
}

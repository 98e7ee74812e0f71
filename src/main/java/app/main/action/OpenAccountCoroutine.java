/*
 * Coroutine body for the account menu entry. It logs under the "MainFragment" tag, opens
 * AccountActivity when the fragment can still start activities, and records "click_menu_account".
 * create and invoke rebuild the instance around the captured fragment and run it once with Unit.
 */
package app.main.action;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.logging.Logger2;
import kotlin.Pair;
import kotlin.Unit;
import com.welbeno.plex.ui.account.AccountActivity;
import com.welbeno.plex.ui.main.MainFragment;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import intents.IntentFactory;
import kotlin.jvm.internal.Intrinsics;
import app.util.CoroutineUtils;

public final class OpenAccountCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainFragment mainFragment;

    public OpenAccountCoroutine(MainFragment arg1, Continuation<? super OpenAccountCoroutine> arg2) {
        super(2, (Continuation) arg2);
        mainFragment = arg1;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(@Nullable Object value, @NotNull Continuation<?> arg2) {
        OpenAccountCoroutine continuation = new OpenAccountCoroutine(mainFragment, (Continuation) arg2);
        return (Continuation<Unit>) (Continuation) continuation;
    }

    @Override
    @Nullable
    public final Object invoke(Object arg, Object param2) {
        return ((OpenAccountCoroutine) (Object) create(arg, (Continuation) param2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object arg2) {
        CoroutineUtils.throwOnFailure(arg2);
        Logger2.withTag("MainFragment").i("account");
        Fragment fragment = this.mainFragment;
        // Empty extras array, so the account screen starts without extra intent data.
        Pair[] extras = new Pair[0];
        Activity activity = fragment.getActivity();
        // The activity starts only while the fragment is added and its host exists and is not
        // finishing. Otherwise the navigation is skipped silently.
        if (fragment.isAdded() && activity != null && !activity.isFinishing()) {
            // requireActivity cannot throw here because the guard already confirmed a host
            // activity.
            FragmentActivity host = fragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(host, "requireActivity()");
            fragment.startActivity(IntentFactory.createIntent(host, AccountActivity.class, extras));
        }
        // The click event is logged whether or not the activity was started.
        this.mainFragment.getService().getEventLogger().logEvent(null, "click_menu_account");
        return Unit.INSTANCE;
    }
}

/*
 * Coroutine body that warns of an upcoming expiry using title and message strings given at runtime
 * rather than resource ids. create rebuilds the instance with a new continuation, and invoke runs
 * it once with Unit. The dialog's single purchase button calls MainFragment.openPurchase through
 * the nested action.
 */
package app.main.action;

import androidx.fragment.app.FragmentActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import com.welbeno.plex.R;
import com.welbeno.plex.ui.dialog.CommonDialog;
import com.welbeno.plex.ui.main.MainFragment;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import app.util.CoroutineUtils;

public final class AlertWillExpiredDialog extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FragmentActivity $activity;
    public final String $message;
    public final MainFragment fragment;
    public final String $title;

    /**
     * arg2 becomes $title and arg3 becomes $message, even though the fields are declared in a
     * different order. create passes $title before $message to keep that mapping.
     */
    public AlertWillExpiredDialog(FragmentActivity arg1, String arg2, String arg3, MainFragment arg4, Continuation<? super AlertWillExpiredDialog> arg5) {
        super(2, (Continuation) arg5);
        $activity = arg1;
        $title = arg2;
        $message = arg3;
        fragment = arg4;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(@Nullable Object value, @NotNull Continuation<?> arg2) {
        AlertWillExpiredDialog continuation = new AlertWillExpiredDialog($activity, $title, $message, fragment, (Continuation) arg2);
        return (Continuation<Unit>) (Continuation) continuation;
    }

    @Override
    @Nullable
    public final Object invoke(Object arg, Object param2) {
        return ((AlertWillExpiredDialog) (Object) create(arg, (Continuation) param2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object arg4) {
        CoroutineUtils.throwOnFailure(arg4);
        CommonDialog dialog = new CommonDialog($activity);
        // Resource id 0 is passed with the literal text, the reverse of the resource-based expired
        // dialog.
        CommonDialog.setTitle(dialog, 0, $title);
        CommonDialog.setMessage(dialog, 0, $message);
        dialog.setFirstButton(R.string.alert_button_to_purchase, new WillExpirePurchaseAction(fragment));
        dialog.show();
        return Unit.INSTANCE;
    }

    /**
     * Purchase-button handler. It only forwards the captured fragment to
     * MainFragment.openPurchase.
     */
    public static final class WillExpirePurchaseAction extends Lambda implements Function0 {
        public final MainFragment $fragment;

        public WillExpirePurchaseAction(MainFragment fragment) {
            super(0);
            $fragment = fragment;
        }

        @Override
        public final Object invoke() {
            MainFragment fragment = $fragment;
            MainFragment.openPurchase(fragment);
            return Unit.INSTANCE;
        }
    }
}

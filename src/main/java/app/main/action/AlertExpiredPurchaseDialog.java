/*
 * Coroutine body that shows an expiry dialog whose title and message are string resource ids
 * supplied by the caller. create and invoke follow the same pattern as the other coroutine bodies
 * here: copy the captured values into a new instance, then run invokeSuspend with Unit. The dialog
 * offers only a purchase button, whose action routes back to MainFragment.openPurchase.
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

public final class AlertExpiredPurchaseDialog extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FragmentActivity $activity;
    public final MainFragment fragment;
    /**
     * String resource id for the dialog title. $message is likewise a resource id.
     */
    public final int $title;
    public final int $message;

    public AlertExpiredPurchaseDialog(FragmentActivity arg1, int arg2, int arg3, MainFragment arg4, Continuation<? super AlertExpiredPurchaseDialog> arg5) {
        // Constructor argument order is activity, title, message, fragment. create must pass them
        // in that same order.
        super(2, (Continuation) arg5);
        $activity = arg1;
        $title = arg2;
        $message = arg3;
        fragment = arg4;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(@Nullable Object value, @NotNull Continuation<?> arg2) {
        AlertExpiredPurchaseDialog continuation = new AlertExpiredPurchaseDialog($activity, $title, $message, fragment, (Continuation) arg2);
        return (Continuation<Unit>) (Continuation) continuation;
    }

    @Override
    @Nullable
    public final Object invoke(Object arg, Object param2) {
        return ((AlertExpiredPurchaseDialog) (Object) create(arg, (Continuation) param2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object arg4) {
        CoroutineUtils.throwOnFailure(arg4);
        CommonDialog dialog = new CommonDialog($activity);
        // The resource id supplies the text, and the empty string is passed as the literal text
        // alongside it.
        CommonDialog.setTitle(dialog, $title, "");
        CommonDialog.setMessage(dialog, $message, "");
        // No second button is set, so the purchase button is the only action this code adds.
        dialog.setFirstButton(R.string.alert_button_to_purchase, new ExpiredPurchaseAction(fragment));
        dialog.show();
        return Unit.INSTANCE;
    }

    /**
     * Click handler for the purchase button. It delegates to MainFragment.openPurchase with the
     * captured fragment.
     */
    public static final class ExpiredPurchaseAction extends Lambda implements Function0 {
        public final MainFragment $fragment;

        public ExpiredPurchaseAction(MainFragment fragment) {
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

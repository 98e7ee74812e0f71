/*
 * Coroutine body that picks one of three expiry prompts for the signed-in user. create copies the
 * captured user info, callback, fragment and activity into a fresh instance bound to a new
 * continuation. invoke calls create and then runs invokeSuspend once with Unit. invokeSuspend has
 * no suspension points and returns Unit after showing a prompt. The nested action opens the
 * account-binding screen when the user taps the verify button.
 */
package app.main.action;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import com.evnozo.core.repository.entity.UserInfo;
import com.welbeno.plex.R;
import com.welbeno.plex.ui.account.AccountBindActivity;
import com.welbeno.plex.ui.dialog.CommonDialog;
import com.welbeno.plex.ui.main.MainFragment;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.util.CoroutineUtils;

public final class AlertExpiredContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FragmentActivity $activity;
    public final UpgradeCallback $channel;
    public final UserInfo $info;
    public final MainFragment fragment;

    public AlertExpiredContinuation(UserInfo arg1, UpgradeCallback arg2, MainFragment arg3, FragmentActivity arg4, Continuation<? super AlertExpiredContinuation> arg5) {
        // Arity 2 matches the two-argument invoke this class implements.
        super(2, (Continuation) arg5);
        $info = arg1;
        $channel = arg2;
        fragment = arg3;
        $activity = arg4;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(@Nullable Object value, @NotNull Continuation<?> arg2) {
        // Each launch gets its own instance, so the captured fields are shared but the
        // continuation is not.
        AlertExpiredContinuation continuation = new AlertExpiredContinuation($info, $channel, fragment, $activity, (Continuation) arg2);
        return (Continuation<Unit>) (Continuation) continuation;
    }

    @Override
    @Nullable
    public final Object invoke(Object arg, Object param2) {
        return ((AlertExpiredContinuation) (Object) create(arg, (Continuation) param2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object arg5) {
        CoroutineUtils.throwOnFailure(arg5);
        // Any role other than "trier" gets the generic expired alert. A "trier" with an empty
        // phone and an unverified email gets the verify prompt. Any other "trier" gets the
        // trial-expired alert.
        if (!Intrinsics.areEqual($info.getRole(), "trier")) {
            UpgradeCallback.Alerts.show(fragment, R.string.alert_user_expired_title, R.string.alert_user_expired_message);
        } else if ($info.getPhone().length() == 0 && !$info.getEmailVerify()) {
            // Trial user without a phone and with an unverified email: ask to verify first
            CommonDialog dialog = new CommonDialog($activity);
            CommonDialog.setTitle(dialog, R.string.alert_tips, "");
            CommonDialog.setMessage(dialog, R.string.alert_bind_email_message, "");
            // The verify button carries the fragment and user info, so the bind screen can be
            // prefilled with the user's email.
            dialog.setFirstButton(R.string.verify, new OpenAccountBindAction(fragment, $info));
            dialog.setSecondButton(R.string.dialog_cancel, CommonDialog.emptyAction);
            dialog.show();
        } else {
            UpgradeCallback.Alerts.show(fragment, R.string.alert_trier_expired_title, R.string.alert_trier_expired_message);
        }
        return Unit.INSTANCE;
    }

    /**
     * Click handler for the verify button. It starts AccountBindActivity from the fragment's
     * context and passes the user's email.
     */
    public static final class OpenAccountBindAction extends Lambda implements Function0 {
        public final MainFragment $fragment;
        public final UserInfo $info;

        public OpenAccountBindAction(MainFragment fragment, UserInfo info) {
            super(0);
            $fragment = fragment;
            $info = info;
        }

        @Override
        public final Object invoke() {
            // requireContext throws if the fragment is no longer attached when the button is
            // tapped.
            Context context = $fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            Intent intent = AccountBindActivity.IntentFactory.createIntent(context, 3, false, $info.getEmail());
            $fragment.startActivity(intent);
            return Unit.INSTANCE;
        }
    }
}

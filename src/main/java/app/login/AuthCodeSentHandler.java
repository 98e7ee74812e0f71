/*
 * Runs once the registration auth code has been sent: it shows a success toast on the phone
 * registration screen, then launches a countdown coroutine through the activity's launch.
 */
package app.login;

import com.welbeno.plex.R;
import com.welbeno.plex.ui.login.PhoneRegisterActivity;
import util.DialogUtils;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final
class AuthCodeSentHandler extends Lambda implements Function1 {
    public final PhoneRegisterActivity activity;

    public AuthCodeSentHandler(final PhoneRegisterActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(final Object p1) {
        // The sent-code string is only null-checked; nothing else here reads it.
        Intrinsics.checkNotNullParameter((String) p1, "it");
        DialogUtils.showResToast(R.string.get_auth_code_success, this.activity);
        final PhoneRegisterActivity activity = this.activity;
        final StartCountCoroutine countdown = new StartCountCoroutine(activity, null);
        // The toast is shown first, and the countdown starts only after it.
        activity.launch(EmptyCoroutineContext.INSTANCE, countdown);
        return Unit.INSTANCE;
    }
}

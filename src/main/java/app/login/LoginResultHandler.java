/*
 * Reacts to each login status message: it shows the keep-alive progress dialog only while the code
 * is 1, hides it for every other code, and then picks a toast by code.
 */
package app.login;

import static util.DialogUtils.showResToast;
import static util.DialogUtils.showTextToast;

import com.welbeno.plex.R;
import com.welbeno.plex.ui.dialog.ProgressKeepDialog;
import com.welbeno.plex.ui.login.LoginActivity;
import event.StatusMessage;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final
class LoginResultHandler extends Lambda implements Function1 {
    public final LoginActivity activity;

    public LoginResultHandler(final LoginActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(final Object p1) {
        final StatusMessage it = (StatusMessage) p1;
        Intrinsics.checkNotNullParameter(it, "it");
        ProgressKeepDialog value =
                (ProgressKeepDialog) this.activity.getProgressKeepDialog();
        final int i = it.code;
        boolean z = true;
        // This runs for every message, so any code other than 1 closes the dialog even when no
        // toast follows.
        value.display(i == 1);
        // Code 100 carries text from the login result: a non-empty message is shown as is, and an
        // empty one falls back to the generic unknown-error string. Codes 3 and 4 map to fixed
        // strings, and any other code shows nothing.
        switch (it.code) {
            case 100:
                if (it.message.length() <= 0) {
                    z = false;
                }
                if (z)
                    showTextToast(this.activity, it.message);
                else
                    showResToast(R.string.unknown_error,this.activity);
                break;
            case 3:
                showResToast(R.string.cancelled, this.activity);
                break;
            case 4:
                showResToast(R.string.login_forbidden, this.activity);
                break;
        }
        return Unit.INSTANCE;
    }

}

/*
 * Shows each non-empty string it receives as a message dialog on the login activity, and always
 * returns Unit.
 */
package app.login;

import com.welbeno.plex.ui.login.LoginActivity;

import util.DialogUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IpCheckErrorHandler extends Lambda implements Function1 {
    public final LoginActivity activity;

    public IpCheckErrorHandler(LoginActivity loginActivity) {
        super(1);
        this.activity = loginActivity;
    }

    @Override
    public final Object invoke(Object it) {
        String message = (String) it;
        // Null and "" are skipped, so only text with at least one character opens a dialog.
        if (!(message == null || message.length() == 0)) {
            DialogUtils.showMessage(this.activity, message);
        }
        return Unit.INSTANCE;
    }
}

/*
 * After the auth code request succeeds, shows a success alert and opens PhoneRegisterActivity with
 * the account, password and invitation code currently in the login form. The fields are read at
 * this moment rather than when the request was sent, so any edits made while waiting are what the
 * next screen receives.
 */
package app.login;

import com.welbeno.plex.R;
import com.welbeno.plex.ui.login.LoginActivity;
import com.welbeno.plex.ui.login.PhoneRegisterActivity;

import databinding.ActivityLoginBinding;
import intents.IntentFactory;
import util.DialogUtils;
import widget.EditTextUtils;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PhoneAuthSentHandler extends Lambda implements Function1 {
    public final LoginActivity activity;

    public PhoneAuthSentHandler(LoginActivity loginActivity) {
        super(1);
        this.activity = loginActivity;
    }

    @Override
    public final Object invoke(Object it) {
        // The success string is only null-checked; its content is not used.
        Intrinsics.checkNotNullParameter((String) it, "it");
        DialogUtils.showAlert(R.string.get_auth_code_success, this.activity);
        Class<PhoneRegisterActivity> target = PhoneRegisterActivity.class;
        LoginActivity loginActivity = this.activity;
        Pair[] extras = new Pair[3];
        // The account still holds the "+country number" text, and it is passed whole as
        // "extra-name" rather than as the parsed pair.
        String name = EditTextUtils.getText(((ActivityLoginBinding) loginActivity.getBinding()).accountInput);
        extras[0] = new Pair<>("extra-name", name);
        String password = EditTextUtils.getText(((ActivityLoginBinding) this.activity.getBinding()).passwordInput);
        extras[1] = new Pair<>("extra-password", password);
        String invitationCode = EditTextUtils.getText(((ActivityLoginBinding) this.activity.getBinding()).invitationInput);
        extras[2] = new Pair<>("extra-invitation-code", invitationCode);
        loginActivity.startActivity(IntentFactory.createIntent(loginActivity, target, extras));
        return Unit.INSTANCE;
    }
}

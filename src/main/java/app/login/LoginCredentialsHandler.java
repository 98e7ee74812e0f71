/*
 * Receives the code returned by the credentials dialog. With the country code and number parsed
 * earlier from the account field, it asks the main model, cast to AuthCodeModel, to send a phone
 * registration auth code. PhoneAuthBinderConfig then configures how that request's outcome is
 * handled.
 */
package app.login;

import com.welbeno.plex.ui.login.LoginActivity;

import app.model.async.AuthCodeModel;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LoginCredentialsHandler extends Lambda implements Function1 {
    public final LoginActivity activity;
    /**
     * First is the country code with its leading plus removed and second is the number, as split
     * in LoginSubmitAction; "+1 5551234" arrives as ("1", "5551234").
     */
    public final Pair<String, String> credentials;

    public LoginCredentialsHandler(LoginActivity loginActivity, Pair<String, String> phone) {
        super(1);
        this.activity = loginActivity;
        this.credentials = phone;
    }

    @Override
    public final Object invoke(Object p1) {
        String code = (String) p1;
        // A null code throws here, before any request is made.
        Intrinsics.checkNotNullParameter(code, "it");
        LoginActivity loginActivity = this.activity;
        Pair<String, String> phone = this.credentials;
        String countryCode = phone.getFirst();
        String phoneNumber = phone.getSecond();
        ((AuthCodeModel) loginActivity.getMainModel()).sendRegisterPhoneAuthCode(countryCode, phoneNumber, code, new PhoneAuthBinderConfig(loginActivity));
        return Unit.INSTANCE;
    }
}

/*
 * Validates the login form when submit runs as a coroutine body, then starts the matching request.
 * It reads the account, password and invitation code from the activity's binding. It rejects an
 * empty account, an empty password, or an account that is neither a "+country number" pair with a
 * numeric number nor a valid e-mail, focusing the offending field and showing an alert. A valid
 * e-mail is registered through the invite model with RegisterBinderConfig. A valid phone pair
 * opens the credentials dialog, whose result LoginCredentialsHandler sends on. The body never
 * suspends, so one invokeSuspend call does all the work.
 */
package app.login;

import com.evnozo.core.app.model.base.ModelBinder;
import com.welbeno.plex.R;
import com.welbeno.plex.ui.login.LoginActivity;

import databinding.ActivityLoginBinding;

import java.util.List;
import java.util.regex.Pattern;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

import app.model.async.LoginViewModel;
import app.model.async.AppLoginViewModel;
import app.model.async.RegisterSuspendLambdaKt;
import kotlin.text.StringsKt;
import util.DialogUtils;
import widget.EditTextUtils;

@DebugMetadata(c = "com.welbeno.plex.ui.login.LoginActivity$initView$1$7", f = "LoginActivity.kt", l = {}, m = "invokeSuspend")
public final class LoginSubmitAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public final LoginActivity activity;

    public LoginSubmitAction(LoginActivity loginActivity, Continuation<? super LoginSubmitAction> completion) {
        super(2, (Continuation) completion);
        this.activity = loginActivity;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new LoginSubmitAction(this.activity, (Continuation) completion);
    }

    // Each invocation creates a new instance for the given continuation and runs its body
    // immediately with Unit; the first argument must be a CoroutineScope or the cast throws.
    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((LoginSubmitAction) (Object) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failure passed in as the resume result is rethrown before any field is read.
        ResultKt.throwOnFailure(result);
        LoginActivity loginActivity = this.activity;
        int requestCode = LoginActivity.DEFAULT_REQUEST_CODE;
        String account = EditTextUtils.getText(((ActivityLoginBinding) loginActivity.getBinding()).accountInput);
        String password = EditTextUtils.getText(((ActivityLoginBinding) loginActivity.getBinding()).passwordInput);
        String invitationCode = EditTextUtils.getText(((ActivityLoginBinding) loginActivity.getBinding()).invitationInput);
        // Checks run in the order account, password, then format, so only the first problem gets
        // an alert.
        boolean accountEmpty = account.length() == 0;
        Pair loginName = null;
        boolean loginNameValid;
        if (accountEmpty) {
            ((ActivityLoginBinding) loginActivity.getBinding()).accountInput.requestFocus();
            DialogUtils.showAlert(R.string.alert_account_empty, loginActivity);
            loginNameValid = false;
        } else if (password.length() != 0) {
            Pattern whitespace = Pattern.compile("\\s+");
            Intrinsics.checkNotNullExpressionValue(whitespace, "compile(\"\\\\s+\")");
            // Splits on runs of whitespace with no limit, so "+44 7700 900" gives three parts, is
            // not treated as a phone, and is then checked as an e-mail.
            List parts = StringsKt.split(account, whitespace, 0);
            // "+<country code> <number>" is a phone login, anything else an e-mail
            Pair phone;
            // The phone form needs exactly two parts and a '+' in the account; "+1 5551234"
            // becomes ("1", "5551234"), and only a leading plus is removed.
            if (parts.size() == 2 && StringsKt.contains(account, '+', false)) {
                String countryCode = StringsKt.removePrefix((String) parts.get(0), "+");
                Object number = parts.get(1);
                phone = new Pair<>(countryCode, number);
            } else {
                phone = null;
            }
            if (phone == null) {
                // Requires a local part of allowed characters, then "@", then dot-separated labels
                // of 1 to 63 characters that start and end alphanumeric; "a@b" passes and
                // "a@-b.com" fails.
                Pattern emailPattern = Pattern.compile("^[a-zA-Z0-9.!#$%&'*+/=?^_`{|}~-]+@[a-zA-Z0-9](?:[a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?(?:\\.[a-zA-Z0-9](?:[a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?)*$");
                Intrinsics.checkNotNullExpressionValue(emailPattern, "compile(pattern)");
                if (!emailPattern.matcher(account).matches()) {
                    ((ActivityLoginBinding) loginActivity.getBinding()).accountInput.requestFocus();
                    DialogUtils.showAlert(R.string.alert_invalid_email, loginActivity);
                    loginNameValid = false;
                } else {
                    loginNameValid = true;
                }
            } else {
                String number = (String) phone.getSecond();
                // With matches() the whole number must be digits without a leading zero or exactly
                // "0", so "5551234" passes and "0123" fails.
                Pattern phonePattern = Pattern.compile("^[1-9]\\d*|0$");
                Intrinsics.checkNotNullExpressionValue(phonePattern, "compile(pattern)");
                Intrinsics.checkNotNullParameter(number, "input");
                if (!phonePattern.matcher(number).matches()) {
                    ((ActivityLoginBinding) loginActivity.getBinding()).accountInput.requestFocus();
                    DialogUtils.showAlert(R.string.alert_invalid_phone, loginActivity);
                    loginNameValid = false;
                } else {
                    loginNameValid = true;
                }
            }
        } else {
            ((ActivityLoginBinding) loginActivity.getBinding()).passwordInput.requestFocus();
            DialogUtils.showAlert(R.string.alert_password_empty, loginActivity);
            loginNameValid = false;
        }
        // The account is split again with the same rule, so loginName is non-null exactly when the
        // phone branch validated it.
        if (loginNameValid) {
            Pattern whitespace = Pattern.compile("\\s+");
            Intrinsics.checkNotNullExpressionValue(whitespace, "compile(\"\\\\s+\")");
            List parts = StringsKt.split(account, whitespace, 0);
            if (parts.size() == 2 && StringsKt.contains(account, '+', false)) {
                String countryCode = StringsKt.removePrefix((String) parts.get(0), "+");
                Object number = parts.get(1);
                loginName = new Pair<>(countryCode, number);
            }
            // With no phone pair the account has passed the e-mail check, so the account, password
            // and invitation code go to the invite model's register call.
            if (loginName == null) {
                AppLoginViewModel registerModel = loginActivity.getInviteModel();
                RegisterBinderConfig binderConfig = new RegisterBinderConfig(loginActivity);
                registerModel.getClass();
                Intrinsics.checkNotNullParameter(password, "password");
                Intrinsics.checkNotNullParameter(invitationCode, "invitationCode");
                RegisterSuspendLambdaKt.register(registerModel, account, password, invitationCode, binderConfig);
            } else {
                // For a phone account the credentials dialog opens with the account model, and the
                // string it yields is handed to LoginCredentialsHandler along with the pair.
                DialogUtils.showCredentialsDialog(loginActivity, (LoginViewModel) loginActivity.getAccountModel(), new LoginCredentialsHandler(loginActivity, loginName));
            }
        }
        return Unit.INSTANCE;
    }
}

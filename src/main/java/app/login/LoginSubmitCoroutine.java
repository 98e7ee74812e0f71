/*
 * Checks the login form and, only if every check passes, starts a login with the model from
 * getForgetModel. The visible input block picks the account form: the trimmed email when the email
 * input is visible, otherwise the area code and phone joined as "+<area> <phone>". Each failed
 * check shows a toast, usually focuses the offending field, and returns without logging in. The
 * password is checked last in both modes, and LoginBinderConfig receives the outcome.
 */
package app.login;

import static util.DialogUtils.showResToast;

import android.text.TextUtils;
import android.view.View;

import com.evnozo.core.app.model.base.ModelBinder;
import com.welbeno.plex.R;
import com.welbeno.plex.ui.login.LoginActivity;
import app.util.CoroutineUtils;
import app.model.async.RepoHolderC;
import app.model.async.LoginCoroutineKt;
import widget.EditTextUtils;

import java.util.regex.Pattern;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(
        f = "LoginActivity.kt",
        l = {},
        m = "invokeSuspend",
        c = "com.welbeno.plex.ui.login.LoginActivity$initView$1$6")
public final
class LoginSubmitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LoginActivity activity;

    public LoginSubmitCoroutine(final LoginActivity p1, final Continuation<? super LoginSubmitCoroutine> p2) {
        super(2, (Continuation) p2);
        this.activity = p1;
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        CoroutineUtils.throwOnFailure($result);
        final LoginActivity activity = this.activity;
        final View inputEmail = (activity.getBinding()).inputEmail;
        Intrinsics.checkNotNullExpressionValue(inputEmail, "bind.inputEmail");
        // The email input's visibility is the same flag ToggleLoginFieldCoroutine flips to change
        // the mode.
        final boolean emailVal = inputEmail.getVisibility() == View.VISIBLE;
        String name = null;
        if (emailVal) {
            name = StringsKt.trim(String.valueOf((activity.getBinding()).emailEdit.getText())).toString();
            if (name.length() == 0) {
                (activity.getBinding()).emailEdit.requestFocus();
                showResToast(R.string.alert_email_empty, activity);
                return Unit.INSTANCE;
            }

            Pattern compile =
                    Pattern.compile("^[a-zA-Z0-9.!#$%&'*+/=?^_`{|}~-]+@[a-zA-Z0-9](?:[a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?(?:\\.[a-zA-Z0-9](?:[a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?)*$");
            Intrinsics.checkNotNullExpressionValue(compile, "compile(pattern)");
            if (!compile.matcher((CharSequence)name).matches()) {
                (activity.getBinding()).emailEdit.requestFocus();
                showResToast(R.string.alert_invalid_email, activity);
                return Unit.INSTANCE;
            }
        } else {
            final String areaCode =
                    StringsKt.trim(String.valueOf((activity.getBinding()).areaCodeEdit.getText())).toString();
            // An empty area code, like an empty phone below, only shows a toast and does not move
            // focus.
            if (areaCode.length() == 0) {
                showResToast(R.string.alert_area_code_empty, activity);
                return Unit.INSTANCE;
            }

            // The area code must be one to three digits, so "86" passes while "1234" and "+1"
            // fail.
            if (!TextUtils.isDigitsOnly(areaCode) || areaCode.length() > 3) {
                (activity.getBinding()).areaCodeEdit.requestFocus();
                showResToast(R.string.alert_invalid_area_code, activity);
                return Unit.INSTANCE;
            }

            final String phone =
                    StringsKt.trim(String.valueOf((activity.getBinding()).phoneEdit.getText())).toString();
            if (phone.length() == 0) {
                showResToast(R.string.alert_phone_empty, activity);
                return Unit.INSTANCE;
            }

            // Because matches() needs the whole input, this accepts a number with no leading zero,
            // or exactly "0": "5551234" passes, while "0555" and "555-1234" fail.
            final Pattern compile2 = Pattern.compile("^[1-9]\\d*|0$");
            Intrinsics.checkNotNullExpressionValue(compile2, "compile(pattern)");
            if (!compile2.matcher((CharSequence)phone).matches()) {
                (activity.getBinding()).phoneEdit.requestFocus();
                showResToast(R.string.alert_invalid_phone, activity);
                return Unit.INSTANCE;
            }

            // For example, area code "44" and phone "2071234567" give the account name "+44
            // 2071234567".
            name =
                    "+" + areaCode + " " + phone;
        }
        // The password is read through EditTextUtils and only has to be non-empty; no trimming is
        // applied here.
        final String password = EditTextUtils.textOf((activity.getBinding()).passwordEdit);
        if (password.length() == 0) {
            (activity.getBinding()).passwordEdit.requestFocus();
            showResToast(R.string.alert_password_empty, activity);
            return Unit.INSTANCE;
        }

        final RepoHolderC model = activity.getForgetModel();
        final LoginBinderConfig callback = new LoginBinderConfig(activity);

        // Reached only after every check has passed; name now holds either the email or the
        // formatted phone.
        LoginCoroutineKt.login(model, name, password, callback);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(final Object value,
                                     final Continuation<?> completion) {
        return (Continuation) new LoginSubmitCoroutine(this.activity, (Continuation) completion);
    }

    @Override
    public final Object invoke(final Object scope,
                               final Object completion) {
        // No suspension point exists, so the validation and the login call both run inside this
        // invoke on a fresh instance.
        return ((LoginSubmitCoroutine) (Object) this.create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
}

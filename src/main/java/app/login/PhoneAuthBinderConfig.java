/*
 * Sets up the binder for sending a phone registration auth code. Loading flags drive the
 * activity's progress-keep dialog, and failed results go to consumeError through
 * PhoneAuthErrorRef. Each success string goes to PhoneAuthSentHandler, which moves on to
 * PhoneRegisterActivity.
 */
package app.login;

import com.evnozo.core.app.model.base.ModelBinder;
import com.welbeno.plex.ui.dialog.ProgressKeepDialog;
import com.welbeno.plex.ui.login.LoginActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PhoneAuthBinderConfig extends Lambda implements Function1 {
    public final LoginActivity activity;

    public PhoneAuthBinderConfig(LoginActivity loginActivity) {
        super(1);
        this.activity = loginActivity;
    }

    @Override
    public final Object invoke(Object p1) {
        ModelBinder binder = (ModelBinder) p1;
        Intrinsics.checkNotNullParameter(binder, "$this$sendRegisterPhoneAuthCode");
        // The dialog is looked up once, when the binder is configured, and reused for every
        // loading update.
        binder.onLoading = new PhoneAuthDisplayRef((ProgressKeepDialog) this.activity.getProgressKeepDialog());
        binder.onResult = new PhoneAuthErrorRef(this.activity);
        LoginActivity loginActivity = this.activity;
        binder.observe(loginActivity, new PhoneAuthSentHandler(loginActivity));
        return Unit.INSTANCE;
    }
}

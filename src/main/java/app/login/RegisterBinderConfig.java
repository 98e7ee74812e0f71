/*
 * Sets up the binder for the e-mail registration started from the login form. Loading flags go to
 * the progress-keep dialog, and failed results go to consumeError through RegisterErrorRef. Each
 * UserInfo success goes to RegisterSuccessHandler2, which is observed with the activity as owner.
 */
package app.login;

import com.evnozo.core.app.model.base.ModelBinder;
import com.welbeno.plex.ui.dialog.ProgressKeepDialog;
import com.welbeno.plex.ui.login.LoginActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RegisterBinderConfig extends Lambda implements Function1 {
    public final LoginActivity activity;

    public RegisterBinderConfig(LoginActivity loginActivity) {
        super(1);
        this.activity = loginActivity;
    }

    @Override
    public final Object invoke(Object p1) {
        ModelBinder binder = (ModelBinder) p1;
        // A null binder throws before any callback is attached.
        Intrinsics.checkNotNullParameter(binder, "$this$register");
        binder.onLoading = new RegisterDisplayRef((ProgressKeepDialog) this.activity.getProgressKeepDialog());
        binder.onResult = new RegisterErrorRef(this.activity);
        LoginActivity loginActivity = this.activity;
        binder.observe(loginActivity, new RegisterSuccessHandler2(loginActivity));
        return Unit.INSTANCE;
    }
}

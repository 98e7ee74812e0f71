/*
 * Wires the login request's binder. Loading flags drive the activity's progress-keep dialog, and
 * failed results go to the activity's consumeError. Results are observed with the shared observer
 * held by ObserverHolder.
 */
package app.login;

import com.evnozo.core.app.model.base.ModelBinder;
import com.welbeno.plex.ui.dialog.ProgressKeepDialog;
import com.welbeno.plex.ui.login.LoginActivity;

import observer.ObserverHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LoginBinderConfig extends Lambda implements Function1 {
    public final LoginActivity activity;

    public LoginBinderConfig(LoginActivity loginActivity) {
        super(1);
        this.activity = loginActivity;
    }

    @Override
    public final Object invoke(Object p1) {
        ModelBinder binder = (ModelBinder) p1;
        Intrinsics.checkNotNullParameter(binder, "$this$login");
        // The dialog is fetched once here, so every later loading update goes to this same
        // instance.
        binder.onLoading = new LoginDisplayRef((ProgressKeepDialog) this.activity.getProgressKeepDialog());
        binder.onResult = new LoginErrorRef(this.activity);
        binder.observe(this.activity, ObserverHolder.observer);
        return Unit.INSTANCE;
    }
}

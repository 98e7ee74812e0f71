/*
 * Handles a successful registration. It records a completed-registration event through the
 * activity's EventTracker and then shows the registration success alert; the UserInfo itself is
 * only null-checked.
 */
package app.login;

import android.content.Context;

import com.evnozo.core.repository.entity.UserInfo;
import com.welbeno.plex.R;
import com.welbeno.plex.ui.login.LoginActivity;

import analytics.EventTracker;

import util.DialogUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RegisterSuccessHandler2 extends Lambda implements Function1 {
    public final LoginActivity activity;

    public RegisterSuccessHandler2(LoginActivity loginActivity) {
        super(1);
        this.activity = loginActivity;
    }

    @Override
    public final Object invoke(Object it) {
        Intrinsics.checkNotNullParameter((UserInfo) it, "it");
        EventTracker tracker = this.activity.getEventTracker();
        // The application context, not the activity, is passed to the tracker, and a null context
        // throws at the check below before anything is logged.
        Context context = this.activity.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(context, "applicationContext");
        tracker.logCompleteRegistration(context);
        DialogUtils.showAlert(R.string.register_successful, this.activity);
        return Unit.INSTANCE;
    }
}

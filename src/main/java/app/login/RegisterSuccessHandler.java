/*
 * Completes registration once a UserInfo arrives: it hides the progress dialog, shows a success
 * toast, sets RESULT_OK and finishes the screen, so the caller sees a successful result.
 */
package app.login;

import android.app.Activity;
import com.evnozo.core.repository.entity.UserInfo;
import com.welbeno.plex.R;
import com.welbeno.plex.ui.login.PhoneRegisterActivity;
import util.DialogUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final
class RegisterSuccessHandler extends Lambda implements Function1 {
    public final PhoneRegisterActivity activity;

    public RegisterSuccessHandler(final PhoneRegisterActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(final Object p1) {
        Intrinsics.checkNotNullParameter((UserInfo) p1, "it");
        // The dialog is closed here, before the toast and before finish.
        this.activity.getProgressDialog().display(false);
        DialogUtils.showResToast(R.string.register_successful, this.activity);
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
        return Unit.INSTANCE;
    }
}

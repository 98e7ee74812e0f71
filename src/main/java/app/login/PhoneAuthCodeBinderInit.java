/*
 * Sets up the ModelBinder that sends the registration phone auth code: the loading flag drives the
 * activity's progress dialog, results go to consumeError through PhoneConsumeErrorRef, and
 * observed success goes to AuthCodeSentHandler, which shows a toast and starts the countdown.
 */
package app.login;

import com.evnozo.core.app.model.base.ModelBinder;
import com.welbeno.plex.ui.login.PhoneRegisterActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final
class PhoneAuthCodeBinderInit extends Lambda implements Function1 {
    public final PhoneRegisterActivity activity;

    public PhoneAuthCodeBinderInit(final PhoneRegisterActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(final Object p1) {
        ModelBinder modelBinder = (ModelBinder) p1;
        Intrinsics.checkNotNullParameter(modelBinder, "$this$sendRegisterPhoneAuthCode");
        modelBinder.onLoading =
                (new PhoneProgressDisplayRef(this.activity.getProgressDialog()));
        modelBinder.onResult = (Function1)(new PhoneConsumeErrorRef(this.activity));
        modelBinder.observe(this.activity, new AuthCodeSentHandler(this.activity));
        return Unit.INSTANCE;
    }
}

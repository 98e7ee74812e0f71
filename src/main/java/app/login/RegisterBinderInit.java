/*
 * Sets up the ModelBinder for registration: the loading flag goes to the activity's progress
 * dialog through ProgressDisplayRef, results go to consumeError through ConsumeErrorRef, and the
 * observed UserInfo goes to RegisterSuccessHandler, which closes the screen.
 */
package app.login;

import com.evnozo.core.app.model.base.ModelBinder;
import com.welbeno.plex.ui.login.PhoneRegisterActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final
class RegisterBinderInit extends Lambda implements Function1 {
    public final PhoneRegisterActivity activity;

    public RegisterBinderInit(final PhoneRegisterActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(final Object p1) {
        ModelBinder modelBinder = (ModelBinder) p1;
        Intrinsics.checkNotNullParameter(modelBinder, "$this$register");
        modelBinder.onLoading =
                (new ProgressDisplayRef(this.activity.getProgressDialog()));
        modelBinder.onResult = (Function1)(new ConsumeErrorRef(this.activity));
        modelBinder.observe(this.activity, new RegisterSuccessHandler(this.activity));
        return Unit.INSTANCE;
    }
}

/*
 * Callback that takes a string and asks the session AuthCodeModel to reset the password. It passes
 * the captured account and token, then that string, then the fragment's binderInitializer, which
 * configures the request's binder.
 */
package password;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.model.async.AuthCodeModel;
import com.welbeno.plex.ui.password.ResetPasswordByPhoneFragment;
import kotlin.Unit;

public final class ResetPasswordByPhoneAction extends Lambda implements Function1 {
    /**
     * Account and token are captured once, when the callback is created, and are reused on every
     * call.
     */
    public final /* synthetic */ String account;
    public final /* synthetic */ ResetPasswordByPhoneFragment fragment;
    public final /* synthetic */ String token;

    public ResetPasswordByPhoneAction(ResetPasswordByPhoneFragment resetPasswordByPhoneFragment, String str, String str2) {
        super(1);
        this.fragment = resetPasswordByPhoneFragment;
        this.account = str;
        this.token = str2;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        String str = (String) obj;
        Intrinsics.checkNotNullParameter(str, "it");
        ((AuthCodeModel) this.fragment.sessionViewModel.getValue()).resetPassword(this.account, this.token, str, this.fragment.binderInitializer);
        return Unit.INSTANCE;
    }
}

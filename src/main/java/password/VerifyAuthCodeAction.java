/*
 * Callback that takes a string and asks the email AuthCodeModel to reset the password with the
 * captured pair's two values and that string. It passes the captured callback to the model to set
 * up the request's binder.
 */
package password;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.model.async.AuthCodeModel;
import com.evnozo.core.app.model.base.ModelBinder;
import com.welbeno.plex.ui.password.VerifyAuthCodeFragment;
import kotlin.Pair;
import kotlin.Unit;

public final class VerifyAuthCodeAction extends Lambda implements Function1 {
    /**
     * The field is typed as a function over ModelBinder<String>, but the constructor accepts only
     * a VerifyAuthCodeBinderAction, so that binder setup is the one the model receives.
     */
    public final /* synthetic */ Function1<ModelBinder<String>, Unit> $callback;
    public final /* synthetic */ Pair<String, String> $pair;
    public final /* synthetic */ VerifyAuthCodeFragment fragment;

    public VerifyAuthCodeAction(VerifyAuthCodeFragment verifyAuthCodeFragment, Pair pair, VerifyAuthCodeBinderAction verifyAuthCodeBinderAction) {
        super(1);
        this.fragment = verifyAuthCodeFragment;
        this.$pair = pair;
        this.$callback = verifyAuthCodeBinderAction;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        String str = (String) obj;
        // A null string throws here, before the model is called.
        Intrinsics.checkNotNullParameter(str, "it");
        VerifyAuthCodeFragment verifyAuthCodeFragment = this.fragment;
        int index = VerifyAuthCodeFragment.DEFAULT_INDEX;
        ((AuthCodeModel) verifyAuthCodeFragment.emailViewModel.getValue()).resetPassword(this.$pair.getFirst(), this.$pair.getSecond(), str, this.$callback);
        return Unit.INSTANCE;
    }
}

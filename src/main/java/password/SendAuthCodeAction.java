/*
 * Callback that takes a string and asks the email AuthCodeModel to reset the password. It uses the
 * captured pair's first and second values plus that string, and hands over the fragment's
 * binderConfigurer.
 */
package password;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.model.async.AuthCodeModel;
import com.welbeno.plex.ui.password.SendAuthCodeFragment;
import kotlin.Pair;
import kotlin.Unit;

public final class SendAuthCodeAction extends Lambda implements Function1 {
    /**
     * The pair is captured at creation; getFirst() and getSecond() become the first two arguments
     * of resetPassword, ahead of the received string.
     */
    public final /* synthetic */ Pair<String, String> $accountPair;
    public final /* synthetic */ SendAuthCodeFragment fragment;

    public SendAuthCodeAction(SendAuthCodeFragment sendAuthCodeFragment, Pair<String, String> accountPair) {
        super(1);
        this.fragment = sendAuthCodeFragment;
        this.$accountPair = accountPair;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        String str = (String) obj;
        // A null string throws here, before the model is called.
        Intrinsics.checkNotNullParameter(str, "it");
        SendAuthCodeFragment sendAuthCodeFragment = this.fragment;
        int mode = SendAuthCodeFragment.DEFAULT_MODE;
        ((AuthCodeModel) sendAuthCodeFragment.emailViewModel.getValue()).resetPassword(this.$accountPair.getFirst(), this.$accountPair.getSecond(), str, this.fragment.binderConfigurer);
        return Unit.INSTANCE;
    }
}

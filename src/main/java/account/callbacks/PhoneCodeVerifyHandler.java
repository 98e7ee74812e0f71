/*
 * Runs on each String result of a code request and starts a BindAuthCodeCountdown coroutine on the
 * fragment through launchWithContext with an empty context.
 */
package account.callbacks;

import com.welbeno.plex.ui.account.BindVerifyAuthCodeFragment;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PhoneCodeVerifyHandler extends Lambda implements Function1 {
    public final BindVerifyAuthCodeFragment fragment;

    @Override
    public final Object invoke(Object obj) {
        // Only non-null matters; the string's content is not used.
        Intrinsics.checkNotNullParameter((String) obj, "it");
        // A new countdown is built per result, with a null continuation.
        BindAuthCodeCountdown bindAuthCodeCountdown = new BindAuthCodeCountdown(this.fragment, null);
        this.fragment.launchWithContext(EmptyCoroutineContext.INSTANCE, bindAuthCodeCountdown);
        return Unit.INSTANCE;
    }

    public PhoneCodeVerifyHandler(BindVerifyAuthCodeFragment bindVerifyAuthCodeFragment) {
        super(1);
        this.fragment = bindVerifyAuthCodeFragment;
    }
}

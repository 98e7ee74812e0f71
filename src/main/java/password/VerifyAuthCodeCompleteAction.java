/*
 * Runs when the binder delivers a successful string. It builds a VerifyAuthCodeBlock from the
 * fragment and starts it through the fragment's launchWithContext, adding no extra coroutine
 * context elements.
 */
package password;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.welbeno.plex.ui.password.VerifyAuthCodeFragment;
import kotlin.Unit;

public final class VerifyAuthCodeCompleteAction extends Lambda implements Function1 {
    public final /* synthetic */ VerifyAuthCodeFragment fragment;

    public VerifyAuthCodeCompleteAction(VerifyAuthCodeFragment verifyAuthCodeFragment) {
        super(1);
        this.fragment = verifyAuthCodeFragment;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        String str = (String) obj;
        // The string is only null-checked; the block is built from the fragment alone, not from
        // this value.
        Intrinsics.checkNotNullParameter(str, "it");
        VerifyAuthCodeFragment verifyAuthCodeFragment = this.fragment;
        int index = VerifyAuthCodeFragment.DEFAULT_INDEX;
        // getClass() null-checks the fragment before the block is built on it.
        verifyAuthCodeFragment.getClass();
        VerifyAuthCodeBlock verifyAuthCodeBlock = new VerifyAuthCodeBlock(verifyAuthCodeFragment, null);
        verifyAuthCodeFragment.launchWithContext(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, verifyAuthCodeBlock);
        return Unit.INSTANCE;
    }
}

/*
 * On a string result, starts a ModificationAuthCodeCountdown on the captured fragment through
 * launchWithContext, using an empty coroutine context that adds no extra elements.
 */
package account.callbacks;

import com.welbeno.plex.ui.account.ModificationVerifyAuthCodeFragment;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ModificationLaunchHandler extends Lambda implements Function1 {
    public final ModificationVerifyAuthCodeFragment fragment;

    public ModificationLaunchHandler(ModificationVerifyAuthCodeFragment modificationVerifyAuthCodeFragment) {
        super(1);
        fragment = modificationVerifyAuthCodeFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((String) obj, "it");
        // The received string is only null-checked and is never passed to the countdown. A new
        // countdown object is built for each result, so each result launches a separate run.
        ModificationAuthCodeCountdown countdown = new ModificationAuthCodeCountdown(fragment, null);
        fragment.launchWithContext(EmptyCoroutineContext.INSTANCE, countdown);
        return Unit.INSTANCE;
    }
}

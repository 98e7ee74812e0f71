/*
 * No-argument callback that starts LoginActivity from the captured fragment, with the first flag
 * true and the second false.
 */
package app.main.action;

import android.content.Context;

import kotlin.Unit;
import com.welbeno.plex.ui.login.LoginActivity;
import com.welbeno.plex.ui.main.MainFragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OpenLoginAction extends Lambda implements Function0 {
    public final MainFragment mainFragment;

    public OpenLoginAction(MainFragment arg) {
        super(0);
        mainFragment = arg;
    }

    @Override
    public final Object invoke() {
        MainFragment fragment = mainFragment;
        // requireContext throws if the fragment is detached when the callback runs.
        Context context = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        fragment.startActivity(LoginActivity.IntentFactory.createIntent(context, true, false));
        return Unit.INSTANCE;
    }
}

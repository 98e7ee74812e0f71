/*
 * Opens ModifyPasswordActivity with no extras, but only while the fragment is added and its
 * activity exists and is not finishing; otherwise it does nothing.
 */
package app.main.action;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.welbeno.plex.ui.main.MainFragment;
import com.welbeno.plex.ui.password.ModifyPasswordActivity;
import intents.IntentFactory;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Pair;
import kotlin.Unit;

public final class OpenPasswordAction extends Lambda implements Function0 {
    public final MainFragment mainFragment;

    public OpenPasswordAction(MainFragment mainFragment) {
        super(0);
        this.mainFragment = mainFragment;
    }

    @Override
    public final Object invoke() {
        Fragment fragment = this.mainFragment;
        // Empty, so the password screen starts without any arguments.
        Pair[] extras = new Pair[0];
        Activity activity = fragment.getActivity();
        // This guard keeps requireActivity from throwing on a detached fragment, and it skips the
        // launch while the host is closing.
        if (fragment.isAdded() && activity != null && !activity.isFinishing()) {
            FragmentActivity requireActivity = fragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
            // Launched from the fragment, so the new screen opens on top of the fragment's
            // activity.
            fragment.startActivity(IntentFactory.createIntent(requireActivity, ModifyPasswordActivity.class, extras));
        }
        return Unit.INSTANCE;
    }
}

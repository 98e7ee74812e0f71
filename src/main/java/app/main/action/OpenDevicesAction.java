/*
 * Opens DevicesActivity with no extras, but only if the fragment is added and its activity is
 * present and not finishing; in any other case the call does nothing.
 */
package app.main.action;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.welbeno.plex.ui.device.DevicesActivity;
import com.welbeno.plex.ui.main.MainFragment;
import intents.IntentFactory;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Pair;
import kotlin.Unit;

public final class OpenDevicesAction extends Lambda implements Function0 {
    public final MainFragment mainFragment;

    public OpenDevicesAction(MainFragment mainFragment) {
        super(0);
        this.mainFragment = mainFragment;
    }

    @Override
    public final Object invoke() {
        Fragment fragment = this.mainFragment;
        // Zero pairs, so the devices screen receives no arguments.
        Pair[] extras = new Pair[0];
        Activity activity = fragment.getActivity();
        // The checks run in this order, so requireActivity is reached only when an activity is
        // sure to exist.
        if (fragment.isAdded() && activity != null && !activity.isFinishing()) {
            FragmentActivity requireActivity = fragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
            // Started through the fragment, so it is not tied directly to the host activity.
            fragment.startActivity(IntentFactory.createIntent(requireActivity, DevicesActivity.class, extras));
        }
        return Unit.INSTANCE;
    }
}

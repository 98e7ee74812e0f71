/*
 * Keeps a count of pending operations in the fragment's pendingRetries and pauses the loading GIF
 * during them. True stops the animation on the change from zero to one, and false restarts it on
 * the return to zero.
 */
package app.main.action;

import com.welbeno.plex.ui.main.MainFragment;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import pl.droidsonroids.gif.GifDrawable;

public final class GifLoadingToggle extends Lambda implements Function1 {
    public final MainFragment fragment;

    public GifLoadingToggle(MainFragment mainFragment) {
        super(1);
        this.fragment = mainFragment;
    }

    // Counts pending loads: the animation stops when the first one begins and restarts when the last one ends.
    @Override
    public final Object invoke(Object obj) {
        boolean booleanValue = (Boolean) obj;
        MainFragment mainFragment = this.fragment;
        if (booleanValue) {
            // Example: true, true, false, false moves the count 0, 1, 2, 1, 0; stop runs on the
            // first step and start on the last.
            int previous = mainFragment.pendingRetries;
            mainFragment.pendingRetries = previous + 1;
            if (previous == 0) {
                GifDrawable gifDrawable = mainFragment.gifDrawable;
                if (gifDrawable == null) {
                    // gifDrawable must be set before the first toggle; otherwise this throws after
                    // the counter has already changed.
                    Intrinsics.throwUninitializedPropertyAccessException("gifDrawable");
                    throw null;
                }
                gifDrawable.stop();
            }
        } else {
            // A false without a matching true takes the count to -1, and start then runs only when
            // later calls bring it back to zero.
            int remaining = mainFragment.pendingRetries - 1;
            mainFragment.pendingRetries = remaining;
            if (remaining == 0) {
                GifDrawable gifDrawable = mainFragment.gifDrawable;
                if (gifDrawable == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("gifDrawable");
                    throw null;
                }
                gifDrawable.start();
            }
        }
        return Unit.INSTANCE;
    }
}

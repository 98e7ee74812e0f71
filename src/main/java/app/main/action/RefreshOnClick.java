/*
 * A no-argument function that opens the fragment's subscription screen and returns Unit.
 */
package app.main.action;

import com.welbeno.plex.ui.main.MainFragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class RefreshOnClick extends Lambda implements Function0 {
    public final MainFragment fragment;

    public RefreshOnClick(MainFragment mainFragment) {
        super(0);
        this.fragment = mainFragment;
    }

    @Override
    public final Object invoke() {
        // This is the same call RefreshCoroutine and RefreshOnStart make.
        MainFragment.openSubscription(this.fragment);
        return Unit.INSTANCE;
    }
}

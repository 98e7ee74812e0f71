package app.main.action;

import com.welbeno.plex.ui.main.MainFragment;
import bg.Function0;
import cg.Lambda;
import of.Unit;

/**
 * No-argument callback that opens the subscription screen for the fragment.
 */
public final class RefreshOnClick extends Lambda implements Function0 {
    public final MainFragment $this_loadLatest;

    public RefreshOnClick(MainFragment mainFragment) {
        super(0);
        this.$this_loadLatest = mainFragment;
    }

    @Override
    public final Object invoke() {
        MainFragment.openSubscription(this.$this_loadLatest);
        return Unit.INSTANCE;
    }
}

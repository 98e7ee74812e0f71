/*
 * Reloads the fragment's current channel each time a channel list arrives; the list is checked for
 * null but its contents are never read.
 */
package app.main.action;

import com.welbeno.plex.ui.main.MainFragment;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import java.util.List;

public final class ChannelListCallback extends Lambda implements Function1 {
    public final MainFragment fragment;

    public ChannelListCallback(MainFragment mainFragment) {
        super(1);
        this.fragment = mainFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((List) obj, "it");
        this.fragment.loadCurrentChannel();
        return Unit.INSTANCE;
    }
}

/*
 * Supplies a one-argument callback that, when handed a ModelBinder, subscribes an
 * UrgentMessageHandler to it, with the main fragment as the observing owner.
 */
package app.main.action;

import com.evnozo.core.app.model.base.ModelBinder;
import com.welbeno.plex.ui.main.MainFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ChannelBinder extends Lambda implements Function1 {
    public final MainFragment fragment;

    @Override()
    public final Object invoke(Object obj) {
        ModelBinder binder = (ModelBinder) obj;
        Intrinsics.checkNotNullParameter(binder, "$this$loadChannel");
        MainFragment mainFragment = this.fragment;
        // The handler gets both the fragment and its init-task deferred, so it stays tied to the
        // fragment instance captured at construction.
        binder.observe(mainFragment, new UrgentMessageHandler(mainFragment, mainFragment.get_initTaskDeferred()));
        return Unit.INSTANCE;
    }

    public ChannelBinder(MainFragment mainFragment) {
        super(1);
        fragment = mainFragment;
    }
}

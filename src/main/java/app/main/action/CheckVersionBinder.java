package app.main.action;

import com.evnozo.core.app.model.base.ModelBinder;
import com.welbeno.plex.ui.main.MainFragment;
import bg.Function1;
import cg.Intrinsics;
import cg.Lambda;
import of.Unit;

/**
 * Binds the version check to a model binder. Each result goes to UpgradeInfoHandler with the same
 * callback and flow.
 */
public final class CheckVersionBinder extends Lambda implements Function1 {
    public final UpgradeCallback $action;
    public final ti.f0_2<?> $flow;
    public final MainFragment $this_checkVersion;

    public CheckVersionBinder(UpgradeCallback upgradeCallback, MainFragment mainFragment, ti.r flow) {
        super(1);
        this.$this_checkVersion = mainFragment;
        this.$flow = flow;
        this.$action = upgradeCallback;
    }

    @Override
    public final Object invoke(Object obj) {
        ModelBinder modelBinder = (ModelBinder) obj;
        Intrinsics.checkNotNullParameter(modelBinder, "$this$checkVersion");
        // Observation is scoped to the fragment, so delivery follows that fragment's lifecycle.
        modelBinder.observe(this.$this_checkVersion, new UpgradeInfoHandler(this.$action, this.$this_checkVersion, this.$flow));
        return Unit.INSTANCE;
    }
}

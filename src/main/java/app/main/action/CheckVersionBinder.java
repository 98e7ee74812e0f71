/*
 * Configures a ModelBinder for the version check by observing it with the fragment as owner. Each
 * result is handed to an UpgradeInfoHandler, which receives the same callback, deferred and
 * fragment that this binder captured.
 */
package app.main.action;

import com.evnozo.core.app.model.base.ModelBinder;
import com.welbeno.plex.ui.main.MainFragment;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class CheckVersionBinder extends Lambda implements Function1 {
    public final UpgradeCallback $action;
    /**
     * Never read here; it is only passed forward to UpgradeInfoHandler, and from there into
     * VersionCheckCoroutine.
     */
    public final kotlinx.coroutines.Deferred<?> $flow;
    public final MainFragment fragment;

    public CheckVersionBinder(UpgradeCallback upgradeCallback, MainFragment mainFragment, kotlinx.coroutines.Deferred<?> flow) {
        super(1);
        this.fragment = mainFragment;
        this.$flow = flow;
        this.$action = upgradeCallback;
    }

    @Override
    public final Object invoke(Object obj) {
        ModelBinder modelBinder = (ModelBinder) obj;
        Intrinsics.checkNotNullParameter(modelBinder, "$this$checkVersion");
        // A new handler is created on each call of invoke, so configuring the binder again adds a
        // new observer.
        modelBinder.observe(this.fragment, new UpgradeInfoHandler(this.$action, this.fragment, this.$flow));
        return Unit.INSTANCE;
    }
}

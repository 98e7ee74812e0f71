/*
 * Receives each UpgradeInfo delivered to the version check's observer and starts a new
 * VersionCheckCoroutine through launchWithDefaultContext on the fragment. It passes on the
 * deferred, the fragment, the info and the upgrade callback that were captured when the handler
 * was built.
 */
package app.main.action;

import com.evnozo.core.repository.entity.UpgradeInfo;
import com.welbeno.plex.ui.main.MainFragment;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import app.activity.DebouncedClickHost;

public final class UpgradeInfoHandler extends Lambda implements Function1 {
    public final UpgradeCallback $action;
    public final kotlinx.coroutines.Deferred<?> $flow;
    public final MainFragment fragment;

    public UpgradeInfoHandler(UpgradeCallback upgradeCallback, MainFragment mainFragment, kotlinx.coroutines.Deferred<?> flow) {
        super(1);
        this.fragment = mainFragment;
        this.$flow = flow;
        this.$action = upgradeCallback;
    }

    @Override
    public final Object invoke(Object obj) {
        UpgradeInfo upgradeInfo = (UpgradeInfo) obj;
        Intrinsics.checkNotNullParameter(upgradeInfo, "it");
        // Each delivered value starts its own coroutine, built with a null continuation, so two
        // deliveries give two independent runs.
        DebouncedClickHost.DebouncedClickHelpers.launchWithDefaultContext(this.fragment, new VersionCheckCoroutine(this.$flow, this.fragment, upgradeInfo, this.$action, null));
        return Unit.INSTANCE;
    }
}

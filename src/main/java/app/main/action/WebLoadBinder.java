/*
 * Configures the ModelBinder for the web load request. Any Resource delivered to onResult goes to
 * the fragment's handleError through ConsumeErrorRef, and each observed value goes to the captured
 * action, with the fragment as the observer owner.
 */
package app.main.action;

import com.evnozo.core.app.model.base.ModelBinder;
import com.welbeno.plex.ui.main.MainFragment;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class WebLoadBinder extends Lambda implements Function1 {
    /**
     * Supplied by the caller, for example DownloadUrlHandler or ShareInviteAction, which take a
     * String.
     */
    public final Function1<String, Unit> $action;
    public final MainFragment fragment;

    public WebLoadBinder(MainFragment mainFragment, Function1<? super String, Unit> function1) {
        super(1);
        this.fragment = mainFragment;
        this.$action = (Function1<String, Unit>) function1;
    }

    @Override
    public final Object invoke(Object obj) {
        ModelBinder modelBinder = (ModelBinder) obj;
        Intrinsics.checkNotNullParameter(modelBinder, "$this$loadWeb");
        // onResult is assigned before observe, so a result arriving during observe still has a
        // handler.
        modelBinder.onResult = new ConsumeErrorRef(this.fragment);
        modelBinder.observe(this.fragment, this.$action);
        return Unit.INSTANCE;
    }
}

/*
 * Configures the ModelBinder that loads the channel screen: its loading flag drives the progress
 * view, and each UserInfo it delivers, observed with the activity as owner, starts a channel load.
 */
package app.channel;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.evnozo.core.app.model.base.ModelBinder;
import com.welbeno.plex.ui.channel.ChannelsActivity;

import kotlin.Unit;

public final class ChannelBinderConfigurer extends Lambda implements Function1 {

    public final ChannelsActivity activity;

    public ChannelBinderConfigurer(ChannelsActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        ModelBinder modelBinder = (ModelBinder) obj;
        // The binder arrives as the lambda's receiver, so a null binder fails here before either
        // listener is attached.
        Intrinsics.checkNotNullParameter(modelBinder, "$this$load");
        modelBinder.onLoading = new ProgressVisibilityListener(this.activity);
        modelBinder.observe(this.activity, new UserInfoLoadedHandler(this.activity));
        return Unit.INSTANCE;
    }

}

/*
 * Reacts to a UserEvent by putting refreshLayout into its refreshing state and reloading the
 * channel list.
 */
package app.channel;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.welbeno.plex.ui.channel.ChannelsActivity;
import app.model.async.SubscriptionModel;

import event.UserEvent;

import kotlin.Unit;

import databinding.ChannelBinding;

public final class ChannelRefreshHandler extends Lambda implements Function1 {

    public final ChannelsActivity activity;

    public ChannelRefreshHandler(ChannelsActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((UserEvent) obj, "it");
        ((ChannelBinding)this.activity.getBinding()).refreshLayout.setRefreshing(true);
        ChannelsActivity activity = this.activity;
        // The first argument is true only while the subscription model reports that it is not
        // expired; the second is false here, while UserInfoLoadedHandler passes true.
        activity.loadChannels(!((SubscriptionModel)activity.channelViewModel.getValue()).isExpired(), false);
        return Unit.INSTANCE;
    }
}

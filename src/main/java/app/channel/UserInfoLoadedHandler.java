/*
 * Receives the loaded UserInfo and reloads the channel list; the first argument is true only while
 * the subscription model is not expired.
 */
package app.channel;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.evnozo.core.repository.entity.UserInfo;
import com.welbeno.plex.ui.channel.ChannelsActivity;
import app.model.async.SubscriptionModel;

import kotlin.Unit;

public final class UserInfoLoadedHandler extends Lambda implements Function1 {

    public final ChannelsActivity activity;

    public UserInfoLoadedHandler(ChannelsActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((UserInfo) obj, "it");
        ChannelsActivity activity = this.activity;
        int defaultInt = ChannelsActivity.DEFAULT_INT;
        // The second argument is true here, while ChannelRefreshHandler passes false; this path
        // also leaves refreshLayout's refreshing state as it is.
        activity.loadChannels(!((SubscriptionModel)activity.channelViewModel.getValue()).isExpired(), true);
        return Unit.INSTANCE;
    }

}

package app.channel;

import bg.l_2;

import cg.n_2;
import cg.p_2;

import com.welbeno.plex.ui.channel.ChannelsActivity;
import app.model.async.SubscriptionModel;

import event.UserEvent;

import of.s_2;

import app.databinding.ChannelBinding;

public final class ChannelRefreshHandler extends p_2 implements l_2 {

    public final ChannelsActivity activity;

    public ChannelRefreshHandler(ChannelsActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        n_2.f((UserEvent) obj, "it");
        ((ChannelBinding)this.activity.getBinding()).refreshLayout.setRefreshing(true);
        ChannelsActivity activity = this.activity;
        activity.loadChannels(!((SubscriptionModel)activity.channelViewModel.getValue()).isExpired(), false);
        return s_2.a;
    }
}

package app.channel;

import bg.l_2;

import cg.n_2;
import cg.p_2;

import com.evnozo.core.repository.entity.UserInfo;
import com.welbeno.plex.ui.channel.ChannelsActivity;
import app.model.async.SubscriptionModel;

import of.s_2;

public final class UserInfoLoadedHandler extends p_2 implements l_2 {

    public final ChannelsActivity activity;

    public UserInfoLoadedHandler(ChannelsActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        n_2.f((UserInfo) obj, "it");
        ChannelsActivity activity = this.activity;
        int defaultInt = ChannelsActivity.DEFAULT_INT;
        // Channels reload once user info arrives; the first flag is true only when the
        // subscription is not expired.
        activity.loadChannels(!((SubscriptionModel)activity.channelViewModel.getValue()).isExpired(), true);
        return s_2.a;
    }

}

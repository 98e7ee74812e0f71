/*
 * Returns the channels screen's refresh control to idle: its refreshing state is cleared and the
 * control is enabled again.
 */
package com.welbeno.plex.ui.channel;

import databinding.ChannelBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ChannelsRefreshReset extends Lambda implements Function0 {
    public final ChannelsActivity activity;

    public ChannelsRefreshReset(ChannelsActivity channelsActivity) {
        // Arity 0, since this callback is invoked with no arguments.
        super(0);
        this.activity = channelsActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ChannelBinding bind = (ChannelBinding) this.activity.getBind();
        bind.refresh.setRefreshing(false);
        ChannelBinding bind2 = (ChannelBinding) this.activity.getBind();
        bind2.refresh.setEnabled(true);
        return Unit.INSTANCE;
    }
}

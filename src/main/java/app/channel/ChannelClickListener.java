package app.channel;

import android.view.View;

import bg.l_2;

import cg.c0_2;
import cg.n_2;

import app.expandable.ChannelSection;

public final class ChannelClickListener implements View.OnClickListener {

    public final c0_2 throttle;
    public final ChannelAdapter adapter;
    public final ChannelSection section;

    public ChannelClickListener(c0_2 throttle, ChannelAdapter adapter, ChannelSection section) {
        this.throttle = throttle;
        this.adapter = adapter;
        this.section = section;
    }

    @Override
    public final void onClick(View view) {
        long currentTime = System.currentTimeMillis();
        c0_2 throttle = this.throttle;
        // Ignore clicks within 300 ms of the last handled one.
        if (currentTime - throttle.a >= 300L) {
            throttle.a = currentTime;
            l_2 channelClick = this.adapter.onGroupClick;
            // An unset onGroupClick throws instead of being silently ignored.
            if (channelClick == null) {
                n_2.m("channelClick");
                throw null;
            }
            channelClick.invoke(this.section);
        }
    }
}

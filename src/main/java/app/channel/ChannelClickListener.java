/*
 * Handles clicks on a channel section: it drops repeated taps, then passes the section to the
 * adapter's onGroupClick callback.
 */
package app.channel;

import android.view.View;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

import expandable.ChannelSection;

public final class ChannelClickListener implements View.OnClickListener {

    /**
     * Time of the last accepted click, kept in a Ref.LongRef so every listener given the same ref
     * shares one window.
     */
    public final Ref.LongRef throttle;
    public final ChannelAdapter adapter;
    public final ChannelSection section;

    public ChannelClickListener(Ref.LongRef throttle, ChannelAdapter adapter, ChannelSection section) {
        this.throttle = throttle;
        this.adapter = adapter;
        this.section = section;
    }

    @Override
    public final void onClick(View view) {
        long currentTime = System.currentTimeMillis();
        Ref.LongRef throttle = this.throttle;
        // Ignore clicks within 300 ms of the last handled one.
        if (currentTime - throttle.element >= 300L) {
            // Example: a click accepted at 1000 ms makes a tap at 1250 ms fail the check, while a
            // tap at 1300 ms passes and becomes the new mark.
            throttle.element = currentTime;
            Function1 channelClick = this.adapter.onGroupClick;
            // onGroupClick must be set before clicks arrive; when it is null the call throws
            // UninitializedPropertyAccessException and the section is never passed on.
            if (channelClick == null) {
                Intrinsics.throwUninitializedPropertyAccessException("channelClick");
                throw null;
            }
            channelClick.invoke(this.section);
        }
    }
}
